/*
 * Runnable that shows BidInfoDetailActivity's member-pay dialog with the message given at
 * construction. The empty-message case is covered by BidInfoClearTask.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.BidInfoDetailActivity.MemberCheckCallback;

public class BidInfoUpdateTask implements Runnable {

    public final MemberCheckCallback holder;
    public final String message;

    public BidInfoUpdateTask(MemberCheckCallback holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        BidInfoDetailActivity.callShowMemberPayDialog(holder.activity, message);
    }
}
