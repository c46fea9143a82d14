/*
 * When run, shows the password-change activity's loading dialog only while
 * ModifyPasswordActivity.isFinished still returns false for the held callback. Once that check is
 * true, no dialog appears.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.ModifyPasswordActivity;

public class ModifyPasswordLoadingTask implements Runnable {
    public final ModifyPasswordActivity.PasswordChangeCallback source;

    public ModifyPasswordLoadingTask(ModifyPasswordActivity.PasswordChangeCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!ModifyPasswordActivity.isFinished(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
