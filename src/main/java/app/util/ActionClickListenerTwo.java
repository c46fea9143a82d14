package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 弹框确定按钮点击监听器
 */
public class ActionClickListenerTwo implements View.OnClickListener {
    /**
     * Behaves like ActionClickListener: action.dismiss() runs first, then the listener with the same
     * view unless it is null.
     */
    public final MaterialDialog action;
    /**
     * 按钮点击监听
     */
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListenerTwo(DialogFactory dialogFactory, MaterialDialog dismissible, DialogFactory.DialogClickListener dialogClickListener) {
        owner            = dialogFactory;
        action   = dismissible;
        listener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        action.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
