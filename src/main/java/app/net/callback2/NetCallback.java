/*
 * Base OkHttp callback that reads each reply as JSON and routes it by the integer in its "msg"
 * field. Status 200 is parsed with Gson into the subclass's type argument and sent to onSuccess.
 * Any other status goes to handleErrorCode, which may also open the login or BuyVipActivity
 * screen. Results reach the subclass through SuccessNotifyTask or FailureNotifyTask posted to a
 * Handler, so callbacks run on the constructing thread.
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
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.purchase.PurchaseDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.home.sort.BiddingAtlasActivity;
import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity;
import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisListActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerAnalysisActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.proposed.NiJianDetailActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.LoginActivity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;
import com.shizhefei.utils.NetworkUtils;


import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetCallback<T> extends Callback<T> {

    private Gson mGson;
    /**
     * A no-argument Handler binds to the current thread's Looper. Constructing a callback on a
     * thread without a Looper therefore throws, and every posted result runs on that thread.
     */
    private Handler mHandler;

    public NetCallback() {
        super();
        mGson = new Gson();
        mHandler = new Handler();
    }

    /**
     * Only queues the onFail calls, so they run after the current parse returns. It returns null
     * so that parse paths can return its result directly as T.
     */
    public final T notifyFailure(String msg, int code, String loginfo) {
        mHandler.post(new FailureNotifyTask(this, msg, code, loginfo));
        return null;
    }

    /**
     * Every branch reports the failure exactly once through notifyFailure and the method always
     * returns null. The onFail calls run later on the Handler thread, while any screen switch
     * below starts at once.
     */
    public final T handleErrorCode(int code, JSONObject json, String json_string) throws JSONException {
        Activity top = ActivityStackManager.getInstance().getTop();
        // optString gives an empty string for a missing key. The lower-case key is therefore tried
        // first, and the camel-case key is used only when it yields nothing; if neither has text,
        // msg stays empty.
        String msg = json.optString("msgbox");
        if (TextUtils.isEmpty(msg))
            msg = json.optString("msgBox");

        switch (code) {
            case -100://发现新版本
                msg = "发现新版本：" + msg;
                notifyFailure(msg, code, json_string);
                break;
            case 0://用户信息失效
                notifyFailure(msg, code, json_string);
                // A null top skips navigation, but the failure is still reported. Screens are
                // matched by simple class name, so a same-named class in another package is also
                // excluded.
                if (null != top
                        && !top.getClass().getSimpleName().equals("SettingActivity")
                        && !top.getClass().getSimpleName().equals("LoginActivity")
                        && !top.getClass().getSimpleName().equals("StartActivity"))
                    top.startActivity(new Intent(top, LoginActivity.class));
                break;
            case 100://权限不足
                notifyFailure(msg, code, json_string);
                // Same pattern as the login case, but it opens BuyVipActivity unless the top
                // screen's simple name is one of those listed.
                if (null != top && !top.getClass().getSimpleName().equals("AuctionDetailsActivity")
                        && !top.getClass().getSimpleName().equals("MainActivity")
                        && !top.getClass().getSimpleName().equals("MonitorAddActivity")
                        && !top.getClass().getSimpleName().equals("PropertyDetailsActivity")
                        && !top.getClass().getSimpleName().equals("BidInfoDetailActivity")
                        && !top.getClass().getSimpleName().equals(PurchaseDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(NiJianDetailActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(CompanyDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(AnalysisActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(BiddingAtlasActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(ProductAnalysisActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(EnterpriseAnalysisListActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(WinnerAnalysisActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(ContactsDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(AgencyDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(WinnerDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(OwnerDetailsActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals(PredictionDetailActivity.class.getSimpleName())
                        && !top.getClass().getSimpleName().equals("SubscribeAddInfoActivity")
                )
                    top.startActivity(new Intent(top, BuyVipActivity.class));
                break;
            case 400:
                notifyFailure(msg, code, json_string);
                break;
            case -1://系统错误
                msg = "系统错误：" + msg;
                notifyFailure(msg, code, json_string);
                break;
            default:
                notifyFailure(msg, code, json_string);
                break;
        }

        return null;
    }

    /**
     * T is resolved from the concrete class's generic superclass; for example, class FooCallback
     * extends NetCallback<Foo> yields Foo.class. An indirect or raw subclass, or a generic
     * argument such as List<Foo>, fails one of the casts with ClassCastException.
     */
    public final T handleSuccess(JSONObject json, int id) {
        LogUtil.logError("1>>>>>" );
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        LogUtil.logError("2>>>>>" );
        // The whole reply object, status field included, is mapped onto T.
        T obj = (T) transform(json.toString(), ((Class) type));
        LogUtil.logError("3>>>>>" );
        // The parsed object is returned immediately, while onSuccess receives it later through the
        // posted task.
        mHandler.post(new SuccessNotifyTask(this, obj, id));
        return obj;
    }

    /**
     * Only one toast is shown, and having no connectivity takes priority over the exception type.
     * Otherwise both timeout types show the timeout text and UnknownHostException shows the
     * no-network text; any other exception shows nothing.
     */
    public void handleNetworkError(Exception e, Call call) {

        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_net_error));
        } else if (e instanceof TimeoutException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.err_net_timeout));
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_net_error));
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.err_net_timeout));
        }
    }

    public void handleNoNetwork(){
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_net_error));
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // This only warns the user; the request is still sent.
        handleNoNetwork();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // This method logs the message only; no onFail overload is called from it.
        LogUtil.logError("error------------> " + e.getMessage());
        if (!StringUtils.isEmpty(e.getMessage())) {
            if (e.getMessage().contains("Canceled")) {
                return;
            } else if (e.getMessage().contains("Socket")) {
            }
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read once as text, and StringUtils.unicodeToString converts it before
        // parsing. The same text is later passed as the last onFail argument.
        String json_string = StringUtils.unicodeToString(response.body().string());

        try {
            JSONObject json = new JSONObject(json_string);
            //返回的code
            int code = json.optInt("msg");
            if (0 == code) {
                LogUtil.logError("do clear userinfo...");
                GyApplication.instance.clearUserInfo();
            }
            LogUtil.logError("code= " + code);
            if (200 == code) {//成功
                return handleSuccess(json, id);
            } else {
                return handleErrorCode(code, json, json_string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This path is reached for text that is not a JSON object. It reports the HTTP status
            // instead of a server code, for example 200 for a readable body that is not JSON.
            return notifyFailure(e.getMessage(), response.code(), json_string);
        }

    }

    /*******************
     * 解析返回结果
     *******************/
    public <T> T transform(String json, Class<T> type) {
        // The method's own T hides the class's T, so the result type comes only from the Class
        // argument.
        return this.mGson.fromJson(json, type);
    }

    /** Status 200: the whole reply parsed into T, on the thread that created this callback. */
    public abstract void onSuccess(T response, int id);

    /** Any other status, or a reply that could not be used: the server's message. */
    public abstract void onFail(String msg);

    /**
     * This overload is optional and does nothing unless overridden. Each failure calls all three
     * onFail overloads in turn.
     */
    public void onFail(String msg, int code) {
    }

    public void onFail(String msg, int code, String body) {
    }
}
