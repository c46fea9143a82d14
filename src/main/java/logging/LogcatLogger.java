/*
 * Implements Logger by writing both message forms to Android logcat under one tag.
 */
package logging;

import android.util.Log;

public class LogcatLogger implements Logger {
    private String tag;

    public LogcatLogger() {
        // The tag is copied once, so later changes to LogTag.TAG leave this instance unchanged.
        tag=LogTag.TAG;
    }


    @Override
    public void logWithThrowable(String message, Throwable thr) {
        // Logs at verbose level.
        Log.v(tag,message,thr);
    }

    @Override
    public void logMessage(String message) {
        Log.v(tag,message);
    }
}
