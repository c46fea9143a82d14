/*
 * Sends users who are not logged in to the login page before an action.
 */
package app.filter;

import android.app.Activity;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.GyApplication;

public abstract class LoginGuard {

  /**
   * Returns true when the login page was opened, so the caller should stop. Returns false when the
   * user is already logged in.
   */
  public static boolean requireLogin(Activity activity) {
    if (!GyApplication.instance.isUserLogined()) {
      AgreementManager.getInstance().openLoginPage(activity);
      return true;
    }
    return false;
  }


}
