package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * Runs z() on dismissible first, then the optional callback, so the callback always comes after
 * it.
 */
public class DismissAndNotifyClick implements View.OnClickListener {

    public final DialogFactory dialog;
    public final c_2 dismissible;
    public final DialogFactory.DialogClickListener callback;

    public DismissAndNotifyClick(DialogFactory dialog, c_2 dismissible, DialogFactory.DialogClickListener callback) {
        this.dialog = dialog;
        this.dismissible = dismissible;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dismissible.z();
        // A null callback is allowed; then only z() runs.
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
