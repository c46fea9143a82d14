/*
 * Runnable that shows a progress dialog for a follow change, and does nothing once
 * AttentionCallback.isFinished reports the holder done.
 */
package app.agency.callbacks;

import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity.AttentionCallback;

public class AgencyFollowRunnable implements Runnable {
    public final AttentionCallback activityHolder;

    public AgencyFollowRunnable(final AttentionCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isFinished(activityHolder)) {
            // State 0 picks the cancelling-follow message; any other state value picks the
            // following message.
            if (activityHolder.state == 0) {
                activityHolder.activity.showLoadingDialog("正在取消关注");
            } else {
                activityHolder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
