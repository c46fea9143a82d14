/*
 * When run, passes the activity and image path from its RefreshHolder to
 * InvitingFriendsActivity.scanDownloadedImage. Both values are read when the task runs, not when
 * it is built.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.InvitingFriendsActivity;

public class InvitingFriendsRefreshTask implements Runnable {
    public final InvitingFriendsActivity.RefreshHolder source;

    public InvitingFriendsRefreshTask(InvitingFriendsActivity.RefreshHolder source) {
        this.source = source;
    }

    @Override
    public void run() {
        InvitingFriendsActivity.scanDownloadedImage(source.activity, source.imagePath);
    }
}
