/*
 * When run, shows the pay activity's loading dialog only if BusinessCodeCallback.isLoaded reports
 * that the owning callback has not loaded; once it has loaded, running this does nothing.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PayBusinessVipFragment;
import cn.jalmerel.bidding.user.paycenter.BusinessCodeCallback;

public class PayBusinessVipBusinessCodeShowLoading implements Runnable {
    public final BusinessCodeCallback owner;

    public PayBusinessVipBusinessCodeShowLoading(BusinessCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isLoaded = BusinessCodeCallback.isLoaded(owner);
        if (!isLoaded) {
            // The activity is reached through the callback's owner fragment.
            PayBusinessVipFragment.getPayActivity(owner.owner).showLoadingDialog();
        }
    }
}
