/*
 * Dialog click listener that sends the user to the login page through the AgreementManager
 * singleton, using the activity held by the auction screen's LoginCallback as the context to start
 * from.
 */
package app.auction.callbacks;

import android.view.View;

import app.ui.presenter.AgreementManager;
import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.auction.AuctionActivity.LoginCallback;

public class AuctionActionClick implements DialogClickListener {
    public final LoginCallback outerActivity;

    public AuctionActionClick(final LoginCallback outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(outerActivity.activity);
    }
}
