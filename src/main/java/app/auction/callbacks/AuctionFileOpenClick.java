/*
 * Dialog click listener that opens a downloaded file, taking both the file and the owning activity
 * from the AuctionFileSavedRunnable that built it and handing them to
 * AuctionDetailsActivity.callOpenFile.
 */
package app.auction.callbacks;

import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity;

public class AuctionFileOpenClick implements DialogClickListener {
    public final AuctionFileSavedRunnable fileHolder;

    public AuctionFileOpenClick(final AuctionFileSavedRunnable fileHolder) {
        super();
        this.fileHolder = fileHolder;
    }

    @Override
    public void onClick(View v) {
        AuctionDetailsActivity.callOpenFile(fileHolder.activityHolder.activity, fileHolder.file);
    }
}
