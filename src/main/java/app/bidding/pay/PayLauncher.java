/*
 * Starts a payment on a new thread and sends its result back through a Handler to an optional
 * callback; the static accessors let PayRunnable and PayResultHandler reach this launcher's
 * fields.
 */
package app.bidding.pay;

import android.app.Activity;
import android.os.Handler;

public class PayLauncher {
    public Activity activity;
    public PayCallback callback;
    /**
     * Created during construction and bound to the constructing thread's Looper, so the launcher
     * must be built on a thread that has one, such as the main thread; results are handled on that
     * thread.
     */
    public Handler handler = new PayResultHandler(this);

    public interface PayCallback {
        void onCheckResult(String str);

        void onFailure(String str);

        void onPending(String str);

        void onSuccess(String str);
    }

    public PayLauncher(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        new Thread(new PayRunnable(this, orderInfo)).start();
    }

    public PayLauncher setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    public static PayCallback getCallback(PayLauncher launcher) {
        return launcher.callback;
    }

    public static Activity getActivity(PayLauncher launcher) {
        return launcher.activity;
    }

    public static Handler getHandler(PayLauncher launcher) {
        return launcher.handler;
    }
}
