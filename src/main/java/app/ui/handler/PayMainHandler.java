/*
 * Runs a one-second ticker for PayMainActivity: each PAY_COUNT_DOWN message refreshes the shown
 * time and queues the next tick 1000 ms later.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

import java.lang.ref.WeakReference;

public class PayMainHandler extends Handler {
    public final WeakReference<PayMainActivity> activityRef;

    public PayMainHandler(PayMainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PayMainActivity activity = activityRef.get();
        // Once the activity is collected no new tick is queued, which ends the loop.
        if (activity == null) return;
        if (msg.what == JalmeRelContants.MESSAGE.PAY_COUNT_DOWN) {
            activity.showCurrentTime();
            // Re-posted after the display update, so ticks are spaced by 1000 ms plus the handling
            // time.
            sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.PAY_COUNT_DOWN, 1000L);
        }
    }
}
