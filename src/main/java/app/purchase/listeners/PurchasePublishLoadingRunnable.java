/*
 * Runnable that shows a publishing-progress dialog on the owner of a PublishCallback, unless that
 * callback reports itself dismissed.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.PublishCallback;

public class PurchasePublishLoadingRunnable implements Runnable {
    public final PublishCallback publishTask;

    public PurchasePublishLoadingRunnable(PublishCallback task) {
        this.publishTask = task;
    }

    @Override
    public void run() {
        // Checked at run time, so a publish that is already dismissed when this executes shows no
        // dialog.
        if (!PublishCallback.isDismissed(publishTask))
            publishTask.owner.showLoadingDialog("正在发布...");
    }
}
