/*
 * Once a file is saved, this runnable shows a dialog with the save location and an open button.
 * The button's listener is given this runnable and reads its owner and file to open the file.
 */
package app.bidding.detail;

import app.util.DialogFactory;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

import java.io.File;

/**
 * 保存成功文件信息展示
 */
public class FileSaveRunnable implements Runnable {
    public final NiJianDetailActivity.FileSaveOwner owner;
    public final File file;

    public FileSaveRunnable(NiJianDetailActivity.FileSaveOwner owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        // The path in the message comes from the owner's saveDir and fileName, not from the file
        // field.
        String message = "文件成功保存至 " + owner.saveDir + File.separator + owner.fileName;
        DialogFactory.getInstance()
                .showDialogWithCancel(message, "打开", owner.activity,
                        new DetailFileOpenClickListener(this));
    }
}
