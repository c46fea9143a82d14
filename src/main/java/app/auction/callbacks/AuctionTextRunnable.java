/*
 * Runnable that carries a message string and, when run, has AuctionDetailsActivity show its member
 * payment dialog with that text on the activity held by MemberPayCallback.
 */
package app.auction.callbacks;

import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;
import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity.MemberPayCallback;

public class AuctionTextRunnable implements Runnable {
    public final String text;
    public final MemberPayCallback activityHolder;

    public AuctionTextRunnable(final MemberPayCallback activityHolder, final String text) {
        this.activityHolder = activityHolder;
        this.text = text;
    }

    @Override
    public void run() {
        AuctionDetailsActivity.callShowMemberPayDialog(activityHolder.activity, text);
    }
}
