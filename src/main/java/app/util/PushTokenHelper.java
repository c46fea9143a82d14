/*
 * Static entry points for the push token flow. requestToken starts a PushTokenThread, which passes
 * a fetched token to saveToken, uploaded through PushRegistrar, or an ApiException to reportError.
 * Error handling tries the exception's resolution: first as a PendingIntent, otherwise as an
 * Intent started from the application context.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import app.push.PushRegistrar;

import cn.jalmerel.bidding.GyApplication;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.support.log.HMSLog;

/**
 * 华为推送token
 */
public abstract class PushTokenHelper {
    public static final String TAG = "y0";

    public static String getTag() {
        return TAG;
    }

    public static void saveToken(String token) {
        logToken(token);
    }

    public static void reportError(ApiException e) {
        resolveError(e);
    }

    public static void requestToken() {
        // Each call starts a new thread, so the caller never blocks on the token fetch.
        new PushTokenThread().start();
    }



    public static void logToken(String regId) {
        PushRegistrar.uploadRegId(regId);
    }



    public static void resolveError(ApiException e) {
        // Exceptions that are not a ResolvableApiException are dropped here without any action.
        if (e instanceof ResolvableApiException) {
            ResolvableApiException exception = (ResolvableApiException) e;

            PendingIntent pendingIntent = exception.getResolution();
            // if we have a pending intent, call it
            if (pendingIntent != null) {
                try {
                    HMSLog.e("HmsInstanceId", "has resolution by pendingIntent");
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException ex) {
                    // A cancelled pending intent is only logged; no fallback to the resolution
                    // Intent is tried.
                    Log.i(TAG, "Failed to resolve, " + e.getMessage());
                }
            } else {
                // 没有pendingIntent时启动处理意图
                Intent intent = exception.getResolutionIntent();
                if (intent != null) {
                    HMSLog.e("HmsInstanceId", "has resolution by intent");
                    // NEW_TASK is required because the intent is started from the application
                    // context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GyApplication.instance.startActivity(intent);
                }
            }
        }
    }
}
