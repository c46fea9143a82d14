/*
 * Runs an in-app payment through WeChat or Alipay. A get-params method posts the recharge code to
 * the server, hands the returned parameters to the payment SDK, and on SDK success checkPayResult
 * asks the server to confirm. After confirmation it refreshes the cached user profile in the
 * background and opens PaySuccessActivity. amount and isBuySingleVip are read only at that point,
 * so the caller must set them before the flow completes. Each request shows the activity's loading
 * dialog before it starts, hides it afterwards, and shows failures as a toast.
 */
package cn.jalmerel.bidding.utils;

import app.util.SharedPrefsUtils;
import app.util.StringUtils;
import app.util.LogUtil;
import android.content.Intent;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.alipay.PayRequest;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import cn.jalmerel.bidding.http.MyStringCallback;
import cn.jalmerel.bidding.user.BusinessEditionActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import app.wxpay.WxPay;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付工具类
 */
public class PayUtils {

    /**
     * Passed to the success screen as the "amount" extra.
     */
    private double amount;
    /**
     * Chooses the "flag" extra for the success screen: BuyVipActivity's simple name when true,
     * BusinessEditionActivity's otherwise.
     */
    private boolean isBuySingleVip;
    /**
     * Taken from the WeChat parameter reply, not from the method argument, and sent back to
     * confirm a WeChat payment; the Alipay path neither sets nor reads it.
     */
    private String rechargeCode;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIsBuySingleVip(boolean isBuySingleVip) {
        this.isBuySingleVip = isBuySingleVip;
    }

