package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 弹框确定按钮点击监听器
 */
public class ActionClickListenerAlt implements View.OnClickListener {
    /**
     * Same behaviour as ActionClickListener: action.z() runs first, then the listener if it is not
     * null.
     */
    public final c_2 action;
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListenerAlt(DialogFactory dialogFactory, c_2 dismissible, DialogFactory.DialogClickListener dialogClickListener) {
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
