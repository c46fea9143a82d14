/*
 * Cancel handler: the stored DialogFactory reference is never read by this class, and the view
 * passed to onClick is ignored.
 */
package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 弹框取消按钮点击监听器
 */
public class PlainClickListenerTwo implements View.OnClickListener {
    /**
     * Only runs action.dismiss(); no listener is called.
     */
    public final MaterialDialog action;
    public final DialogFactory owner;

    public PlainClickListenerTwo(DialogFactory dialogFactory, MaterialDialog dismissible) {
        owner = dialogFactory;
        action = dismissible;
    }

    @Override
    public void onClick(View view) {
        action.dismiss();
    }
}
