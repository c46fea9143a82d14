/*
 * Runnable that shows a follow or unfollow progress dialog on the owner of a
 * CompanyDetailsActivity AttentionCallback, but only while that request has not finished.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyDetailsActivity.AttentionCallback;

public class CompanyDetailsFollowToggleRunnable implements Runnable {
    public final AttentionCallback followToggleTask;

    public CompanyDetailsFollowToggleRunnable(AttentionCallback task) {
        this.followToggleTask = task;
    }

    @Override
    public void run() {
        if (!AttentionCallback.isFinished(followToggleTask)) {
            // A followFlag of 0 selects the unfollow message; any other value, for example 1,
            // selects the follow message.
            if (followToggleTask.followFlag == 0)
                followToggleTask.owner.showLoadingDialog("正在取消关注");
            else
                followToggleTask.owner.showLoadingDialog("正在关注");
        }
    }
}
