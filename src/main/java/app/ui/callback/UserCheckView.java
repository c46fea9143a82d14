/*
 * View-side contract for running a user-info check and showing a short message.
 */
package app.ui.callback;

public interface UserCheckView {
    void checkUserInfo();
    void showToast(String message);
}
