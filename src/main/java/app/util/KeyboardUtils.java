/*
 * Static helpers that reach the activity's InputMethodManager to hide the soft keyboard for a
 * view's window, or to give a rough check of whether it is showing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity context, View view) {
        // A null activity or view only logs an error; nothing is thrown and no keyboard call is
        // made.
        if (context == null || view == null) {
            LogUtil.logError("activity or view is null");
        } else {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShowing(Activity activity) {
        boolean isKeyboardShowing = false;
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false;
            }
            // Counts as showing when the input method manager is active and the window has a
            // focused view. With no decor view yet, the result is false.
            isKeyboardShowing = imm.isActive() && activity.getWindow().getCurrentFocus() != null;
        }
        return isKeyboardShowing;
    }

}
