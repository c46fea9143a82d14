/*
 * Runnable that shows a loading dialog on the owner of a ShopDetailCallback, but only while that
 * callback has not finished.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.ShopDetailCallback;

public class CompanyIntroLoadingRunnable implements Runnable {
    public final ShopDetailCallback introTask;

    public CompanyIntroLoadingRunnable(ShopDetailCallback task) {
        this.introTask = task;
    }

    @Override
    public void run() {
        // Completion is checked when run executes, not at construction, so a request that
        // completes first never shows the dialog.
        if (!ShopDetailCallback.isFinished(introTask))
            introTask.owner.showLoadingDialog("加载中...");
    }
}
