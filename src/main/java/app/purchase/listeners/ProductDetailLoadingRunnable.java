/*
 * Runnable that shows the owner's loading dialog for a ProductDetailCallback, but only while that
 * callback has not finished.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.ProductDetailCallback;

public class ProductDetailLoadingRunnable implements Runnable {
    public final ProductDetailCallback detailTask;

    public ProductDetailLoadingRunnable(ProductDetailCallback task) {
        this.detailTask = task;
    }

    @Override
    public void run() {
        // Unlike the other loading runnables, it uses the no-argument showLoadingDialog, so no
        // message text is passed in.
        if (!ProductDetailCallback.isFinished(detailTask))
            detailTask.owner.showLoadingDialog();
    }
}
