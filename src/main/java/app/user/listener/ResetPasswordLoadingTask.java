package app.user.listener;

import cn.jalmerel.bidding.user.ResetPasswordActivity;

public class ResetPasswordLoadingTask implements Runnable {
    public final ResetPasswordActivity.ResetPasswordCallback source;

    public ResetPasswordLoadingTask(ResetPasswordActivity.ResetPasswordCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Shows the dialog only while the reset request is unfinished; later runs do nothing.
        if (!ResetPasswordActivity.ResetPasswordCallback.isFinished(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
