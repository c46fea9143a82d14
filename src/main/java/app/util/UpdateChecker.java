/*
 * Starts the Huawei app update check for the application and hands the result to
 * UpdateCheckCallback, which logs under TAG.
 */
package app.util;

import cn.jalmerel.bidding.GyApplication;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;

/**
 * 华为应用市场更新检查器
 */
public abstract class UpdateChecker {

    public static final String TAG = "g";

    /**
     * 发起更新检查
     */
    public static void checkUpdate(GyApplication context) {
        AppUpdateClient mClient = JosApps.getAppUpdateClient(context);
        // Passing the application makes the callback's weak reference point at the application
        // itself.
        mClient.checkAppUpdate(context, new UpdateCheckCallback(context));
    }

    public static String getTag() {
        return TAG;
    }
}
