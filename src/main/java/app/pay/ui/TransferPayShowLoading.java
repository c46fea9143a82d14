package app.pay.ui;

import cn.jalmerel.bidding.user.paycenter.TransferPayActivity;

/**
 * Shows the owner activity's loading dialog with a text only if the pay info request has not
 * finished yet.
 */
public class TransferPayShowLoading implements Runnable {
    public final TransferPayActivity.PayInfoCallback owner;

    public TransferPayShowLoading(TransferPayActivity.PayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean isFinished = TransferPayActivity.PayInfoCallback.isFinished(owner);
        if (!isFinished) {
            owner.activity.showLoadingDialog("加载中...");
        }
    }
}
