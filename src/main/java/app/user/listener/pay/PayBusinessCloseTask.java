/*
 * Runnable that finishes the activity owning the pay-business dialog fragment referenced by its
 * CloseCallback when it runs.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PayBusinessDialogFragment;

public class PayBusinessCloseTask implements Runnable {
    public final PayBusinessDialogFragment.CloseCallback source;

    public PayBusinessCloseTask(PayBusinessDialogFragment.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.fragment.activity.finish();
    }
}
