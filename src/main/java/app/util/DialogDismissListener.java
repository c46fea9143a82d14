package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 点击时关闭对话框（无回调）
 */
public class DialogDismissListener implements View.OnClickListener {

    public final DialogFactory owner;
    public final MaterialDialog dialog;

    public DialogDismissListener(DialogFactory owner, MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Calls dismiss() on the dialog and nothing else, so no listener is notified.
        dialog.dismiss();
    }
}
