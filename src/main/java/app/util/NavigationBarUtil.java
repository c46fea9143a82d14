/*
 * Decides whether a software navigation bar is showing. hasNavigationBar first rejects the case
 * where the system declares no bar height. It then rejects vendor settings, checked through
 * RomUtils, that shrink the bar or replace it with gestures. Finally it compares the real display
 * size with the size the app can use.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public abstract class NavigationBarUtil {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasNavigationBar(Context context) {
        int navBarHeight = getNavigationBarHeight(context);
        // A missing navigation_bar_height resource, or a zero height, means no bar.
        if (navBarHeight == 0) {
            return false;
        }
        //华为
        if (RomUtils.isHuawei() && isNavBarMinMode(context)) {
            return false;
        }
        //小米
        if (RomUtils.isMiui() && isForceFsgNavBar(context)) {
            return false;
        }
        //vivo
        if (RomUtils.isVivo() && isGestureNavigation(context)) {
            return false;
        }
        return hasNavigationBarByMetrics(context);
    }

    /**
     * Real metrics include system decorations while getMetrics leaves them out; a positive gap on
     * either axis is taken as a bar.
     */
    public static boolean hasNavigationBarByMetrics(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;

        display.getMetrics(dm);
        int displayHeight = dm.heightPixels;
        int displayWidth = dm.widthPixels;
        // Portrait compares heights and landscape compares widths. If the usable size plus the
        // status bar height already exceeds the real size, the gap is too small to hold a bar; for
        // example, real 2400, usable 2340 and status bar 80 give 2420 > 2400, so the result is
        // false.
        if (displayHeight > displayWidth) {
            if (displayHeight + StatusBarUtils.getStatusBarHeight(context) > realHeight){
                return false;
            }
        } else {
            if (displayWidth + StatusBarUtils.getStatusBarHeight(context)>realWidth){
                return false;
            }
        }

        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height","dimen","android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static boolean isNavBarMinMode(Context context) {
        // Read from System settings before API 21 and from Global settings from 21 on; a missing
        // key counts as 0, meaning off.
        return Build.VERSION.SDK_INT < 21 ?
        Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0 :
        Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isForceFsgNavBar(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    public static boolean isGestureNavigation(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) != 0;
    }

}
