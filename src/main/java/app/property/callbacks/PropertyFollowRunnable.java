/*
 * Runnable that shows a follow or unfollow progress dialog, and does nothing once
 * AttentionCallback.isFinished reports the holder done.
 */
package app.property.callbacks;

import cn.jalmerel.bidding.home.property.AttentionCallback;

public class PropertyFollowRunnable implements Runnable {
    public final AttentionCallback activityHolder;

    public PropertyFollowRunnable(final AttentionCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isFinished(activityHolder)) {
            // State 0 selects the cancelling-follow text; any other state value selects the
            // following text.
            if (activityHolder.state == 0) {
                activityHolder.activity.showLoadingDialog("正在取消关注");
            } else {
                activityHolder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
