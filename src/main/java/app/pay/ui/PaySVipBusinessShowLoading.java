/*
 * When run, shows the loading dialog of the activity held by the BusinessLoadCallback's owner,
 * unless the callback's loaded flag is already set.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.BusinessLoadCallback;

public class PaySVipBusinessShowLoading implements Runnable {
    public final BusinessLoadCallback owner;

    public PaySVipBusinessShowLoading(BusinessLoadCallback owner) {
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
