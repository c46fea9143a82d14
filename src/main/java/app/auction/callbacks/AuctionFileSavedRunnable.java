/*
 * Runnable that shows a dialog telling the user where a download was saved, with an Open button
 * wired to AuctionFileOpenClick.
 */
package app.auction.callbacks;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.auction.AuctionDetailsActivity.DownloadCallback;

import java.io.File;

public class AuctionFileSavedRunnable implements Runnable {
    public final DownloadCallback activityHolder;
    public final File file;

    public AuctionFileSavedRunnable(final DownloadCallback activityHolder, final File file) {
        this.activityHolder = activityHolder;
        this.file = file;
    }

    @Override
    public void run() {
        // The displayed path joins the callback's directory and fileName; the file field is not
        // used for the text and is passed on only so the click can open it.
        DialogFactory.getInstance().showDialogWithCancel("文件成功保存至 " + activityHolder.directory + File.separator + activityHolder.fileName, "打开", activityHolder.activity, new AuctionFileOpenClick(this));
    }
}
