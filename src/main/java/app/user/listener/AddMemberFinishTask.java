/*
 * Runnable that finishes the activity held by its AddMemberActivity.FinishCallback; it does the
 * same as AddMemberCloseTask but takes a different callback type.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.AddMemberActivity;

public class AddMemberFinishTask implements Runnable {
    public final AddMemberActivity.FinishCallback source;

    public AddMemberFinishTask(AddMemberActivity.FinishCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.activity.finish();
    }
}
