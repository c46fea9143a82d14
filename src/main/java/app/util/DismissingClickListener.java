package app.util;

import android.view.View;

import i.a.a.c_2;

public class DismissingClickListener implements View.OnClickListener {

    public final DialogFactory dialogHost;
    public final c_2 dialog;
    public final DialogFactory.DialogClickListener clickListener;

    public DismissingClickListener(DialogFactory dialoger, c_2 dialog, DialogFactory.DialogClickListener listener) {
        this.dialogHost = dialoger;
        this.dialog = dialog;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // dialog.z() runs before the listener. A null listener means only that call happens.
        dialog.z();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
