package app.user.listener;

import cn.jalmerel.bidding.user.BindingPhoneActivity;

public class BindingPhoneLoadingTask implements Runnable {
    public final BindingPhoneActivity.BindPhoneCallback source;

    public BindingPhoneLoadingTask(BindingPhoneActivity.BindPhoneCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Skips the dialog once the after-step has been called, so late runs stay silent.
        if (!BindingPhoneActivity.BindPhoneCallback.isAfterCalled(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
