/*
 * String counterpart of the JSON base callback. It decodes unicode escapes and reads the integer
 * "msg" field. Code 200 sends the raw text to onSuccess, and any other code sends the server's
 * message to onFail; both go through a main-thread Handler. Codes 0 and 100 may also open the
 * login or membership screen. Failures carry only a message, with no code or body.
 */
package app.net.callback2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.LoginActivity;

import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;


import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseStringCallback extends StringCallback {
    /**
     * Bound to the main Looper, so onSuccess and onFail run on the main thread whichever thread
     * parses the reply or built the callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void notifyFailure(String message) {
        onFail(message);
    }


    public final void postFailure(final String message) {
        mHandler.post(() -> notifyFailure(message));
    }

    /**
     * Always returns null. getString throws when neither "msgBox" nor "msgbox" is present. That
     * exception is caught in parseNetworkResponse, which posts a failure.
     */
    public final String handleErrorCode(int code, JSONObject jsonObject) throws JSONException {
        String msg;
        // A reply that has both keys uses "msgBox".
        if (jsonObject.has("msgBox")) {
            msg = jsonObject.getString("msgBox");
        } else {
            msg = jsonObject.getString("msgbox");
        }

        switch (code) {
            case -100://版本更新
                postFailure("发现新版本：" + msg);
                break;
            case -1:
                postFailure("系统错误：" + msg);
                break;
            case 0://未登录
                postFailure(msg);
                Activity top = ActivityStackManager.getInstance().getTop();
                // Screens are compared by simple class name, and the login screen is not reopened
                // over the settings, login or start screens.
                if (top != null && !top.getClass().getSimpleName().equals("SettingActivity") && !top.getClass().getSimpleName().equals("LoginActivity") && !top.getClass().getSimpleName().equals("StartActivity")) {
                    top.startActivity(new Intent(top, LoginActivity.class));
                }
                break;
            case 100://权限不足
                postFailure(msg);
                Activity top2 = ActivityStackManager.getInstance().getTop();
                LogUtil.logError("current Activity name: " + (top2 == null ? null : top2.getClass().getSimpleName()));
                // Fewer screens block BuyVipActivity here than in the JSON base: only the main,
                // settings and login screens.
                if (top2 != null && !top2.getClass().getSimpleName().equals("MainActivity") && !top2.getClass().getSimpleName().equals("SettingActivity") && !top2.getClass().getSimpleName().equals("LoginActivity")) {
                    top2.startActivity(new Intent(top2, BuyVipActivity.class));
                }
                break;
            case 400:
                postFailure(msg);
                break;
            default:
                postFailure(msg);
                break;
        }
        return null;
    }

    public void handleNetworkError(Exception e, Call call) {
        // Same order of checks as the JSON base but with no SocketTimeoutException branch, so a
        // socket timeout on a live network shows no toast here.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_network));
        } else if (e instanceof TimeoutException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.timeOut));
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_network));
        }
    }

    public void handleNoNetwork() {
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            ToastUtils.showToast(GyApplication.instance, GyApplication.instance.getString(R.string.no_network));
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Only warns when offline; the request still goes ahead.
        handleNoNetwork();
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        LogUtil.logError("error------------> "+e.getMessage());
        // Messages that are empty, or that contain "Canceled" or "Socket", post no failure. For
        // example, an error whose message is "Socket closed" never reaches onFail.
        if (StringUtils.isEmpty(e.getMessage())) return;
        if (e.getMessage().contains("Canceled"))return;//网络请求主动取消
        if (e.getMessage().contains("Socket"))return;//网络连接断开
        postFailure(e.getMessage());
    }


    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        String result = StringUtils.unicodeToString(response.body().string());
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Unlike optInt, getInt throws when "msg" is missing. The request then ends with null
            // and onFail.
            int code = jsonObject.getInt("msg");
            if (code == 200) {
                // onSuccess receives the unicode-decoded text, and the same text is returned to
                // the HTTP library.
                mHandler.post(new SuccessTask(this, result, id));
                return result;
            } else {
                return handleErrorCode(code, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad JSON, a missing "msg", or an error reply with neither message key all end here
            // as onFail with the parser's message.
            postFailure(e.getMessage());
        }
        return null;
    }

    /** Status 200: the whole reply text, on the main thread. */
    public abstract void onSuccess(String response, int id);

    /** Any other status: the server's message. */
    public abstract void onFail(String msg);
}
