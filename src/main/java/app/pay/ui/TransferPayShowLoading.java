/*
 * When run, shows a loading dialog with a fixed loading text on the PayInfoCallback's owner
 * activity, unless that callback has already set its finished flag.
 */
package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.PayInfoCallback;

public class TransferPayShowLoading implements Runnable {
    public final PayInfoCallback owner;

    public TransferPayShowLoading(PayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isFinished = owner.finished;
        if (!isFinished) {
            owner.owner.showLoadingDialog("加载中...");
        }
    }
}
