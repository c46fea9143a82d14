/*
 * Starts a payment and verifies it. showPayDialog hands the order to PayLauncher.
 * WechatPayListener then passes a successful result to checkPaymentResult with channel 2.
 * checkPaymentResult posts to a channel-specific URL, and PayResultCallback2 then calls
 * fetchUserInfo and opens the success screen. rechargeCode, amount and vip are state shared with
 * those callbacks. For channel 1, rechargeCode must be set through setRechargeCode before the
 * check, because that value is sent instead of the code argument.
 */
package app.util;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls.PayUrls;
import app.bidding.pay.PayLauncher;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起支付及校验支付结果
 */
public class PayManager {

    /**
     * Only channel 1 sends this value to the server, so it must be set before that check runs.
     */
    public String rechargeCode;

    /**
     * PayResultCallback2 reads amount and vip after a successful check. They fill the success
     * screen's "amount" extra and choose its "flag".
     */
    public int amount;

    public boolean vip;
    
    /**
     * The callback is attached after pay() is called, so results reach checkPaymentResult only if
     * PayLauncher reports them after that point.
     */
    public void showPayDialog(BaseActivity activity, String payInfo) {
        PayLauncher dialog = new PayLauncher(activity);
        dialog.pay(payInfo);
        dialog.setCallback(new WechatPayListener(this, activity));
    }

    /* 调微信支付 */
    public final void payWithWechat(BaseActivity activity, String result) {
        WxPay.init(activity, "YOUR_WECHAT_APP_ID");
        // PayResultListener receives this manager, so it shares the same rechargeCode, amount and
        // vip state.
        WxPay.getInstance().pay(result, new PayResultListener(this, activity));
    }
    
    /* 检查支付结果 */
    public final void checkPaymentResult(BaseActivity activity, String code, int channel) {
        ApiRequest request = null;
        // Channel 2 sends the code as "payresult" to aliPayReturn. Channel 1 ignores the code and
        // sends the stored rechargeCode to weixinPayReturn.
        if (channel == 2) {
            request = new ApiRequest(true, PayUrls.aliPayReturn, new String[][] {{"payresult", code}});
        } else if (channel == 1) {
            request = new ApiRequest(true, PayUrls.weixinPayReturn, new String[][] {{"rechargeCode", rechargeCode}});
        }
        // Any channel other than 1 or 2 leaves request null and returns without a network call.
        if (request == null) { return; }
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new PayResultCallback2(this,activity,channel));
    }

    /**
     * 再次核对支付情况
     *
     * @param resultCode 充值码
     */
    public void requestRechargeCode(BaseActivity activity, String resultCode) {
        Map<String, String> params = new HashMap<>();
        // The "" + prefix turns a null code into the text "null" instead of a null map value.
        params.put("rechargeCode", "" + resultCode);
        ApiRequest request = new ApiRequest(true, PayUrls.aliPayAgainInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new AliPayCallback(this,activity));
    }

    /**
     * 再次获取支付信息
     *
     * @param orderCode 充值码
     */
    public void requestPurchaseCode(BaseActivity activity, String orderCode) {
        Map<String, String> params = new HashMap<>();
        // The value goes under the same "rechargeCode" key as in requestRechargeCode, but it is
        // posted to weixinPayAgainInfo and handled by RechargeCallback.
        params.put("rechargeCode", "" + orderCode);
        ApiRequest request = new ApiRequest(true, PayUrls.weixinPayAgainInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new RechargeCallback(this,activity));
    }

    /* 获取并更新用户信息 */
    public final void fetchUserInfo(BaseActivity activity) {
        String urlPath = "/jrzb-user/api/userinfo/getUserInfo";
        // Sends an empty parameter array. The request is tagged with this manager, so it can be
        // looked up by tag.
        ApiRequest request = new ApiRequest(urlPath, new String[][] {});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new UserInfoSaveCallback(this,activity));
    }

    /**
     * Stores the code on the given manager and returns it unchanged, so the call can be used
     * inside an expression.
     */
    static public String setRechargeCode(PayManager manager, String code) {
        manager.rechargeCode = code;
        return code;
    }

    static public void startWechatPay(PayManager manager, BaseActivity activity, String data) {
        manager.payWithWechat(activity,data);
    }

    static public void checkPayment(PayManager manager, BaseActivity activity, String code, int channel) {
        manager.checkPaymentResult(activity,code,channel);
    }

    static public void refreshUserInfo(PayManager manager, BaseActivity activity) {
        manager.fetchUserInfo(activity);
    }

    static public boolean isVip(PayManager manager) {
        return manager.vip;
    }

    static public int getAmount(PayManager manager) {
        return manager.amount;
    }

    @SuppressWarnings("unused")
    public void setAmount(int amount) {
        this.amount = amount;
    }

    @SuppressWarnings("unused")
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * PayLauncher callback. A success result string is verified as channel 2, passed as
     * "payresult". Pending, failure and check outcomes are only logged.
     */
    public static class WechatPayListener implements PayLauncher.PayCallback {
        public final PayManager payManager;
        public final BaseActivity activity;

        public WechatPayListener(PayManager payManager, BaseActivity activity) {
            this.payManager = payManager;
            this.activity = activity;
        }

        @Override
        public void onSuccess(String s) {
            LogUtil.logError("onPaySuccess");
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
}
