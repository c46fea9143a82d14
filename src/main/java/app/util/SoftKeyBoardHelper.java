/*
 * Holds the state it shares with KeyboardHeightListener: the activity's decor view, the
 * visible-height baseline and the change listener. The constructor registers the layout listener
 * on the decor view's tree observer, and attach sets the change listener right after. The static
 * accessors let KeyboardHeightListener read and update that state.
 */
package app.util;

import android.app.Activity;
import android.view.View;

public class SoftKeyBoardHelper {
    /**
     * 软键盘显示的回调
     */
    public interface SoftKeyBoardChangeListener {
        /**
         *键盘被显示
         *
         * @param softKeyboardHeight 键盘的高度
         */
        void onKeyboardShown(int softKeyboardHeight);

        /**
         * 键盘被隐藏
         *
         * @param softKeyboardHeight 键盘的高度
         */
        void onKeyboardHidden(int softKeyboardHeight);
    }

    /**
     * 0 means no baseline yet; after that it holds the last accepted visible-frame height.
     */
    public int        visibleHeight;
    public View       decorView;
    public SoftKeyBoardChangeListener listener;

    public SoftKeyBoardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // The listener is registered for the life of the decor view's observer; this class never
        // removes it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));

    }

    public static View getDecorView(SoftKeyBoardHelper helper) {
        return helper.decorView;
    }

    public static int getVisibleHeight(SoftKeyBoardHelper helper) {
        return helper.visibleHeight;
    }

    public static int setVisibleHeight(SoftKeyBoardHelper helper, int height) {
        helper.visibleHeight = height;
        // Returns the height it stored; the callers shown here ignore the result.
        return height;
    }

    public static SoftKeyBoardChangeListener getListener(SoftKeyBoardHelper helper) {
        return helper.listener;
    }

    private void setOnSoftKeyBoardChangeListener(SoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 注册软键盘监听
     */
    public static void attach(Activity activity, SoftKeyBoardChangeListener listener) {
        // No reference to the helper is returned; it stays reachable through the registered layout
        // listener, which checks the change listener for null before each callback.
        new SoftKeyBoardHelper(activity).setOnSoftKeyBoardChangeListener(listener);
    }

}
