package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 点击时关闭对话框（无回调）
 */
public class DialogDismissListener implements View.OnClickListener {

    public final DialogFactory owner;
    public final c_2 dialog;

    public DialogDismissListener(DialogFactory owner, c_2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Calls z() on the dialog and nothing else, so no listener is notified.
        dialog.z();
    }
}
