/*
 * Infers soft keyboard show and hide from changes in the height of the window's visible display
 * frame on each global layout pass. The first pass only records that height in the helper as a
 * baseline. Later passes compare against it and, when the height shrinks or grows by more than 200
 * pixels, report the difference to the helper's listener and move the baseline.
 */
package app.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * @description 监听键盘
 */
public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The helper's visibleHeight holds the last accepted visible-frame height and serves as the
     * baseline for the comparisons below.
     */
    public final SoftKeyBoardHelper owner;

    public KeyboardHeightListener(SoftKeyBoardHelper softKeyBoardHelper) {
        owner = softKeyBoardHelper;
    }

    @Override
    public void onGlobalLayout() {
        //判断window中顶层view的可视化高度
        Rect windowVisibleDisplayFrame = new Rect();
        //将当前window的可视区域的尺寸信息（长和宽）复制到Rect中
        SoftKeyBoardHelper.getDecorView(owner).getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
        //获取当前可视区域的高度（非键盘高度）
        int windowVisibleDisplayFrameHeight = windowVisibleDisplayFrame.height();
        System.out.println("" + windowVisibleDisplayFrameHeight);
        // A zero baseline means nothing is recorded yet, so the first measurement only seeds it
        // and fires no callback.
        if (SoftKeyBoardHelper.getVisibleHeight(owner) == 0) {
            SoftKeyBoardHelper.setVisibleHeight(owner, windowVisibleDisplayFrameHeight);
            return;
        }
        if (SoftKeyBoardHelper.getVisibleHeight(owner) == windowVisibleDisplayFrameHeight) {
            return;
        }
        //开始判断键盘状态：显示（弹出）/隐藏
        if (SoftKeyBoardHelper.getVisibleHeight(owner) - windowVisibleDisplayFrameHeight > 200) {//一般来说键盘的高度不可能回小于200像素的
            //键盘显示（弹出）
            //获取键盘的高度：原始窗口高度 - 当前可视区域的高度
            if (SoftKeyBoardHelper.getListener(owner) != null) {
                // Example: baseline 1920 and current 1100 give 820, which is over 200, so
                // onKeyboardShown(820) runs and the baseline becomes 1100.
                SoftKeyBoardHelper.getListener(owner).onKeyboardShown(SoftKeyBoardHelper.getVisibleHeight(owner) - windowVisibleDisplayFrameHeight);
            }
            // The baseline moves even with no listener set, so the next change is measured from
            // the new height.
            SoftKeyBoardHelper.setVisibleHeight(owner, windowVisibleDisplayFrameHeight);
        } else if (windowVisibleDisplayFrameHeight - SoftKeyBoardHelper.getVisibleHeight(owner) > 200) {
            //键盘隐藏
            if (SoftKeyBoardHelper.getListener(owner) != null) {
                SoftKeyBoardHelper.getListener(owner).onKeyboardHidden(windowVisibleDisplayFrameHeight - SoftKeyBoardHelper.getVisibleHeight(owner));
            }
            // A change of 200 or less in either direction leaves the baseline alone; 1920 to 1800
            // fires nothing and the next pass still compares with 1920.
            SoftKeyBoardHelper.setVisibleHeight(owner, windowVisibleDisplayFrameHeight);
        }
    }
}
