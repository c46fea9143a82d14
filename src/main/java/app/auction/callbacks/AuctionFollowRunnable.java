/*
 * Runnable that shows a follow or unfollow progress dialog, skipping it once
 * AttentionCallback.isCallbackFinished reports the holder done.
 */
package app.auction.callbacks;

import cn.jalmerel.bidding.home.auction.AttentionCallback;

public class AuctionFollowRunnable implements Runnable {
    public final AttentionCallback activityHolder;

    public AuctionFollowRunnable(final AttentionCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isCallbackFinished(activityHolder)) {
            // A state of 0 shows the cancelling-follow message; every other value shows the
            // following message.
            if (activityHolder.state == 0) {
                activityHolder.activity.showLoadingDialog("正在取消关注");
            } else {
                activityHolder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
