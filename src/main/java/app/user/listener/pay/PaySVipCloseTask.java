/*
 * Runnable that finishes the activity owning the SVip payment dialog fragment referenced by its
 * CloseCallback when run.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PaySVipDialogFragment;

public class PaySVipCloseTask implements Runnable {
    public final PaySVipDialogFragment.CloseCallback source;

    public PaySVipCloseTask(PaySVipDialogFragment.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.fragment.activity.finish();
    }
}
