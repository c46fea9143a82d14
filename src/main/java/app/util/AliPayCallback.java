/*
 * Drives one payment-info request for an activity. It shows the activity's loading dialog before
 * the call and dismisses it afterwards, opens PayManager's pay dialog with the returned info
 * string, and toasts the failure message.
 */
package app.util;

import android.text.TextUtils;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;

import app.net.callback2.NetCallback;

import okhttp3.Request;

public class AliPayCallback extends NetCallback<AliPayRoot> {
    public final PayManager payManager;
    public final BaseActivity activity;

    public AliPayCallback(PayManager payManager, BaseActivity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AliPayRoot response, int id) {
        // A null response, missing content or empty info string does nothing, so no dialog and no
        // message appear.
        if (response != null && response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getInfo())) {
            payManager.showPayDialog(activity, response.getJsonContent().getInfo());
        }
    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        activity.showLoadingDialog();
    }
}
