/*
 * Listener for an asynchronous task that yields a T: lifecycle calls (start, status with progress,
 * finish) and three outcomes (success value, failure message, exception).
 */
package app.net.callback;

public interface ResultCallback<T> {

    public void onStart();
    public void onStatus(String errorInfo, int curProgress);
    public void onFinish();

    public void onSuccess(T t);
    public void onFailure(String error);

    public void onError(Exception e);
}
