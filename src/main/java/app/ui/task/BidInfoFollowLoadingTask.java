/*
 * Shows the follow or unfollow loading dialog on the holder's activity. This happens only while
 * AttentionCallback.isFinished reports the holder as not yet finished.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.BidInfoDetailActivity.AttentionCallback;

public class BidInfoFollowLoadingTask implements Runnable {

    public final AttentionCallback holder;

    public BidInfoFollowLoadingTask(AttentionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The dialog is not shown once the holder reports finished, so a late run of this task
        // cannot open a dialog nothing will close.
        if (!AttentionCallback.isFinished(holder)) {
            // State 0 shows "正在取消关注" (unfollowing). Any other state, such as 1, shows "正在关注"
            // (following).
            if (holder.state == 0) {
                holder.activity.showLoadingDialog("正在取消关注");
            } else {
                holder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
