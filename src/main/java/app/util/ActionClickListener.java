package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * Runs action.z() before the optional listener, which gets the clicked view; a null listener is
 * skipped.
 */
public class ActionClickListener implements View.OnClickListener {
    public final c_2 action;
    public final DialogFactory.DialogClickListener listener;
    public final DialogFactory owner;

    public ActionClickListener(DialogFactory dialogFactory, c_2 dismissible, DialogFactory.DialogClickListener dialogClickListener) {
        owner            = dialogFactory;
        action   = dismissible;
        listener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        action.z();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
