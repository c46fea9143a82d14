/*
 * Single-method callback signalling that an operation succeeded.
 */
package app.ui.callback;

public interface SuccessListener {
    void onSuccess();
}
