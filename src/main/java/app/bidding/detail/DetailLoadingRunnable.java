/*
 * Runnable that shows the activity's loading dialog for an email export, but only while
 * ExportEmailCallback reports the owning callback as not finished.
 */
package app.bidding.detail;

import cn.jalmerel.bidding.proposed.ExportEmailCallback;

/**
 * 操作结果完成判定
 */
public class DetailLoadingRunnable implements Runnable{

    public final ExportEmailCallback owner;
    public DetailLoadingRunnable(ExportEmailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!ExportEmailCallback.getFinished(owner)){
            owner.activity.showLoadingDialog();
        }
    }
}
