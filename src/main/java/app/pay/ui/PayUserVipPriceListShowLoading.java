/*
 * When run, shows the loading dialog of the fragment activity behind PayUserVipFragment's
 * PriceListCallback, unless that callback's finished flag is already true.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PayUserVipFragment.PriceListCallback;

public class PayUserVipPriceListShowLoading implements Runnable {
    public final PriceListCallback owner;

    public PayUserVipPriceListShowLoading(PriceListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isOk = owner.finished;
        if (!isOk) {
            owner.fragment.activity.showLoadingDialog();
        }
    }
}
