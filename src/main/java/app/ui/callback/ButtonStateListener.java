/*
 * Callback contract letting a view change a button's type and text and react to a start event.
 */
package app.ui.callback;

public interface ButtonStateListener {
    void showButtonType(int type);
    void onStart();
    void setButtonText(String text);
}
