/*
 * When run, shows the pay activity's loading dialog only if PriceListCallback.isLoaded reports
 * that the owning callback has not loaded; once it has loaded, running this does nothing.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PayBusinessVipFragment;
import cn.jalmerel.bidding.user.paycenter.PriceListCallback;

public class PayBusinessVipPriceListShowLoading implements Runnable {
    public final PriceListCallback owner;

    public PayBusinessVipPriceListShowLoading(PriceListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isLoaded = PriceListCallback.isLoaded(owner);
        if (!isLoaded) {
            // The activity is reached through the callback's owner fragment.
            PayBusinessVipFragment.getPayActivity(owner.owner).showLoadingDialog();
        }
    }
}
