/*
 * When run, shows the exchange activity's loading dialog with a fixed in-progress message, unless
 * ExchangeCallback.isLoadingDismissed already returns true for this callback.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.ExchangeCallback;

public class ExchangeLoadingTask implements Runnable {
    public final ExchangeCallback source;

    public ExchangeLoadingTask(ExchangeCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!ExchangeCallback.isLoadingDismissed(source)) {
            source.exchangeActivity.showLoadingDialog("兑换中...");
        }
    }
}
