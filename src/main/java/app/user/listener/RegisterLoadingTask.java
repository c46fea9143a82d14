/*
 * When run, shows the registration activity's loading dialog unless RegisterCallback.isFinished
 * already returns true for the held callback.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.RegisterCallback;

public class RegisterLoadingTask implements Runnable {
    public final RegisterCallback source;

    public RegisterLoadingTask(RegisterCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!RegisterCallback.isFinished(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
