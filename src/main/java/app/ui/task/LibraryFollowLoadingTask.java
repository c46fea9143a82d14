/*
 * Shows LibraryDetailActivity's follow or unfollow loading dialog, but only while
 * AttentionCallback.isFinished reports the holder as not finished.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.LibraryDetailActivity.AttentionCallback;

public class LibraryFollowLoadingTask implements Runnable {

    public final AttentionCallback holder;

    public LibraryFollowLoadingTask(AttentionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isFinished(holder)) {
            // State 0 selects "正在取消关注" (unfollowing). Every other state value selects "正在关注"
            // (following).
            if (holder.state == 0) {
                holder.activity.showLoadingDialog("正在取消关注");
            } else {
                holder.activity.showLoadingDialog("正在关注");
            }
        }
    }
}
