/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: login through QQ or WeChat. Their SDKs are not in this build, so every login answers
 * onError("not available") through the listener, on the main thread.
 */
package me.shaohui.shareutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.login.LoginListener;

public class LoginUtil {

    public static void login(Activity activity, int platform, final LoginListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new Exception("登录不可用 (not available)"));
            }
        });
    }
}
