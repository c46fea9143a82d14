package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PayBusinessDialogFragment;

public class PayBusinessLoadingTask implements Runnable {
    public final PayBusinessDialogFragment.PriceSingleMonthCallback source;

    public PayBusinessLoadingTask(PayBusinessDialogFragment.PriceSingleMonthCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // The dialog goes on the host activity, and only if the single-month price request has not
        // finished.
        if (!PayBusinessDialogFragment.PriceSingleMonthCallback.isFinished(source)) {
            PayBusinessDialogFragment.getHostActivity(source.fragment).showLoadingDialog();
        }
    }
}
