/*
 * Click listener that closes the MaterialDialog handed to its constructor; the clicked view is
 * ignored, so one instance can serve several buttons.
 */
package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

public class DismissClickListener implements View.OnClickListener {
    public final DialogFactory dialog;
    public final MaterialDialog popup;

    public DismissClickListener(DialogFactory dialog, MaterialDialog base) {
        this.dialog = dialog;
        this.popup = base;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
