/*
 * Holds the shared, writable log tag that LogcatLogger copies when it is built.
 */
package logging;

public abstract class LogTag {
    public static String TAG = "Job";
}
