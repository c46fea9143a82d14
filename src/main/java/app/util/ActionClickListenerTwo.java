package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 弹框确定按钮点击监听器
 */
public class ActionClickListenerTwo implements View.OnClickListener {
    /**
     * Behaves like ActionClickListener: action.z() runs first, then the listener with the same
     * view unless it is null.
     */
    public final c_2 action;
    /**
     * 按钮点击监听
     */
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListenerTwo(DialogFactory dialogFactory, c_2 dismissible, DialogFactory.DialogClickListener dialogClickListener) {
        owner            = dialogFactory;
        action   = dismissible;
        listener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        action.z();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
