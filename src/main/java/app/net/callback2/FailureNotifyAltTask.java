/*
 * Runnable that reports one failure to a BaseJsonCallback by calling its three onFail overloads in
 * order: message only, then message and code, then message, code and log text.
 */
package app.net.callback2;

public class FailureNotifyAltTask implements Runnable {
    public final BaseJsonCallback callback;
    public final String msg;
    public final int code;
    public final String loginfo;

    public FailureNotifyAltTask(BaseJsonCallback cb, String msg, int code, String info) {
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
