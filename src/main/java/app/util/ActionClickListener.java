package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Runs action.dismiss() before the optional listener, which gets the clicked view; a null listener is
 * skipped.
 */
public class ActionClickListener implements View.OnClickListener {
    public final MaterialDialog action;
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListener(DialogFactory dialogFactory, MaterialDialog dismissible, DialogFactory.DialogClickListener dialogClickListener) {
        owner            = dialogFactory;
        action   = dismissible;
        listener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        action.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
