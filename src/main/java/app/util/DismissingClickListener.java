/*
 * Turns a DialogFactory.DialogClickListener into a View.OnClickListener that closes the given
 * MaterialDialog on every click. The DialogFactory reference is only stored.
 */
package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

public class DismissingClickListener implements View.OnClickListener {

    public final DialogFactory dialogHost;
    public final MaterialDialog dialog;
    public final DialogFactory.DialogClickListener clickListener;

    public DismissingClickListener(DialogFactory dialoger, MaterialDialog dialog, DialogFactory.DialogClickListener listener) {
        this.dialogHost = dialoger;
        this.dialog = dialog;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // dialog.dismiss() runs before the listener. A null listener means only that call happens.
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
