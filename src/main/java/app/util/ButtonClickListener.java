package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 点击时关闭对话框并执行回调
 */
public class ButtonClickListener implements View.OnClickListener {

    public final DialogFactory owner;
    public final c_2 dialog;
    public final DialogFactory.DialogClickListener listener;

    public ButtonClickListener(DialogFactory owner, c_2 dialog,
                               DialogFactory.DialogClickListener listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // z() runs before the listener. A null listener is allowed, and then only z() runs.
        dialog.z();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
