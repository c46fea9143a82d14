/*
 * UserCheckView for the cancel-bind flow: a user-info check makes the owner's activity refresh its
 * bind state, and showToast does nothing with the message it receives.
 */
package app.bidding.subscribe;

import app.ui.callback.UserCheckView;

import cn.jalmerel.bidding.subscribe.CancelBindCallback;

public class EmailSubscribeCallback implements UserCheckView {
    public final CancelBindCallback owner;

    public EmailSubscribeCallback(CancelBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void checkUserInfo() {
        owner.activity.updateBindState();
    }

    @Override
    public void showToast(String msg) {

    }
}
