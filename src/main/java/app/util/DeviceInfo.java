/*
 * Static helpers that return device identifiers and app version data, mostly cached in the
 * preferences file "is_first_install". Each identifier getter first returns a non-empty cached
 * value. Otherwise it reads the real source only when its PhoneDevice argument is "1", and for MAC
 * and OAID only when the agree_agreement flag is also set. In other cases it returns a fixed
 * placeholder that is not cached, so later calls try again. isDeviceIdOdd reads the DEVICE_ID that
 * getDeviceId stores, so it returns false until a value has been saved.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.filter.OaidFetcher;

import cn.jalmerel.bidding.GyApplication;

import java.net.SocketException;
import java.util.UUID;

/**
 * 设备信息收集工具
 * 收集设备标识、版本号等信息
 */
public abstract class DeviceInfo {

    /**
     * The Android ID is cached under ANDROID_ID only when the system returns a non-empty value. A
     * PhoneDevice other than "1", or an empty system value, yields "AndroidId" and nothing is
     * cached.
     */
    public static String GetAndroidId(Context mContext, String PhoneDevice) {
        //SharedPreferences 获取缓存
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE);
        String AndroidId = prefs.getString("ANDROID_ID", "");

        if (!TextUtils.isEmpty(AndroidId)) {
            return AndroidId;
        }

        // The isEmpty test keeps a null PhoneDevice from reaching equals; the other getters use
        // the same guard.
        if (!TextUtils.isEmpty(PhoneDevice) && PhoneDevice.equals("1")) {
            //AndroidId 获取
            AndroidId = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } else {
            return "AndroidId";
        }

