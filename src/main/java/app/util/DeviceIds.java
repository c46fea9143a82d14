/*
 * Reads a device identifier from TelephonyManager for a SIM slot, trying a direct call first and
 * reflection second. getImei layers a lookup on top: it checks a value cached in shared
 * preferences, then a consent flag, then the platform getImei method, then the device ID. It
 * stores any real result so later calls skip the telephony service. Failures are swallowed and
 * become an empty string, null or the placeholder "imei", depending on the method.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jalmerel.bidding.GyApplication;

import java.lang.reflect.Method;

/**
 * 通过TelephonyManager获取设备Id等等
 */
public abstract class DeviceIds {

    /**
     * Falls back to reflection only when the direct call yields null or an empty string; the
     * reflected result is returned as is, even when it is also empty.
     */
    public static String getDeviceId(Context context, int phoneNumberSlot) {
        String target = DeviceIds.getDeviceIdDirect(context, phoneNumberSlot);
        if (TextUtils.isEmpty(target)) {
            target = DeviceIds.getDeviceIdReflect(context, phoneNumberSlot);
        }
        return target;
    }

    /**
     * Any failure ends in the catch and yields an empty string, including a missing method, a null
     * service, or a null return whose toString throws.
     */
    public static String getDeviceIdReflect(Context context, int phoneNumberSlot) {
        TelephonyManager tm;
        try {
            Context appContext = context.getApplicationContext();
            tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> clz = tm.getClass();
            Method m = clz.getMethod("getDeviceId", Integer.TYPE);
            Object obj = m.invoke(tm, phoneNumberSlot);
            return obj.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceIdDirect(Context context, int phoneNumberSlot) {
        String deviceid = "";
        try {
            Context appContext = context.getApplicationContext();
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceid = telephonyManager.getDeviceId(phoneNumberSlot);
            }
        } catch (Throwable e) {
        }
        return deviceid;
    }

    /**
     * Uses the caller's context rather than the application context, and returns null, not an
     * empty string, when the call fails.
     */
    public static String getImeiReflect(Context context, int slot) {

        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class<?> telephonyClass = TelephonyManager.class;
            Method getImei = telephonyClass.getMethod("getImei", int.class);
            getImei.setAccessible(true);
            imei = (String) getImei.invoke(telephonyManager, slot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getImei(Context context, int phoneNumberSlot, String stringDefault) {

        // A cached value is returned before the consent flag is ever read.
        String cachedImei = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getString("IMEI", "");
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        // Until the agreement flag is true, the telephony service is never queried and the
        // placeholder is returned.
        boolean agree_agreement = GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getBoolean("agree_agreement", false);
        if (!agree_agreement) {
            return "imei";
        }


        String imei = "";
        try {
            Context appContext = context.getApplicationContext();
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {

                //适配android8.0的手机
                if (Build.VERSION.SDK_INT >= 26) {
                    // API 26 and above call getImei through reflection on the runtime class, and
                    // API 21 to 25 go through getImeiReflect. Older releases leave imei empty.
                    imei = (String) telephonyManager.getClass().getMethod("getImei", int.class).invoke(telephonyManager, phoneNumberSlot);

                } else if (Build.VERSION.SDK_INT >= 21) {
                    imei = getImeiReflect(context, phoneNumberSlot);
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(imei)) {
            String deviceId = getDeviceId(context, phoneNumberSlot);
            // A device ID shorter than 15 characters is discarded; a 14-character value, for
            // example, leaves imei empty, so the placeholder is returned.
            if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 15) {
                imei = deviceId;
            }
        }

        // The placeholder is never cached, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(imei) && !imei.equals("imei")) {
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit().putString("IMEI", imei).apply();
        }
        if (TextUtils.isEmpty(imei)) {
            return "imei";
        }


        return imei;
    }
}
