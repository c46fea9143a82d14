package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * DialogFactory取消按钮监听器
 */
public class PlainClickListenerThree implements View.OnClickListener {
    /**
     * Only runs action.dismiss() on click; there is no listener to notify.
     */
    public final DialogFactory owner;
    public final MaterialDialog action;

    public PlainClickListenerThree(DialogFactory dialogFactory, MaterialDialog cancelable) {
        owner = dialogFactory;
        action = cancelable;
    }

    @Override
    public void onClick(View view) {
        action.dismiss();
    }
}
