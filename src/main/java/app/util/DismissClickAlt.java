package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * Runs z() on dismissible when clicked, with no further callback.
 */
public class DismissClickAlt implements View.OnClickListener {

    public final DialogFactory dialog;
    public final c_2 dismissible;

    public DismissClickAlt(DialogFactory dialog, c_2 dismissible) {
        this.dialog = dialog;
        this.dismissible = dismissible;
    }

    @Override
    public void onClick(View v) {
        dismissible.z();
    }

}
