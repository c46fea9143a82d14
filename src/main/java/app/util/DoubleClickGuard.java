/*
 * Filters repeated clicks on the same view within a time window, using static state shared by
 * every caller in the process.
 */
package app.util;

import android.util.Log;

/**
 * 防止按钮在短时间内被重复点击
 */
public abstract class DoubleClickGuard {

    public static long intervalMillis = 500;
    /**
     * 上次触发的时间
     */
    public static long lastClickTime;
    public static int lastClickId = -1;

    public static boolean isFastClick(int viewId) {
        return checkFastClick(viewId, intervalMillis);
    }

    /**
     * 同一按钮在间隔时间内再次点击时返回 true，点击不同按钮不受限制
     */
    public static boolean checkFastClick(int viewId, long intervalMillis) {
        long time = System.currentTimeMillis();
        long lastTime = lastClickTime;
        int lastClickId = DoubleClickGuard.lastClickId;
        // The lastTime > 0 check lets the very first click through. A blocked click does not
        // update the stored time, so with 500 ms a click at 1000 followed by one at 1300 is
        // blocked, and one at 1600 passes.
        if (lastClickId == viewId && lastTime > 0 && time - lastTime < intervalMillis) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        DoubleClickGuard.lastClickTime = time;
        DoubleClickGuard.lastClickId = viewId;
        return false;
    }
}
