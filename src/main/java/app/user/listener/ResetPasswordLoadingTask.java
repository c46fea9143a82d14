/*
 * When run, shows the reset-password activity's loading dialog only if
 * ResetPasswordCallback.isFinished still returns false for the callback this task holds.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.ResetPasswordCallback;

public class ResetPasswordLoadingTask implements Runnable {
    public final ResetPasswordCallback source;

    public ResetPasswordLoadingTask(ResetPasswordCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!ResetPasswordCallback.isFinished(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
