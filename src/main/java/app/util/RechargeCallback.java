/*
 * Handles the recharge order response. It reads the JsonContent object, records its rechargecode
 * on the PayManager, and forwards the whole object, re-serialised as JSON, to
 * PayManager.startWechatPay. It also shows a loading dialog around the request and toasts
 * failures.
 */
package app.util;

import cn.jalmerel.bidding.base.BaseActivity;

import app.net.callback2.BaseStringCallback;

import okhttp3.Request;

import com.google.gson.Gson;

import java.util.Map;

public class RechargeCallback extends BaseStringCallback {
    public final PayManager payManager;
    public final BaseActivity activity;

    public RechargeCallback(PayManager payManager, BaseActivity activity) {
        this.payManager = payManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int id) {
        if (StringUtils.isEmpty(response)) {
            return;
        }
        // The body is parsed into a raw Map, so nested objects come back as Maps, and JsonContent
        // can be cast and serialised again.
        Map mapStr = new Gson().fromJson(response, Map.class);
        //获取map中的值
        Map resultMap = (Map) mapStr.get("JsonContent");
        // Without JsonContent nothing happens and no payment starts.
        if (resultMap != null) {
            PayManager.setRechargeCode(payManager, (String) resultMap.get("rechargecode"));
            String params = new Gson().toJson(resultMap);
            PayManager.startWechatPay(payManager, activity, params);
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
