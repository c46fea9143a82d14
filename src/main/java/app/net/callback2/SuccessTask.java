/*
 * Runnable that delivers a string reply to BaseStringCallback.onSuccess when a Handler runs it.
 */
package app.net.callback2;

public class SuccessTask implements Runnable {
    public final String body;
    public final BaseStringCallback callback;
    /**
     * Receives the request id from parseNetworkResponse and passes it to onSuccess as its id.
     */
    public final int code;

    public SuccessTask(BaseStringCallback callback, String successBody, int code) {
        this.callback = callback;
        this.body = successBody;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onSuccess(body, code);
    }
}
