package app.user.listener;

import cn.jalmerel.bidding.user.MemberExchangeActivity;

public class ExchangeLoadingTask implements Runnable {
    public final MemberExchangeActivity.ExchangeCallback source;

    public ExchangeLoadingTask(MemberExchangeActivity.ExchangeCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Skips the dialog if loading was already dismissed, so a late run shows nothing.
        if (!MemberExchangeActivity.ExchangeCallback.isLoadingDismissed(source)) {
            source.activity.showLoadingDialog("兑换中...");
        }
    }
}
