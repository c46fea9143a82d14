package logging;

import android.util.Log;

public class LogcatLogger implements Logger {
    private String tag;

    public LogcatLogger() {
        // The tag is read once here. Later changes do not reach this instance.
        tag=LogTag.TAG;
    }


    @Override
    public void logWithThrowable(String priority, Throwable thr) {
        // Logs at verbose level, using the priority argument as the message.
        Log.v(tag,priority,thr);
    }

    @Override
    public void logMessage(String priority) {
        Log.v(tag,priority);
    }
}
