/*
 * Runnable that finishes the activity held by its UserInfoSetActivity.UserInfoSetCallback when
 * run, and does nothing else.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.UserInfoSetActivity;

public class UserInfoSetFinishTask implements Runnable {
    public final UserInfoSetActivity.UserInfoSetCallback source;

    public UserInfoSetFinishTask(UserInfoSetActivity.UserInfoSetCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.finish();
    }
}
