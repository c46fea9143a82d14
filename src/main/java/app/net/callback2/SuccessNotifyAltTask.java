/*
 * Runnable that writes a fixed debug log line and then passes the stored result object and int to
 * a BaseJsonCallback's onSuccess.
 */
package app.net.callback2;

import app.util.LogUtil;

public class SuccessNotifyAltTask implements Runnable {
    public final BaseJsonCallback callback;
    public final Object result;
    public final int code;

    public SuccessNotifyAltTask(BaseJsonCallback cb, Object result, int code) {
        this.callback = cb;
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        LogUtil.logError("4>>>>>");
        callback.onSuccess(result, code);
    }
}
