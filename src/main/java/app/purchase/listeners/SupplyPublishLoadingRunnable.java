/*
 * Runnable that shows a publishing-progress dialog on the owner of a SupplyPublishCallback, but
 * only while that callback is not done.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.SupplyPublishCallback;

public class SupplyPublishLoadingRunnable implements Runnable {
    public final SupplyPublishCallback supplyPublishTask;

    public SupplyPublishLoadingRunnable(SupplyPublishCallback task) {
        this.supplyPublishTask = task;
    }

    @Override
    public void run() {
        // The check runs when run executes, so a publish already done by then shows no dialog.
        if (!SupplyPublishCallback.isDone(supplyPublishTask))
            supplyPublishTask.owner.showLoadingDialog("正在发布...");
    }
}
