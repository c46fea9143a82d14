package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PayUserVipFragment;
import cn.jalmerel.bidding.user.paycenter.PayUserVipFragment.BusinessCallback;

/**
 * Shows the main activity's loading dialog only if the owner's business request has not finished
 * when this runs.
 */
public class PayUserVipBusinessShowLoading implements Runnable {
    public final BusinessCallback owner;

    public PayUserVipBusinessShowLoading(BusinessCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isOk = BusinessCallback.isFinished(owner);
        if (!isOk) {
            PayUserVipFragment.getMainActivity(owner.fragment).showLoadingDialog();
        }
    }
}
