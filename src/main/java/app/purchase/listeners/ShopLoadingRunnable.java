/*
 * Runnable that shows a loading dialog on the owner of a ShopActivity DetailCallback while the
 * shop data has not loaded.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.ShopActivity.DetailCallback;

public class ShopLoadingRunnable implements Runnable {
    public final DetailCallback shopTask;

    public ShopLoadingRunnable(DetailCallback task) {
        this.shopTask = task;
    }

    @Override
    public void run() {
        // Checked at run time, so data that loads first never brings up the dialog.
        if (!DetailCallback.isLoaded(shopTask))
            shopTask.owner.showLoadingDialog("加载中...");
    }
}
