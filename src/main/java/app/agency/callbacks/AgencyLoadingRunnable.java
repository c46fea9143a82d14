/*
 * Runnable that shows the held activity's default loading dialog, and does nothing once
 * DetailsCallback.isFinished reports the callback as done, so no dialog appears after completion.
 */
package app.agency.callbacks;

import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity.DetailsCallback;

public class AgencyLoadingRunnable implements Runnable {
    public final DetailsCallback activityHolder;

    public AgencyLoadingRunnable(final DetailsCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!DetailsCallback.isFinished(activityHolder)) {
            activityHolder.activity.showLoadingDialog();
        }
    }
}
