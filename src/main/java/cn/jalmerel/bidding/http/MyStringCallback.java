/*
 * Base OkHttpUtils string callback that checks the application's JSON status field "msg" and
 * passes the raw reply text on. Status 200 posts the whole decoded text to onSuccess and returns
 * it. Other statuses are mapped to a message taken from "msgbox" and posted to onFail, and status
 * 0 may also open the login screen. Unlike JsonCallback, it neither reads LoginState nor passes
 * the status code to onFail.
 */
package cn.jalmerel.bidding.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import cn.jalmerel.bidding.user.LoginActivity;
import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.StringUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回String类型
 *
 */
public abstract class MyStringCallback extends StringCallback {
    /**
     * Bound to the constructing thread's Looper; every onSuccess and onFail call goes through it.
     */
    private Handler mHandler = new Handler();


    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Unicode escapes are decoded before parsing, so both the JSON check and the text passed
        // to onSuccess use the decoded form.
        String string = StringUtils.unicodeToString(response.body().string());
        try {
            JSONObject result = new JSONObject(string);
            int code = result.getInt("msg");
            if (code == 200) {
                // The status is checked before the text is posted and returned, so onSuccess never
                // sees a non-200 reply.
                final String msg = string;
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        MyStringCallback.this.onSuccess(msg, id);
                    }
                });
                return string;
            } else {
               // Every non-200 code requires "msgbox". If it is missing, JSONException is thrown
               // and onFail is posted from the catch below.
               return processFail(code, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFail(e.getMessage());
        }
        // A malformed body or a missing "msg" returns null after posting onFail.
        return null;
    }


    private String processFail(int code, JSONObject result) throws JSONException {
        String message = result.getString("msgbox");
        switch (code) {
            // 系统错误
            case -1:
                // Example: status -1 with msgbox "x" yields onFail("系统错误：x"), -100 gets the
                // new-version prefix, and 0, 1 and any other code pass the message unchanged.
                postFail("系统错误：" + message);
                break;

            // 认证失败（未登录）
            case 0:
                postFail(message);
                // For status 0 the login screen opens over the top activity unless that activity
                // is MainActivity, SettingActivity or LoginActivity.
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
                postFail(message);
                break;

            case -100:
                postFail("发现新版本：" + message);
                break;
            default:
                postFail(message);
                break;
        }
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        LogUtil.logError("error------------> " + e.getMessage());
        // Empty messages and cancellations are dropped silently; every other error, socket-related
        // or not, reaches onFail with the exception's message.
        if (StringUtils.isEmpty(e.getMessage()) || e.getMessage().contains("Canceled")) {
        } else if (e.getMessage().contains("Socket")) {
            postFail(e.getMessage());
        } else {
            postFail(e.getMessage());
        }

    }

    /**
     * Posts instead of calling onFail, so the subclass code runs on the handler's thread.
     */
    private void postFail(final String msg) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MyStringCallback.this.onFail(msg);
            }
        });
    }

    /** Status 200: the whole reply text. */
    public abstract void onSuccess(String response, int id);

    /** Any other status: the server's message. */
    public abstract void onFail(String msg);
}
