/*
 * Alipay result callback created by startAliPay. Pending, check and failure outcomes only log.
 * onSuccess passes the result status to checkPayReturn with type 2, so it is posted as payresult
 * to the aliPayReturn endpoint, together with the activity and bottom dialog for the next step.
 */
package app.util;

import android.text.TextUtils;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;

import app.bidding.pay.PayLauncher;

/**
 * 支付宝支付结果回调
 */
public class PayResultCallback implements PayLauncher.PayCallback {

    public final BottomExportDialog dialog;
    public final BaseActivity activity;

    public PayResultCallback(BaseActivity activity, BottomExportDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPending(String s) {
        LogUtil.logError("onPayConfirmimg");
    }

    @Override
    public void onCheckResult(String s) {
        LogUtil.logError("onPayCheck");
    }

    @Override
    public void onFailure(String resultStatus) {
        LogUtil.logError("onPayFailure");
        if (TextUtils.equals(resultStatus, "6001")) {
        }
    }

    @Override
    public void onSuccess(String resultStatus) {
        LogUtil.logError("onPaySuccess");
        PayExportHelper.checkPayReturn(activity, resultStatus, 2, dialog);
    }
}