    /**
     * Fetches WeChat pay parameters for the given recharge code, then launches the WeChat client
     * with them.
     */
    public void getPayParamsByWX(final BaseActivity activity, String RechargeCode) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns a null code into the text "null" instead of
        // putting a null into the map.
        params.put("RechargeCode", "" + RechargeCode);
        ApiCommon api = new ApiCommon(true, "/PayWeixinCenter.aspx?action=WeixinPayGetInfo", StringUtils.toParamArray(params));
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        if (!StringUtils.isEmpty(response)) {
                            // Parses the reply as a generic map and takes its "otherContent"
                            // object; when that key is missing the result is null and no payment
                            // is launched.
                            Map<String, String> pay_param = (Map<String, String>) new Gson().fromJson(response, Map.class).get("otherContent");
                            if (pay_param != null) {
                                // Kept for checkPayResult, which sends it to the WeChat return
                                // endpoint once the SDK reports success.
                                rechargeCode = pay_param.get("RechargeCode");
                                // Converted back to JSON text because WxPay.pay takes its
                                // parameters as a string.
                                String pay_param_json_str = new Gson().toJson(pay_param);
                                LogUtil.logError("pay_param_json_str: " + pay_param);
                                callWXClient(activity, pay_param_json_str);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        activity.showToast(errorMsg);
                    }
                });
    }

    private void callWXClient(final BaseActivity activity, String pay_param) {
        String wx_appid = "YOUR_WX_APP_ID";
        WxPay.init(activity, wx_appid);  //要在支付前调用
        WxPay.getInstance().pay(pay_param, new WxPay.PayCallback() {

            @Override
            public void onSuccess() {
                // Passes no result text; platform 1 makes checkPayResult confirm with the stored
                // rechargeCode instead.
                checkPayResult(activity, null, 1);
            }

            @Override
            public void onError(int error_code) {
                //返回1：未安装微信或微信版本过低    2、传入的参数有误    3、支付失败
                switch (error_code) {
                    // Error codes other than 1, 2 and 3 match no case and show nothing.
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
                // Cancelling only logs: no toast and no server confirmation.
                LogUtil.logError("pay cancel");
            }
        });
    }


    /**
     * 获取支付宝支付参数
     */

    public void getPayParamsByAlipay(BaseActivity activity, String RechargeCode) {
        Map<String, String> params = new HashMap<>();
        params.put("RechargeCode", "" + RechargeCode);
        ApiCommon api = new ApiCommon(true, "/PayCenter.aspx?action=AliPayGetInfo", StringUtils.toParamArray(params));
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        // The "Content" field is cast to a string and passed unchanged to the
                        // Alipay SDK as the order info.
                        String payInfo = (String) new Gson().fromJson(response, Map.class).get("Content");
                        callAlipayClient(activity, payInfo);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        activity.showToast(errorMsg);
                    }
                });
    }

    /**
     * 调用支付宝进行支付
     *
     * @param activity
     * @param payInfo  从服务端获取的用于支付参数
     */

    public void callAlipayClient(final BaseActivity activity, String payInfo) {
        PayRequest payRequest = new PayRequest(activity);
        // The order is sent before the listener is registered. Only the success callback continues
        // the flow; the other three outcomes only log.
        payRequest.sendAliPay(payInfo);
        payRequest.setOnAliPayListener(new PayRequest.OnAliPayListener() {
            @Override
            public void onPaySuccess(String resultInfo) {//表示支付成功
                LogUtil.logError("onPaySuccess");
                // The SDK's result text is what the server receives as "payresult".
                checkPayResult(activity, resultInfo, 2);
            }

            @Override
            public void onPayFailure(String code) {//表示支付失败
                LogUtil.logError("onPayFailure");
            }

            @Override
            public void onPayConfirmimg(String resultInfo) {//表示等待支付结果确认中
                LogUtil.logError("onPayConfirmimg");
            }

            @Override
            public void onPayCheck(String status) {
                LogUtil.logError("onPayCheck");
            }
        });

    }

    /**
     * 校验支付结果
     *
     * @param platform 1：微信支付，2：支付宝支付
     */

    private void checkPayResult(final BaseActivity activity, String resultInfo, final int platform) {
        // The platform code picks the confirm endpoint: 2 posts the Alipay result, 1 posts
        // rechargeCode, and any other value leaves api null so that nothing is sent.
        ApiCommon api = null;
        if (platform == 2) {
            api = new ApiCommon(true, "/PayCenter.aspx?action=AliPayReturn", new String[][]{{"payresult", resultInfo}});
        } else if (platform == 1) {
            api = new ApiCommon(true, "/PayWeixinCenter.aspx?action=WeixinPayReturn", new String[][]{{"RechargeCode", rechargeCode}});
        }

        if (api != null) {
            OkHttpUtils
                    .postString()
                    .url(api.url)
                    .content(api.body)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            activity.showLoadingDialog("校验支付结果...");
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            activity.dimissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            // Posts event 70, then starts the profile reload; the success screen
                            // opens without waiting for that reload to finish.
                            EventBus.getDefault().post(70);
                            loadUserInfoFromHttp(activity);
                            Intent intent = new Intent(activity, PaySuccessActivity.class);
                            if (isBuySingleVip) {
                                intent.putExtra("flag", BuyVipActivity.class.getSimpleName());

                            } else {
                                intent.putExtra("flag", BusinessEditionActivity.class.getSimpleName());
                            }
                            // Carries the same 1 or 2 platform code that chose the confirm
                            // endpoint.
                            intent.putExtra("payChannel", platform);
                            intent.putExtra("amount", amount);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            activity.showToast(errorMsg);
                        }
                    });
        }
    }

    /**
     * 获取登录用户信息
     */
    private void loadUserInfoFromHttp(final BaseActivity activity) {
        // Uses the two-argument ApiCommon constructor, unlike the payment calls. Tagging the
        // request with this instance lets OkHttpUtils cancel it by that tag.
        ApiCommon api = new ApiCommon("/SelfUserInfo.aspx?action=getuserbaseinfo", new String[0][]);
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(this)
                .build()
                .execute(new JsonCallback<UserRoot>() {

                    @Override
                    public void onSuccess(UserRoot response, int id) {

                        LogUtil.logError("3>>>>>用户信息保存成功, 开始更新用户缓存数据...");
                        // A null content ends the update without touching the cache or posting any
                        // events.
                        UserInfoContent userInfoContent = response.getJsonContent();
                        if (userInfoContent == null) {
                            return;
                        }
                        // Copies the current token into the profile so that the cached copy
                        // carries it.
                        userInfoContent.setTokenKey(ApiCommon.ApiConfig.token);
                        SharedPrefsUtils.putSerializable(activity, "user_info", userInfoContent);   //缓存用户信息
                        GyApplication.instance.loadUserInfo();      //重新加载用户信息
                        // Events 15 and then 17 are posted only after both the cache and the
                        // application's loaded profile are updated.
                        EventBus.getDefault().post(15);
                        LogUtil.logError("send msg to update user member state");
                        EventBus.getDefault().post(17);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LogUtil.logError("获取用户信息失败: " + errorMsg);
                    }
                });
    }

}
