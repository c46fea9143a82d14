/*
 * Shows PredictionDetailActivity's download-complete dialog. Its "打开" (open) button is wired to
 * PredictionOpenFileClickListener, which reads this task's detailHolder and file.
 */
package app.ui.task;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.PredictionDetailActivity.DownloadCallback;

import java.io.File;

public class PredictionFileSaveTask implements Runnable {

    public final DownloadCallback detailHolder;
    public final File file;

    public PredictionFileSaveTask(DownloadCallback detailHolder, File file) {
        this.detailHolder = detailHolder;
        this.file = file;
    }

    @Override
    public void run() {
        // The message path is joined from detailHolder.savedDir, File.separator and
        // detailHolder.fileName. For example, "/sdcard/Download" and "b.doc" give
        // "/sdcard/Download/b.doc". The file field is used only when the open button is pressed.
        DialogFactory.getInstance().showDialogWithCancel(
                "文件成功保存至 " + detailHolder.savedDir + File.separator + detailHolder.fileName,
                "打开",
                detailHolder.activity,
                new PredictionOpenFileClickListener(this)
        );
    }
}
