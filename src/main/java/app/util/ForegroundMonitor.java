/*
 * Holds the app's foreground state and installs an ActivityCounter as lifecycle callback; the
 * counter writes the state through setState and reports transitions to the ForegroundListener.
 */
package app.util;

import android.app.Application;

public abstract class ForegroundMonitor {

    public static int state; // 0 started; 1 stopped
    public static int setState(int state) {
        ForegroundMonitor.state = state;
        return state;
    }

    public static void registerForeground(Application app, ForegroundListener listener) {
        app.registerActivityLifecycleCallbacks(new ActivityCounter(listener));
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

}
