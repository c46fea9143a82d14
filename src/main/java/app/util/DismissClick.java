/*
 * Click listener that only dismisses the given MaterialDialog; the DialogFactory reference is
 * stored, but the click never uses it.
 */
package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Runs dismiss() on dismissible when clicked, with no further callback.
 */
public class DismissClick implements View.OnClickListener {

    public final DialogFactory dialog;
    public final MaterialDialog dismissible;

    public DismissClick(DialogFactory dialog, MaterialDialog dismissible) {
        this.dialog = dialog;
        this.dismissible = dismissible;
    }

    @Override
    public void onClick(View v) {
        dismissible.dismiss();
    }
}
