/*
 * Turns a payment result message into a toast and a call on the launcher's callback. The branch is
 * chosen by message type and, for type 1, by the result status string. Each callback call is
 * skipped when no callback is set.
 */
package app.bidding.pay;

import cn.jalmerel.bidding.alipay.PayResult;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.LogUtil;
import app.util.ToastUtils;

import java.util.Map;

public class PayResultHandler extends Handler {
    public final PayLauncher payment;

    public PayResultHandler(PayLauncher payment) {
        this.payment = payment;
    }

    @Override
    public void handleMessage(Message msg) {
        String resultInfo = null;
        String resultStatus;
        switch (msg.what) {
            case 1:
                // Type 1 messages carry the result map that PayRunnable posts.
                PayResult payResult = new PayResult((Map) msg.obj);
                resultInfo = payResult.getResult();
                LogUtil.logError("payResult----->" + payResult);
                resultStatus = payResult.getResultStatus();
                LogUtil.logError("resultStatus: " + resultStatus);
                // Status 9000 leads to onSuccess with the result text and shows no toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (PayLauncher.getCallback(this.payment) != null) {
                        PayLauncher.getCallback(this.payment).onSuccess(resultInfo);
                        return;
                    }
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToast(PayLauncher.getActivity(this.payment), "支付结果确认中");
                    if (PayLauncher.getCallback(this.payment) != null) {
                        PayLauncher.getCallback(this.payment).onPending(resultInfo);
                        return;
                    }
                    return;
                } else {
                    // Any other status, null included, reports onFailure with the status code
                    // rather than the result text; only 6001 skips the toast, e.g. 4000 shows
                    // [4000] followed by the memo.
                    if (!"6001".equals(resultStatus)) {
                        ToastUtils.showToast(PayLauncher.getActivity(this.payment), "[" + resultStatus + "]" + payResult.getMemo());
                    }
                    if (PayLauncher.getCallback(this.payment) != null) {
                        PayLauncher.getCallback(this.payment).onFailure(resultStatus);
                        return;
                    }
                    return;
                }
            case 2:
                ToastUtils.showToast(PayLauncher.getActivity(this.payment), "检查结果为：" + msg.obj);
                if (PayLauncher.getCallback(this.payment) != null) {
                    // msg.obj must be non-null here, since toString is called on it.
                    PayLauncher.getCallback(this.payment).onCheckResult(msg.obj.toString());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
