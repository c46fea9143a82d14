package app.util;

import cn.jalmerel.bidding.base.BaseActivity;

import app.bidding.pay.PayLauncher;

public class WechatPayListener implements PayLauncher.PayCallback {
    public final PayManager payManager;
    public final BaseActivity activity;

    public WechatPayListener(PayManager payManager, BaseActivity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logError("onPaySuccess");
        // Only success is acted on: the result string goes to checkPayment with type 2. Pending,
        // failure and check results are only logged.
        PayManager.checkPayment(payManager, activity, s, 2);
    }

    @Override
    public void onPending(String s) {
        LogUtil.logError("onPayConfirmimg");
    }

    @Override
    public void onFailure(String s) {
        LogUtil.logError("onPayFailure");
    }

    @Override
    public void onCheckResult(String s) {
        LogUtil.logError("onPayCheck");
    }
}
