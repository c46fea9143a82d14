/*
 * Click handler that opens the login page through the AgreementManager singleton, using the
 * activity of the holder's HomeFollowFragment. Fragment.getActivity returns null when the fragment
 * is not attached.
 */
package app.ui.task;

import android.view.View;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.home.HomeFollowFragment.LoginCallback;

public class HomeFollowClickListener implements View.OnClickListener {

    public final LoginCallback holder;

    public HomeFollowClickListener(LoginCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(holder.fragment.getActivity());
    }
}
