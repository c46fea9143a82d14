/*
 * Collects PopupWindow settings in public fields and turns them into a window in
 * obtainPopupWindow. Builder sets focus, outside touch and layout id, and build() creates the
 * window at once. show and dismiss only act after that point and do nothing before it. Other
 * fields can be set directly on the instance, but only values set before obtainPopupWindow reach
 * the window.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupBuilder {
    public Context context;// 上下文环境

    public PopupWindow popupWindow;// 弹出框对象

    public View contentView;// 弹出框要显示的内容视图
    public boolean focusable = true;//是否获取焦点，默认为ture
    public boolean outsideTouchable = true;//点击外部是否可消失，默认为true
    public int width;// 宽度
    public int height;// 高度

    /**
     * Here and in the other int options, -1 means unset, so those options stay at PopupWindow's
     * defaults.
     */
    public int layoutId = -1;// 要显示内容的布局文件id

    //动画风格
    public int animationStyle = -1;

    public boolean clippingEnabled = true;
    //是否忽略脸颊误触
    public boolean ignoreCheekPress = false;

    //输入法
    public int inputMethodMode = -1;

    //是否可以接受触摸事件
    public boolean touchable = true;


    //软键盘显示模式
    public int softInputMode = -1;

    public View.OnTouchListener touchListener;

    public PopupWindow.OnDismissListener dismissListener;

    public static class Builder {

        public PopupBuilder popup;

        /**
         * The Placeholder argument is ignored, so this behaves the same as the one-argument
         * constructor.
         */
        public Builder(Context context) {
            popup = new PopupBuilder(context, null);
        }

        public PopupBuilder build() {
            popup.obtainPopupWindow();
            return popup;
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        /**
         * 设置点击PopWindow之外的地方可消失
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 设置内容视图
         */
        public Builder setLayoutId(int layoutId) {
            popup.layoutId = layoutId;
            // Clearing contentView makes obtainPopupWindow inflate the new layout instead of
            // reusing an earlier view.
            popup.contentView = null;
            return this;
        }

    }


    public PopupBuilder(Context context, Placeholder placeholder) {
        this(context);
    }

    public PopupBuilder(Context context) {
        this.context = context;
    }

    /**
     * The flags set here are applied before focus, background and outside touch, which
     * obtainPopupWindow sets afterwards.
     */
    public final void applyOptions(PopupWindow mPopupWindow) {
        mPopupWindow.setClippingEnabled(this.clippingEnabled);
        if (this.ignoreCheekPress) {
            mPopupWindow.setIgnoreCheekPress();
        }
        if (this.inputMethodMode != -1) {
            mPopupWindow.setInputMethodMode(this.inputMethodMode);
        }
        if (this.softInputMode != -1) {
            mPopupWindow.setSoftInputMode(this.softInputMode);
        }
        if (this.dismissListener != null) {
            mPopupWindow.setOnDismissListener(this.dismissListener);
        }
        if (this.touchListener != null) {
            mPopupWindow.setTouchInterceptor(this.touchListener);
        }
        mPopupWindow.setTouchable(this.touchable);
    }

    public final PopupWindow obtainPopupWindow() {
        // 加载弹出框的布局
        if (contentView == null) {
            // With neither a layout id nor a content view set, inflating id -1 fails with a
            // resource exception, so one of them must be provided.
            contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
        }
        // A fixed size is used only when both dimensions are non-zero; a single zero dimension
        // makes both wrap content.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            // 设置弹出框的宽度和高度
            popupWindow = new PopupWindow(contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // 设置弹出框弹出时和消失时的动画效果
        if (this.animationStyle != -1) {
            popupWindow.setAnimationStyle(this.animationStyle);
        }
        applyOptions(popupWindow);

        // 设置弹出框可获得焦点
        popupWindow.setFocusable(this.focusable);
        // 设置弹出框的背景图片
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出框在点击弹出框外部的时候隐藏
        popupWindow.setOutsideTouchable(outsideTouchable);

        // 获取弹出框布局的测量宽高
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(
                    View.MeasureSpec.makeMeasureSpec(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            // The measured size is stored back into width and height, so a later obtainPopupWindow
            // call builds a window with that fixed size.
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();

        return popupWindow;
    }

    public PopupBuilder show(View parent, int gravity, int x, int y) {
        // Does nothing until build or obtainPopupWindow has created the window, and returns this
        // for chaining.
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
