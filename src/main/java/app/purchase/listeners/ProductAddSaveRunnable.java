/*
 * Runnable that shows a saving-progress dialog on the owner of a SaveCallback while that save has
 * not finished.
 */
package app.purchase.listeners;

import cn.jalmerel.bidding.home.purchase.SaveCallback;

public class ProductAddSaveRunnable implements Runnable {
    public final SaveCallback addTask;

    public ProductAddSaveRunnable(SaveCallback task) {
        this.addTask = task;
    }

    @Override
    public void run() {
        // Checked at run time, so a save that completes first shows no dialog.
        if (!SaveCallback.isFinished(addTask))
            addTask.owner.showLoadingDialog("正在保存...");
    }
}
