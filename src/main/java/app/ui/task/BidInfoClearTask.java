/*
 * Runnable that opens the member-pay dialog on the holder's BidInfoDetailActivity with an empty
 * string. BidInfoUpdateTask makes the same call with a supplied message.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.BidInfoDetailActivity.MemberCheckCallback;

public class BidInfoClearTask implements Runnable {

    public final MemberCheckCallback holder;

    public BidInfoClearTask(MemberCheckCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BidInfoDetailActivity.callShowMemberPayDialog(holder.activity, "");
    }
}
