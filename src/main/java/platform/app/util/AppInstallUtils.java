package platform.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a client app is installed on the device.
 */
public final class AppInstallUtils {

    private AppInstallUtils() {
    }

    /** True when the QQ client (com.tencent.mobileqq) is installed. */
    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
