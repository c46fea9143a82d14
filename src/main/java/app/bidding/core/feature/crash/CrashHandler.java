package app.bidding.core.feature.crash;

import android.content.Context;

/**
 * Installs the process-wide handler for uncaught exceptions and reports them to a CrashCallback.
 */
public final class CrashHandler {

    private CrashHandler() {
    }

    public static void init(Context context, final CrashCallback callback) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    callback.onException(e);
                    callback.onUncaughtException(t, e);
                } catch (Throwable ignored) {
                    // the exit below must still happen
                }
                callback.onExit(e);
            }
        });
        callback.onInstalled();
    }
}
