/*
 * NetCallback.notifyFailure posts this to its Handler, so the three onFail overloads run in order,
 * narrowest first, on the Looper thread that created the callback.
 */
package app.net.callback2;

public class FailureNotifyTask implements Runnable {
    public final NetCallback callback;
    public final String msg;
    public final int code;
    public final String loginfo;

    public FailureNotifyTask(NetCallback cb, String msg, int code, String info) {
        this.callback = cb;
        this.msg = msg;
        this.code = code;
        this.loginfo = info;
    }

    @Override
    public void run() {
        callback.onFail(msg);
        callback.onFail(msg, code);
        callback.onFail(msg, code, loginfo);
    }
}
