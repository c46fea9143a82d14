package app.bidding.subscribe;

import app.ui.callback.UserCheckView;

import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;

public class EmailSubscribeCallback implements UserCheckView {
    public final SubscribeEmailActivity.CancelBindCallback owner;

    public EmailSubscribeCallback(SubscribeEmailActivity.CancelBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void checkUserInfo() {
        SubscribeEmailActivity.onUserInfoRefreshed(owner.activity);
    }

    @Override
    public void showToast(String msg) {

    }
}
