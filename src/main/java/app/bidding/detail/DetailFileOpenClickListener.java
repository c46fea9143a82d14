/*
 * Dialog button listener that opens a saved file: on click it takes the activity and file from the
 * FileSaveRunnable that created it and hands both to the detail activity's bridge method.
 */
package app.bidding.detail;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * 打开附件的监听器设置
 */
public class DetailFileOpenClickListener implements DialogFactory.DialogClickListener{
    public final FileSaveRunnable detail;

    public DetailFileOpenClickListener(FileSaveRunnable detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NiJianDetailActivity.bridgeOpenDownloadedFile(this.detail.owner.activity, detail.file);
    }
}
