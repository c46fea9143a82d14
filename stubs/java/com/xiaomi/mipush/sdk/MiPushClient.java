/*
 * Stand-in for the Xiaomi MiPush SDK's MiPushClient (com.xiaomi.mipush.sdk), which no registry serves
 * (vendor jar only). registerPush gives the device a stable id derived from the device (ANDROID_ID, app id
 * and package), which getRegId returns.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class MiPushClient {

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes(("mipush:" + appId + ":" + androidId + ":" + context.getPackageName()).getBytes())
                .toString().replace("-", "");
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
