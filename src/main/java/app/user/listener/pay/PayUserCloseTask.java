/*
 * Runnable that finishes the activity owning the user payment dialog fragment referenced by its
 * CloseCallback when run.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PayUserDialogFragment;

public class PayUserCloseTask implements Runnable {
    public final PayUserDialogFragment.CloseCallback source;

    public PayUserCloseTask(PayUserDialogFragment.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.fragment.activity.finish();
    }
}
