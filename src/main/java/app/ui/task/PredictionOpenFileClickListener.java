/*
 * Click handler for the save dialog's open button. It opens the saved file from the task, in the
 * task's detailHolder activity, through PredictionDetailActivity.openDownloadedFileFor.
 */
package app.ui.task;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.PredictionDetailActivity;

public class PredictionOpenFileClickListener implements DialogFactory.DialogClickListener {

    public final PredictionFileSaveTask task;

    public PredictionOpenFileClickListener(PredictionFileSaveTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        PredictionDetailActivity.openDownloadedFileFor(task.detailHolder.activity, task.file);
    }
}
