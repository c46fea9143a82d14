/*
 * Runs the blocking payV2 call off the calling thread and posts the result map to the launcher's
 * Handler as a type 1 message.
 */
package app.bidding.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRunnable implements Runnable {
    public final String orderInfo;
    public final PayLauncher payment;

    public PayRunnable(PayLauncher payment, String orderInfo) {
        this.payment = payment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Map<String, String> result = new PayTask(PayLauncher.getActivity(this.payment)).payV2(this.orderInfo, true);
        Message msg = new Message();
        // what must stay 1 to reach the result branch in PayResultHandler.
        msg.what = 1;
        msg.obj = result;
        PayLauncher.getHandler(this.payment).sendMessage(msg);
    }
}
