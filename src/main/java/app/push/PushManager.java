/*
 * Chooses one push channel for the device and sets it up. At startup, initPushService tests Huawei
 * EMUI, then vivo support, Heytap support and a Xiaomi manufacturer. It initialises the first
 * match, records its code in pushType on the shared instance, and falls back to JPush.
 * registerPush later reads that code to choose between a Huawei token request and PushRegistrar's
 * upload of a registration ID. Every branch other than JPush turns off JCollectionAuth.
 */
package app.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.util.PushTokenHelper;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.heytap.msp.push.HeytapPushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.List;

/**
 * getInstance returns one shared instance held by PushManagerHolder. The constructor is public, so
 * other instances can still be made.
 */
public class PushManager {

    // 小米
    public static final int PUSH_TYPE_MI = 102;

    //vivo
    public static final int PUSH_TYPE_VIVO = 104;

    //华为
    private static final int PUSH_TYPE_HUAWEI = 101;

    //OPPO (Heytap)
    public static final int PUSH_TYPE_HEYTAP = 105;
    //推送类型，为 0 时使用极光推送
    public int pushType = 0;

    public PushManager() {
    }

    /**
     * Static helper that forwards a title and content to the given manager's recordStatus. Both
     * SDK callbacks use it.
     */
    public static void notifyStatus(PushManager pushManager, String title, String content) {
        pushManager.recordStatus(title, content);
    }

    /**
     * Reads the hidden ro.build.hw_emui_api_level property through reflection on SystemProperties.
     * Any failure returns false, including an unset property whose empty text makes parseInt
     * throw.
     */
    public static Boolean isHuaweiEmui() {
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            String hwVersion = (String) getMethod.invoke(classType, "ro.build.hw_emui_api_level");
            // For example, a level of "9" returns true, while "5" or lower returns false.
            if (Integer.parseInt(hwVersion) > 5) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static PushManager getInstance() {
        return PushManagerHolder.getInstance();
    }

    public void registerPush(Activity activity) {
        // The type is read from the shared instance, because initPushService stored it there.
        if (PUSH_TYPE_HUAWEI == PushManager.getInstance().getPushType()) {
            PushTokenHelper.requestToken();
        } else {
            PushRegistrar.fetchAndUploadRegId(activity);
        }
    }

    public boolean isXiaomi() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String phoneModel = android.os.Build.MODEL;
        LogUtil.logInfo("Build.MANUFACTURER = " + manufacturer + " ," + "Build.MODEL = " + phoneModel);
        // An exact, case-sensitive match on "Xiaomi". A value such as "xiaomi" returns false.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.equals("Xiaomi")) {
            return true;
        }
        return false;
    }

    public final void recordStatus(String title, String message) {
    }

    public int getPushType() {
        return pushType;
    }

    public final void startLocalPush() {
        PushTokenHelper.requestToken();
    }

    public final void initJPush(Application app) {

        // Debug mode is on for any build that isn't a release build.
        JPushInterface.setDebugMode(!GyApplication.instance.isReleaseApp());
        // Collection auth is enabled before init here. Every other channel sets it to false.
        JCollectionAuth.setAuth(GyApplication.instance, true);
        JPushInterface.init(app);
    }

    public final void initHeytap(GyApplication app) {
        HeytapPushManager.init(app, true);
        HeytapPushManager.register(app,
                "YOUR_HEYTAP_APP_KEY",
                "YOUR_HEYTAP_APP_SECRET", new HeytapCallback(this));
    }

    /**
     * The order of the checks decides the channel, and the first match wins. A Huawei device that
     * also reports vivo support still gets Huawei. Processes other than the main one only disable
     * collection auth.
     */
    public void initPushService(GyApplication application, boolean isMainProcess) {

        if (isMainProcess) {
            if (isHuaweiEmui()) {
                JCollectionAuth.setAuth(application, false);
                PushManager.getInstance().setPushType(PushManager.PUSH_TYPE_HUAWEI);
                // The type is set before the token request, so code that reads pushType later sees
                // Huawei.
                startLocalPush();
            } else if (PushClient.getInstance(application).isSupport()) {
                JCollectionAuth.setAuth(application, false);
                initVivo(application);
                // The vivo type is recorded even if initVivo caught an exception.
                PushManager.getInstance().setPushType(PushManager.PUSH_TYPE_VIVO);
            } else if (HeytapPushManager.isSupportPush(application)) {
                JCollectionAuth.setAuth(application, false);
                initHeytap(application);
                PushManager.getInstance().setPushType(PushManager.PUSH_TYPE_HEYTAP);
            } else if (isXiaomi()) {
                JCollectionAuth.setAuth(application, false);
                initXiaomi(application);
                PushManager.getInstance().setPushType(PushManager.PUSH_TYPE_MI);

            } else {
                initJPush(application);
            }
        } else {
            // Outside the main process no push SDK is set up.
            JCollectionAuth.setAuth(application, false);
        }
    }

    /**
     * initialize must come before turnOnPush. VivoCallback reports the result.
     */
    public final void initVivo(GyApplication application) {
        try {
            PushClient.getInstance(application).initialize();
            PushClient.getInstance(application).turnOnPush(new VivoCallback(this));
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
    }

    public final void initXiaomi(GyApplication application) {
        // This is checked again here, independently of the isMainProcess flag passed to
        // initPushService.
        if (isMainProcess(application)) {
            // 仅在主进程注册小米推送
            MiPushClient.registerPush(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    /**
     * True only when a running process has this pid and the application's main process name.
     */
    public final boolean isMainProcess(GyApplication application) {
        ActivityManager am = ((ActivityManager) application
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
