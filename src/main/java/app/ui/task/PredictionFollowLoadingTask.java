/*
 * Shows PredictionDetailActivity's follow or unfollow loading dialog, unless
 * AttentionCallback.isHandled reports the holder already handled.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.PredictionDetailActivity.AttentionCallback;

public class PredictionFollowLoadingTask implements Runnable {

    public final AttentionCallback holder;

    public PredictionFollowLoadingTask(AttentionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isHandled(holder)) {
            // State 0 shows "正在取消关注" (unfollowing), and any other value shows "正在关注" (following).
            if (holder.state == 0) {
                holder.activity.showLoadingDialog("正在取消关注");
            } else {
                holder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
