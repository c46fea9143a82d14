/*
 * Wraps the WeChat open SDK to launch a payment from a JSON order string and report the outcome
 * through one pending callback. init creates the shared instance, and pay checks availability and
 * parses the order. The result comes back later through onResult, which then clears the callback.
 */
package app.wxpay;

import android.content.Context;
import android.text.TextUtils;

import cn.jalmerel.bidding.bean.pay.WeiXinRoot;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;

public class WxPay {


    public interface PayCallback {

        void onSuccess();

        void onCancel();

        /**
         * 错误码：
         * 1.没有安装微信或微信版本不正确
         * 2.数据解析错误
         * 3.调起失败
         *
         * @param i 错误码
         */
        void onError(int i);
    }

    /**
     * Set only by init, so getInstance returns null until init has run.
     */
    public static WxPay Instance;

    public IWXAPI api;

    public PayCallback callback;
    public String payInfo;

    public WxPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static WxPay getInstance() {
        return Instance;
    }

    public static void init(Context context, String appId) {
        // The first call wins: later calls with another app ID keep the existing instance and its
        // registration.
        if (Instance == null) {
            Instance = new WxPay(context, appId);
        }
    }

    public final boolean isWxAvailable() {
        // Requires both an installed WeChat app and a reported SDK API level at or above the fixed
        // minimum; if either check fails, pay reports error 1.
        return this.api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    public void pay(String payInfo, PayCallback callback) {
        this.payInfo = payInfo;
        // Storing the callback before the checks lets every error path report through it. A second
        // pay call replaces the first caller's callback.
        this.callback = callback;
        if (!isWxAvailable()) {
            if (this.callback != null) {
                this.callback.onError(1);
            }
            return;
        }
        WeiXinRoot.JsonContentBean weiXinRoot = null;
        try {
            Gson gson = new Gson();
            // A JSON syntax error is caught and leaves weiXinRoot null, which falls into the error
            // 2 branch along with any empty field.
            weiXinRoot = gson.fromJson(this.payInfo, WeiXinRoot.JsonContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (weiXinRoot == null
                || TextUtils.isEmpty(weiXinRoot.getAppid())
                || TextUtils.isEmpty(weiXinRoot.getPartnerid())
                || TextUtils.isEmpty(weiXinRoot.getPrepayid())
                || TextUtils.isEmpty(weiXinRoot.getPackageX())
                || TextUtils.isEmpty(weiXinRoot.getNoncestr())
                || TextUtils.isEmpty(weiXinRoot.getTimestamp())
                || TextUtils.isEmpty(weiXinRoot.getSign())


        ) {
            if (this.callback != null) {
                this.callback.onError(2);
            }
            return;
        }
        PayReq request = new PayReq();
        request.appId = weiXinRoot.getAppid();
        request.partnerId = weiXinRoot.getPartnerid();
        request.prepayId = weiXinRoot.getPrepayid();
        request.packageValue = weiXinRoot.getPackageX();
        request.nonceStr = weiXinRoot.getNoncestr();
        request.timeStamp = weiXinRoot.getTimestamp();
        request.sign = weiXinRoot.getSign();
        // Only sends the request; the outcome arrives later through onResult.
        api.sendReq(request);
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Maps 0 to onSuccess, -1 to onError(3) and -2 to onCancel. Any other code calls nothing, but
     * the callback is still cleared, so each pay delivers at most one result.
     */
    public void onResult(int errorCode) {
        if (this.callback == null) {
            return;
        }
        if (errorCode == 0) {
            //成功
            this.callback.onSuccess();
        } else if (errorCode == -1) {
            this.callback.onError(3);
        } else if (errorCode == -2) {
            //用户退出
            this.callback.onCancel();
        }
        this.callback = null;

    }
}
