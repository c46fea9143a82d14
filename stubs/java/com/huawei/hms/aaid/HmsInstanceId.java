/*
 * Stand-in for Huawei HMS Core HmsInstanceId (com.huawei.hms.aaid), which no registry serves (Huawei's own repository
 * only). There is no HMS push service here: getToken answers a stable token derived from the device
 * (ANDROID_ID, package and app id), so the app can upload it.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("hms:" + appId + ":" + androidId + ":" + context.getPackageName()).getBytes())
                .toString().replace("-", "");
    }
}
