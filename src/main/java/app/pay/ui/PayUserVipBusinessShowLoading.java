/*
 * When run, shows the loading dialog of the callback's fragment activity, unless the
 * BusinessCallback's finished flag is already true.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.BusinessCallback;

public class PayUserVipBusinessShowLoading implements Runnable {
    public final BusinessCallback owner;

    public PayUserVipBusinessShowLoading(BusinessCallback owner) {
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
