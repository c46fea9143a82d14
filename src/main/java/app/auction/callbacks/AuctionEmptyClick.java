/*
 * Dialog click listener whose onClick has an empty body, so its button starts no work of its own;
 * the PromptCallback passed in is only stored.
 */
package app.auction.callbacks;

import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity.PromptCallback;

public class AuctionEmptyClick implements DialogClickListener {
    public final PromptCallback activityHolder;

    public AuctionEmptyClick(final PromptCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(View v) {

    }
}
