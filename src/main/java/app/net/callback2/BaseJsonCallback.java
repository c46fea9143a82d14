/*
 * Base for OkHttpUtils JSON callbacks. It reads the reply body, decodes unicode escapes and
 * branches on the integer "msg" field. Code 200 is parsed with Gson into the subclass's type
 * argument and posted to onSuccess. Any other code is posted as a failure and may also open the
 * login or membership screen. JSON errors, and network errors that have a message, are posted as
 * failures too. Every delivery goes through a Handler bound to the thread that built the callback,
 * so that thread needs a Looper.
 */
package app.net.callback2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.LoginActivity;

import com.google.gson.Gson;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.Callback;


import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonCallback<T> extends Callback<T> {
    private Gson mGson = new Gson();
    /**
     * new Handler() binds to the Looper of the constructing thread and throws if that thread has
     * none.
     */
    private Handler mHandler = new Handler();

    /**
     * Always returns null, matching the null result of parseNetworkResponse for anything but code
     * 200. The message, code and raw body are passed to FailureNotifyAltTask, which runs on the
     * handler's thread.
     */
    public final T postFailure(String message, int id, String body) {
        mHandler.post(new FailureNotifyAltTask(this, message, id, body));
        return null;
    }

    public final T handleErrorCode(int code, JSONObject obj, String body) throws JSONException {
        Activity top = ActivityStackManager.getInstance().getTop();

        // optString yields "" for a missing key, so "msgbox" is tried first and then "msgBox".
        // With neither key present the message is empty, and code -100 would then post just
        // "发现新版本：".
        String message = obj.optString("msgbox");
        if (TextUtils.isEmpty(message)) {
            message = obj.optString("msgBox");
        }
        switch (code) {
            case -100://版本更新
                postFailure("发现新版本：" + message, code, body);
                break;
            case -1:
                postFailure("系统错误：" + message, code, body);
                break;
            case 0://未登录
                postFailure(message, code, body);
                // Screens are matched by simple class name. The login screen is not opened on top
                // of the settings, login or start screens.
                if (top != null && !top.getClass().getSimpleName().equals("SettingActivity")
                        && !top.getClass().getSimpleName().equals("LoginActivity")
                        && !top.getClass().getSimpleName().equals("StartActivity")) {
                    top.startActivity(new Intent(top, LoginActivity.class));
                }
                break;
            case 100://权限不足
                postFailure(message, code, body);
                // When one of these ten screens is on top, code 100 only posts the failure and
                // does not open BuyVipActivity.
                if (top != null && !top.getClass().getSimpleName().equals("AuctionDetailsActivity")
                        && !top.getClass().getSimpleName().equals("MainActivity")
                        && !top.getClass().getSimpleName().equals("MonitorAddActivity")
                        && !top.getClass().getSimpleName().equals("PropertyDetailsActivity")
                        && !top.getClass().getSimpleName().equals("BidInfoDetailActivity")
                        && !top.getClass().getSimpleName().equals(PurchaseDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(NiJianDetailActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(CompanyDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(PredictionDetailActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals("SubscribeAddInfoActivity")) {
                    top.startActivity(new Intent(top, BuyVipActivity.class));
                }
                break;
            case 400:
                postFailure(message, code, body);
                break;
            default:
                postFailure(message, code, body);
                break;
        }
        return null;
    }

    public final T parseSuccess(JSONObject jsonObject, int id) {
        // type comes from the runtime class's direct superclass. Example: for a class declared as
        // extending NetCallback<AnalysisRoot>, type is AnalysisRoot and Gson builds an
        // AnalysisRoot. A raw superclass, or one whose argument is a type variable, makes a cast
        // throw.
        LogUtil.logError("1>>>>>");
        //取子类声明的泛型实参类型
        Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogUtil.logError("2>>>>>");
        Object obj = transform(jsonObject.toString(), type);
        LogUtil.logError("3>>>>>");
        // The parsed object is delivered to SuccessNotifyAltTask on the handler thread and is also
        // returned to the HTTP library.
        mHandler.post(new SuccessNotifyAltTask(this, obj, id));
        return (T) obj;
    }

    public void handleNetworkError(Exception e, Call call) {
        // The offline check takes precedence over the exception type, and other exception types
        // show no toast. SocketTimeoutException is not a java.util.concurrent.TimeoutException, so
        // it needs its own branch.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_network));
        } else if (e instanceof TimeoutException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.timeOut));
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_network));
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.timeOut));
        }
    }

    @Override
    public void onAfter(int id) {

        super.onAfter(id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // Exceptions without a message, and cancelled calls whose message contains "Canceled",
        // post nothing. All other errors are posted with code -1 and a null body.
        if (!StringUtils.isEmpty(e.getMessage()) && !e.getMessage().contains("Canceled")) {
            postFailure(e.getMessage(), -1, null);
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String result = StringUtils.unicodeToString(response.body().string());
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt yields 0 when "msg" is missing or not numeric, so such a reply takes the
            // not-logged-in path. Stored user info is cleared, and the login screen may open.
            int code = jsonObject.optInt("msg");
            if (code == 0) {
                LogUtil.logError("do clear userinfo...");
                GyApplication.instance.clearUserInfo();
            }
            LogUtil.logError("code= " + code);
            if (code == 200) {
                return parseSuccess(jsonObject, id);
            } else {
                return handleErrorCode(code, jsonObject, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON is posted with code -1 and the raw text as body, and the method then
            // returns null.
            postFailure(e.getMessage(), -1, result);
        }
        return null;
    }

    /**
     * This T is the method's own type variable, separate from the class's T, so the result type
     * follows the Class passed in.
     */
    public  <T> T transform(String json, Class<T> c) {
        return mGson.fromJson(json, c);
    }

    /** Status 200: the whole reply parsed into T, on the thread that created this callback. */
    public abstract void onSuccess(T response, int id);

    /** Any other status, or a reply that could not be used: the server's message. */
    public abstract void onFail(String msg);

    /**
     * Both overloads do nothing here, so a subclass sees coded failures only if it overrides them.
     */
    public void onFail(String msg, int code) {
    }

    public void onFail(String msg, int code, String body) {
    }
}
