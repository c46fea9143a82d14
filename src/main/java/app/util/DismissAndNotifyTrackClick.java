package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Runs dismiss() on dismissible first, then the optional callback, so the callback always comes after
 * it.
 */
public class DismissAndNotifyTrackClick implements View.OnClickListener {

    public final DialogFactory dialog;
    public final MaterialDialog dismissible;
    public final DialogFactory.DialogClickListener callback;

    public DismissAndNotifyTrackClick(DialogFactory dialog, MaterialDialog dismissible, DialogFactory.DialogClickListener callback) {
        this.dialog = dialog;
        this.dismissible = dismissible;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dismissible.dismiss();
        // A null callback is allowed; then only dismiss() runs.
        if (callback != null) {
            callback.onClick(v);
        }
    }
}
