/*
 * Shows the download-complete dialog for BidInfoDetailActivity. Its "打开" (open) button is wired to
 * BidInfoOpenFileClickListener, which reads this task's holder and file.
 */
package app.ui.task;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.BidInfoDetailActivity.DownloadCallback;

import java.io.File;

public class BidInfoSaveFileTask implements Runnable {

    public final DownloadCallback holder;
    public final File file;

    public BidInfoSaveFileTask(DownloadCallback holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void run() {
        // The displayed path is built from the holder's savedDir and fileName, not from the file
        // field. For example, savedDir "/sdcard/Download" and fileName "a.pdf" give "文件成功保存至
        // /sdcard/Download/a.pdf".
        DialogFactory.getInstance().showDialogWithCancel(
                "文件成功保存至 " + holder.savedDir + File.separator + holder.fileName,
                "打开",
                holder.activity,
                new BidInfoOpenFileClickListener(this)
        );
    }
}
