package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PayUserDialogFragment;

public class PayUserCloseTask implements Runnable {
    public final PayUserDialogFragment.CloseCallback source;

    public PayUserCloseTask(PayUserDialogFragment.CloseCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Reaches the activity through getBaseActivity, not getHostActivity as the other pay
        // dialogs do.
        PayUserDialogFragment.getBaseActivity(source.fragment).finish();
    }
}
