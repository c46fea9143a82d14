/*
 * Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager (com.heytap.msp.push), which no registry
 * serves. Push is supported on OPPO, OnePlus and realme devices; register gives the device a stable id
 * derived from the device (ANDROID_ID and package), reported through onRegister and returned by
 * getRegisterID.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static boolean initialized;
    private static String registerId;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        String maker = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker);
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        final String packageName = context.getPackageName();
        final int code;
        if (initialized && isSupportPush(context)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            registerId = UUID.nameUUIDFromBytes(("heytap:" + appKey + ":" + androidId + ":" + packageName).getBytes())
                    .toString().replace("-", "");
            code = 0;
        } else {
            code = -1;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        callback.onRegister(code, registerId, packageName, packageName);
                    } else {
                        callback.onError(code, "push not supported", packageName, packageName);
                    }
                }
            });
        }
    }

    public static String getRegisterID() {
        return registerId;
    }
}
