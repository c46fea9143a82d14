/*
 * Runnable that shows a loading dialog on the owner of a GoodDetailsActivity DetailCallback,
 * unless that callback reports its loading as done.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.GoodDetailsActivity.DetailCallback;

public class GoodDetailsLoadingRunnable implements Runnable {
    public final DetailCallback goodDetailsTask;

    public GoodDetailsLoadingRunnable(DetailCallback goodDetailsTask) {
        this.goodDetailsTask = goodDetailsTask;
    }

    @Override
    public void run() {
        // The check happens at run time, so a load that is already done when this executes shows
        // no dialog.
        if (!DetailCallback.isLoadingDone(goodDetailsTask))
            goodDetailsTask.owner.showLoadingDialog("加载中...");
    }
}
