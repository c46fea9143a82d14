package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 点击时关闭对话框并执行回调
 */
public class ButtonClickListener implements View.OnClickListener {

    public final DialogFactory owner;
    public final MaterialDialog dialog;
    public final DialogFactory.DialogClickListener listener;

    public ButtonClickListener(DialogFactory owner, MaterialDialog dialog,
                               DialogFactory.DialogClickListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // dismiss() runs before the listener. A null listener is allowed, and then only dismiss() runs.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
