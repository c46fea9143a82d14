/*
 * Logging helpers that tag each message with the calling file and prefix it with the caller's
 * method and line, read from a fresh stack trace. isEnabled returns false, so every log call
 * returns before doing any work.
 */
package app.util;

import android.util.Log;

public abstract class LogUtil {

    /**
     * Set by captureCaller and read by formatMessage, so each log call must run the two in that
     * order.
     */
    public static int lineNumber;
    public static String methodName;
    public static String fileName;

    public static boolean isEnabled() {
        return false;
    }

    public static void logDebug(String str) {
        if (!isEnabled()) {
            return;
        }
        captureCaller(new Throwable().getStackTrace());
        Log.d(fileName, formatMessage(str));
    }

    public static void logError(String str) {
        if (!isEnabled()) {
            return;
        }
        captureCaller(new Throwable().getStackTrace());
        Log.e(fileName, formatMessage(str));
    }

    public static void logInfo(String str) {
        if (!isEnabled()) {
            return;
        }
        captureCaller(new Throwable().getStackTrace());
        Log.i(fileName, formatMessage(str));
    }

    // element 1 is the caller of the logging method
    public static void captureCaller(StackTraceElement[] traceElements) {
        fileName = traceElements[1].getFileName();
        lineNumber = traceElements[1].getLineNumber();
        methodName = traceElements[1].getMethodName();
    }

    public static String formatMessage(String str) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]").append(str);
        return buffer.toString();
    }

}
