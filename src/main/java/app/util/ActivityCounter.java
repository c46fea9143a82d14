/*
 * Counts activities that have started and not yet stopped, and reports app-level transitions: the
 * count leaving zero means foreground, returning to zero means background, mirrored into
 * ForegroundMonitor.state.
 */
package app.util;

import android.app.Activity;

public class ActivityCounter extends LifecycleAdapter {

    public final ForegroundMonitor.ForegroundListener listener;
    /**
     * For example, A starts (count 1), B starts (count 2), then A stops (count 1); no listener
     * call fires after the first start.
     */
    public int startedCount = 0;

    public ActivityCounter(ForegroundMonitor.ForegroundListener listener) {
        this.listener = listener;
    }

    /**
     * First started activity: onForeground; last stopped activity: onBackground.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount == 0) {
            ForegroundMonitor.setState(0);
            listener.onForeground();
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            ForegroundMonitor.setState(1);
            listener.onBackground();
        }
    }

}
