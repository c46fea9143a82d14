/*
 * When run, shows the loading dialog of the activity held by the PriceLoadCallback's owner, unless
 * its loaded flag is already set.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PriceLoadCallback;

public class PaySVipPriceShowLoading implements Runnable {
    public final PriceLoadCallback owner;

    public PaySVipPriceShowLoading(PriceLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean loaded = owner.loaded;
        if (!loaded) {
            owner.owner.activity.showLoadingDialog();
        }
    }
}
