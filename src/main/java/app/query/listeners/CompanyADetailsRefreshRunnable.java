/*
 * Runnable that has CompanyADetailsActivity show its VIP dialog for the owner of a refresh task,
 * passing that owner to the static helper.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyADetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyADetailsActivity.CompanyADetailsRefreshTask;

public class CompanyADetailsRefreshRunnable implements Runnable {
    public final CompanyADetailsRefreshTask refreshTask;

    public CompanyADetailsRefreshRunnable(CompanyADetailsRefreshTask task) {
        this.refreshTask = task;
    }

    @Override
    public void run() {
        // The dialog appears whenever this runs, with no check of the task's state.
        CompanyADetailsActivity.showVipDialog(refreshTask.owner);
    }
}
