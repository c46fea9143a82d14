/*
 * Static getters for the device brand, model and Android release string from android.os.Build.
 */
package app.util;

import android.os.Build;

public abstract class DeviceInfo2 {

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * @return 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;

    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
