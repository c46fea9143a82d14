/*
 * Runnable that shows a follow or unfollow progress dialog on the owner of a
 * CompanyADetailsActivity AttentionCallback, but only while that request has not finished.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyADetailsActivity.AttentionCallback;

public class CompanyADetailsFollowRunnable implements Runnable {
    public final AttentionCallback followTask;

    public CompanyADetailsFollowRunnable(AttentionCallback task) {
        this.followTask = task;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isFinished(followTask)) {
            // A followFlag of 0 selects the unfollow message; any other value, for example 1,
            // selects the follow message.
            if (followTask.followFlag == 0)
                followTask.owner.showLoadingDialog("正在取消关注");
            else
                followTask.owner.showLoadingDialog("正在关注");
        }
    }
}
