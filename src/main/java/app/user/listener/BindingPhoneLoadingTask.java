/*
 * When run, shows the phone-binding activity's loading dialog, but only if
 * BindPhoneCallback.isAfterCalled returns false for the callback it holds.
 */
package app.user.listener;

import cn.jalmerel.bidding.user.BindPhoneCallback;

public class BindingPhoneLoadingTask implements Runnable {
    public final BindPhoneCallback source;

    public BindingPhoneLoadingTask(BindPhoneCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!BindPhoneCallback.isAfterCalled(source)) {
            source.activity.showLoadingDialog();
        }
    }
}
