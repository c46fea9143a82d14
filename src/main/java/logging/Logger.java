package logging;

/**
 * The argument named priority carries the message text itself.
 */
public interface Logger {
    void logWithThrowable(String priority, Throwable thr);

    void logMessage(String priority);
}
