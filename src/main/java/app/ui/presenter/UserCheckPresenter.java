/*
 * Runs after user info has loaded: it either sends the user once to PerfectDataActivity or
 * continues to the subscribe-page routing in AgreementManager.
 */
package app.ui.presenter;

import android.app.Activity;
import android.content.Intent;

import app.ui.callback.UserCheckView;
import app.util.SpUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.home.PerfectDataActivity;

public class UserCheckPresenter implements UserCheckView {
    public final Activity activity;

    public UserCheckPresenter(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void checkUserInfo() {
        // Expects user info to be loaded already; the check below calls a method on it directly.
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        boolean showPerfectDataTip = SpUtils.getDefault().getBoolean("SHOW_PERFECT_DATA");
        // Both conditions must hold: the server flag equals 1 and the SHOW_PERFECT_DATA preference
        // is not yet true.
        if ((1 == userInfo.getIsNeedSaveUserEnterpriseInfo()) && !showPerfectDataTip) {//提示完善资料
            //只弹出一次
            SpUtils.getDefault().putBoolean("SHOW_PERFECT_DATA", true);
            activity.startActivity(new Intent(activity, PerfectDataActivity.class));
            activity.finish();
            // Returning here skips checkSubscribePage, so MainActivity is not opened on this path.
            return;
        }
        AgreementManager.checkSubscribePage(activity);
    }

    @Override
    public void showToast(String message) {
        // Uses the application instance as context rather than the held activity.
        ToastUtils.showToast(GyApplication.instance, message);
    }
}
