/*
 * Runnable that opens the member dialog on the activity held by a DetailsCallback, running without
 * any check of whether the callback has finished.
 */
package app.agency.callbacks;

import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity.DetailsCallback;

public class AgencyRefreshRunnable implements Runnable {
    public final DetailsCallback activityHolder;

    public AgencyRefreshRunnable(final DetailsCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        AgencyDetailsActivity.openMemberDialog(activityHolder.activity);
    }
}
