/*
 * Click handler for the "打开" (open) button on the save-success dialog. It opens the file held by
 * the save task, in that task's holder activity, through
 * BidInfoDetailActivity.callOpenDownloadedFile.
 */
package app.ui.task;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.BidInfoDetailActivity;

public class BidInfoOpenFileClickListener implements DialogFactory.DialogClickListener {

    public final BidInfoSaveFileTask saveTask;

    public BidInfoOpenFileClickListener(BidInfoSaveFileTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void onClick(View view) {
        BidInfoDetailActivity.callOpenDownloadedFile(saveTask.holder.activity, saveTask.file);
    }
}
