/*
 * Runnable whose run shows the held activity's default loading dialog, but only while
 * BidInfoCallback.isCallbackFinished still reports the callback as not finished.
 */
package app.auction.callbacks;

import cn.jalmerel.bidding.home.auction.BidInfoCallback;

public class AuctionDismissRunnable implements Runnable {
    public final BidInfoCallback activityHolder;

    public AuctionDismissRunnable(final BidInfoCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!BidInfoCallback.isCallbackFinished(activityHolder)) {
            activityHolder.activity.showLoadingDialog();
        }
    }
}