        if (!TextUtils.isEmpty(AndroidId)) {
            //存入 SharedPreferences
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE)
                    .edit().putString("ANDROID_ID", AndroidId).apply();
            return AndroidId;
        }

        return "AndroidId";
    }

    public static String getInstallChannel(Context mContext) {
        // "website" survives only if the lookup throws or metaData is absent. When metaData exists
        // but has no InstallChannel key, Bundle.getString returns null, and that null is returned.
        String InstallChannel = "website";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    InstallChannel = appInfo.metaData.getString("InstallChannel");
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return InstallChannel;
    }

    /**
     * Sources are tried in order: the cache, then the IMEI from TelephonyManager when PhoneDevice
     * is "1", then a random UUID.
     */
    public static String getDeviceId(Context mContext, String PhoneDevice) {
        //SharedPreferences 获取缓存
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE);
        String DeviceId = prefs.getString("DEVICE_ID", "");

        if (!TextUtils.isEmpty(DeviceId)) {
            return DeviceId;
        }

        if (!TextUtils.isEmpty(PhoneDevice) && PhoneDevice.equals("1")) {
            //IMEI 获取
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                if (telephonyManager != null) {
                    DeviceId = telephonyManager.getDeviceId();
                }
                if (!TextUtils.isEmpty(DeviceId)) {
                    // A non-empty IMEI is returned here, before the cache write below, so it is
                    // not stored and is read again on each call. Only a generated UUID ends up in
                    // DEVICE_ID.
                    return DeviceId;
                } else {
                    DeviceId = UUID.randomUUID().toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception from the read, such as a SecurityException when the phone
                // permission is missing, returns "deviceId" without caching it.
                return "deviceId";
            }
        } else {
            // Once this UUID is saved, every later call returns it from the cache.
            DeviceId = UUID.randomUUID().toString();
        }

        if (!TextUtils.isEmpty(DeviceId)) {
            //存入 SharedPreferences
            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE)
                    .edit().putString("DEVICE_ID", DeviceId).apply();
        }

        return DeviceId;
    }

    /**
     * Lookup order is the in-memory value on GyApplication.instance, then PHONE_UUID in
     * preferences, then a new random UUID that is saved. The result is passed back through
     * setPhoneUuid, so later calls stop at the first check. The read goes through
     * GyApplication.instance, while the preferences and the setter use the application argument.
     */
    public static String getPhoneUuid(GyApplication application) {
        String phoneUuid = GyApplication.instance.getPhoneUuid();
        if (TextUtils.isEmpty(phoneUuid)) {
            SharedPreferences prefs = application.getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
            phoneUuid = prefs.getString("PHONE_UUID", null);
            if (TextUtils.isEmpty(phoneUuid)) {
                phoneUuid = UUID.randomUUID().toString();
                prefs.edit().putString("PHONE_UUID", phoneUuid).apply();
            }
            application.setPhoneUuid(phoneUuid);
        }
        return phoneUuid;
    }

    public static String getMacAddress(String PhoneDevice) {
        //SharedPreferences 获取缓存
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE);
        String macAddress = prefs.getString("MAC_ADDRESS", "");

        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        boolean isAgreed = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE)
                .getBoolean("agree_agreement", false);

        // 仅在同意协议后从 wlan0 网卡读取，否则返回固定值
        if (!TextUtils.isEmpty(PhoneDevice)
                && PhoneDevice.equals("1")
                && isAgreed) {
            try {
                // Only the interface named wlan0, in any letter case, is used. If none has a
                // hardware address, the loop ends and the uncached "mac" is returned.
                java.util.List<java.net.NetworkInterface> all = java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces());
                for (java.net.NetworkInterface nif : all) {
                    if (nif == null
                            || TextUtils.isEmpty(nif.getName())
                            || !"wlan0".equalsIgnoreCase(nif.getName())) {
                        continue;
                    }

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two upper-case hex digits and a colon, and the
                            // Formatter prints a negative byte as its unsigned value. For bytes
                            // 0x0A and 0xFF the builder holds "0A:FF:", and removing the trailing
                            // colon gives "0A:FF".
                            mac.append(String.format("%02X:", b));
                        }
                        if (mac.length() > 0) {
                            mac.deleteCharAt(mac.length() - 1);
                        }
                        if (!TextUtils.isEmpty(mac.toString())) {
                            //存入 SharedPreferences
                            GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE)
                                    .edit().putString("MAC_ADDRESS", mac.toString()).apply();
                        }
                        return mac.toString();
                    }
                }
            } catch (SocketException ex) {
                // A SocketException while listing interfaces is logged and ends in the uncached
                // "mac".
                ex.printStackTrace();
            }
        } else {
            return "mac";
        }

        return "mac";
    }

    /**
     * Without a cached value, and only when agreement is set, an OaidFetcher is started. Its
     * callback stores a non-empty result in ApiRequest.ApiConfig.oaid and under OA_ID, then calls
     * GyApplication.getAppVersion. This call returns "oaid" in every uncached case, so only later
     * calls see the fetched value.
     */
    public static String getOaid(Context context, String PhoneDevice) {
        //SharedPreferences 获取缓存
        SharedPreferences prefs = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE);
        String oaid = prefs.getString("OA_ID", "");

        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        // 同意协议后才异步获取 OAID，本次调用返回固定值
        boolean isAgreed = GyApplication.instance.getSharedPreferences(
                "is_first_install", Context.MODE_PRIVATE).getBoolean("agree_agreement", false);
        if (isAgreed) {
            try {
                OaidFetcher oaidFetcher = new OaidFetcher(fetchedOaid -> {
                    if (!TextUtils.isEmpty(fetchedOaid)) {
                        ApiRequest.ApiConfig.oaid = fetchedOaid;
                        //存入 SharedPreferences
                        GyApplication.instance.getSharedPreferences("is_first_install", Context.MODE_PRIVATE)
                                .edit().putString("OA_ID", fetchedOaid).apply();
                        GyApplication.getAppVersion();
                    }
                });
                oaidFetcher.fetch(context);
            } catch (Exception ex) {
                // Exceptions from creating or starting the fetcher are logged and swallowed, and
                // the placeholder is still returned.
                ex.printStackTrace();
            }
        }
        return "oaid";
    }

    public static int getVersionCode(Context mContext) {
        // This default is returned only when the package lookup throws NameNotFoundException.
        int versionCode = 31540;
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Callers get null when the package lookup fails.
        return null;
    }

    /**
     * The last character of the cached DEVICE_ID is parsed as a hex digit and its low bit is
     * tested. A UUID ending in "b" gives 11, which is odd, so the result is true; one ending in
     * "4" gives false. An empty cache gives false. So does a last character that is not a hex
     * digit, such as "z", through the caught NumberFormatException.
     */
    public static boolean isDeviceIdOdd() {
        try {
            // 从缓存获取设备ID
            String deviceId = GyApplication.instance.getSharedPreferences(
                    "is_first_install", Context.MODE_PRIVATE)
                    .getString("DEVICE_ID", "");

            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }

            // 取最后一位，按十六进制判断奇偶性
            String lastChar = deviceId.substring(deviceId.length() - 1);
            int num = Integer.parseInt(lastChar, 16);

            return (num & 1) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
