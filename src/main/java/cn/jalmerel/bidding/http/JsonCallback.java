/*
 * Base OkHttpUtils callback that checks the application's JSON envelope and turns the reply into a
 * typed object. parseNetworkResponse decodes unicode escapes, reads the status from "msg" and the
 * login flag from "LoginState", and clears the stored user when that flag is 0. On status 200 it
 * parses the whole object into T with Gson; on any other status it maps the code to a failure
 * message read from "msgbox". Subclasses get results only through onSuccess and onFail, which are
 * posted to mHandler rather than called directly.
 */
package cn.jalmerel.bidding.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.user.LoginActivity;
import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转换类型
 *
 * @param <T>
 */
public abstract class JsonCallback<T> extends Callback<T> {
    /**
     * One Gson instance is reused for every reply this callback parses.
     */
    private Gson mGson = new Gson();
    /**
     * Created without a Looper argument, the Handler binds to the thread that constructs the
     * callback, so the posted onSuccess and onFail run there, which is the main thread when the
     * callback is made in an Activity.
     */
    private Handler mHandler = new Handler();


    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = StringUtils.unicodeToString(response.body().string());
        try {
            JSONObject result = new JSONObject(string);
            int code = result.getInt("msg");
            // "msg" and "LoginState" are both required. If either is missing, JSONException is
            // thrown, null is returned and onFail is called.
            int loginState = result.getInt("LoginState");
            LogUtil.logError("id------>" + id);
            // The user is cleared whenever the server reports LoginState 0, even on status 200,
            // and before the status is looked at.
            if (loginState == 0) {
                LogUtil.logError("do clear userinfo...");
                GyApplication.instance.clearUserInfo();
            }
            LogUtil.logError("code= " + code);
            if (code == 200) {
                // Both paths return what the subclass also receives: the bean for status 200, null
                // otherwise.
                return processSuccess(result, id);
            } else {
                return processFail(code, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFail("系统错误：" + e.getMessage(), -1);
        }
        // An unparseable body or a missing key ends here with null after onFail is posted.
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        LogUtil.logError("error------------> " + e.getMessage());
        // Errors with no message, or with a message containing "Canceled" such as a call cancelled
        // by its tag, are dropped without calling onFail; every other error reaches onFail with
        // code -1.
        if (StringUtils.isEmpty(e.getMessage()) || e.getMessage().contains("Canceled")) {
        } else {
            postFail(e.getMessage(), -1);
        }

    }

    private T processFail(int code, JSONObject result) throws JSONException {
        String message = result.getString("msgbox");
        switch (code) {
            // 系统错误
            case -1:
                postFail("系统错误：" + message, code);
                break;

            // 认证失败（未登录）
            case 0:
                postFail(message, code);
                // For status 0 the login screen is opened over the top activity unless that
                // activity is MainActivity, SettingActivity or LoginActivity; for example, with
                // LoanStatusActivity on top, LoginActivity is started after the failure is posted.
                Activity activity = ActivityStackManager.getInstance().getTop();
                if (activity != null) {
                    LogUtil.logError("current Activity name: " + activity.getClass().getSimpleName());
                    if (!(activity.getClass().getSimpleName().equals("MainActivity")
                            || activity.getClass().getSimpleName().equals("SettingActivity")
                            || activity.getClass().getSimpleName().equals("LoginActivity"))) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
                break;

            case 1:
                postFail(message, code);
                break;

            case -100:
                postFail("发现新版本：" + message, code);
                break;
            default:
                postFail(message, code);
                break;
        }
        return null;
    }

    /**
     * Each failure calls both onFail overloads in that order; the two-argument one does nothing
     * unless a subclass overrides it to receive the code.
     */
    private T  postFail(final String msg, int code) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                JsonCallback.this.onFail(msg);
                JsonCallback.this.onFail(msg, code);
            }
        });
        return null;
    }


    private T processSuccess(JSONObject result, int id) {
        LogUtil.logError("1>>>>>");
        // Reads T from the direct superclass's type argument, so the callback must be a direct
        // subclass with a concrete type, as in new JsonCallback<UserRoot>() { }; a subclass
        // without a type argument fails this cast.
        final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogUtil.logError("2>>>>>");
        // The whole reply, envelope fields included, is handed to Gson, so T's fields map to
        // top-level keys.
        final T bean = transform(result.toString(), entityClass);
        LogUtil.logError("3>>>>>");
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                LogUtil.logError("4>>>>>");
                JsonCallback.this.onSuccess(bean, id);
            }
        });

        return bean;
    }


    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }

    /** Status 200: the whole reply parsed into T. */
    public abstract void onSuccess(T response, int id);

    /** Any other status: the server's message. */
    public abstract void onFail(String msg);

    public void onFail(String msg, int code) {
    }
}
