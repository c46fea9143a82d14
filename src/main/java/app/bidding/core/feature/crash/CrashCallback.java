package app.bidding.core.feature.crash;

/**
 * What CrashHandler reports: its installation, each uncaught exception, and the exit that follows.
 */
public interface CrashCallback {

    void onInstalled();

    /** Every uncaught throwable, first. */
    void onException(Throwable throwable);

    /** The thread it was thrown on and the throwable, after onException. */
    void onUncaughtException(Thread t, Throwable e);

    /** Last: the process is to end. */
    void onExit(Throwable throwable);
}
