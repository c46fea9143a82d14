/*
 * Runnable that shows the held activity's default loading dialog, unless
 * EmailQueryCallback.isCallbackFinished already reports the email query callback as finished.
 */
package app.auction.callbacks;

import cn.jalmerel.bidding.home.auction.EmailQueryCallback;

public class AuctionLoadingRunnable implements Runnable {
    public final EmailQueryCallback activityHolder;

    public AuctionLoadingRunnable(final EmailQueryCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!EmailQueryCallback.isCallbackFinished(activityHolder)) {
            activityHolder.activity.showLoadingDialog();
        }
    }
}
