/*
 * Runnable that finishes the activity of the pay-business dialog fragment held by its
 * CloseCallback, with the same effect as PayBusinessCloseTask.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PayBusinessDialogFragment;

public class PayBusinessFinishTask implements Runnable {
    public final PayBusinessDialogFragment.CloseCallback source;

    public PayBusinessFinishTask(PayBusinessDialogFragment.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.fragment.activity.finish();
    }
}
