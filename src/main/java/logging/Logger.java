/*
 * Logging contract taking either a plain message or a message with a throwable.
 */
package logging;

public interface Logger {
    void logWithThrowable(String message, Throwable thr);

    void logMessage(String message);
}
