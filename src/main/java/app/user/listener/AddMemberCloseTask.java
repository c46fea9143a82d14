/*
 * Runnable that finishes the activity held by its AddMemberActivity.CloseCallback when run; the
 * code that schedules it decides when that happens.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.AddMemberActivity;

public class AddMemberCloseTask implements Runnable {
    public final AddMemberActivity.CloseCallback source;

    public AddMemberCloseTask(AddMemberActivity.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.finish();
    }
}
