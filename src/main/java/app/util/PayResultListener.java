/*
 * Receives the outcome of a WxPay payment for an activity: success hands off to
 * PayManager.checkPayment, errors become toasts, and cancellation is only logged.
 */
package app.util;

import app.wxpay.WxPay;

import cn.jalmerel.bidding.base.BaseActivity;

public class PayResultListener implements WxPay.PayCallback {

    public final PayManager payManager;
    public final BaseActivity activity;

    public PayResultListener(PayManager payManager, BaseActivity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PayManager.checkPayment(payManager, activity, null, 1);
    }

    @Override
    public void onError(int code) {
        // Codes 1 to 3 each show their own message; any other code is ignored silently.
        switch (code) {
            case 1:
                activity.showToast("未安装微信或微信版本过低");
                break;
            case 2:
                activity.showToast("参数错误");
                break;
            case 3:
                activity.showToast("支付失败");
                break;
        }
    }

    @Override
    public void onCancel() {
        LogUtil.logError("pay cancel");
    }
}
