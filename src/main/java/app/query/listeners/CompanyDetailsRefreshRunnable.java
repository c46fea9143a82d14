/*
 * Runnable that has CompanyDetailsActivity show its tip dialog for the owner of a DetailsCallback,
 * passing that owner to the static helper.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity.DetailsCallback;

public class CompanyDetailsRefreshRunnable implements Runnable {
    public final CompanyDetailsActivity.DetailsCallback refreshHost;

    public CompanyDetailsRefreshRunnable(DetailsCallback host) {
        this.refreshHost = host;
    }

    @Override
    public void run() {
        // The tip dialog is shown whenever this runs, with no check of the callback's state.
        CompanyDetailsActivity.callShowTipDialog(refreshHost.owner);
    }
}
