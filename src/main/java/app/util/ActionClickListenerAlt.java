/*
 * Confirm-button handler for a MaterialDialog: the dialog is closed first, so the callback runs
 * with it already dismissed. The DialogFactory reference is only stored by this class, and a null
 * listener makes the click a plain close.
 */
package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 弹框确定按钮点击监听器
 */
public class ActionClickListenerAlt implements View.OnClickListener {
    /**
     * Same behaviour as ActionClickListener: action.dismiss() runs first, then the listener if it is not
     * null.
     */
    public final MaterialDialog action;
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListenerAlt(DialogFactory dialogFactory, MaterialDialog dismissible, DialogFactory.DialogClickListener dialogClickListener) {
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
