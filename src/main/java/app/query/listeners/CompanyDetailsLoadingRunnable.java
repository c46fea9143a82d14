/*
 * Runnable that shows the owner's loading dialog for a DetailsCallback, with no message text, but
 * only while that callback has not finished.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyDetailsActivity.DetailsCallback;

public class CompanyDetailsLoadingRunnable implements Runnable {
    public final DetailsCallback loadTask;

    public CompanyDetailsLoadingRunnable(DetailsCallback task) {
        this.loadTask = task;
    }

    @Override
    public void run() {
        if (!DetailsCallback.isFinished(loadTask))
            loadTask.owner.showLoadingDialog();
    }
}
