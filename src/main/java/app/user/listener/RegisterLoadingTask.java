package app.user.listener;

import cn.jalmerel.bidding.user.RegisterActivity;

public class RegisterLoadingTask implements Runnable {
    public final RegisterActivity.RegisterCallback source;

    public RegisterLoadingTask(RegisterActivity.RegisterCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // No loading dialog once registration has finished, even if this runs late.
        if (!RegisterActivity.RegisterCallback.isFinished(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
