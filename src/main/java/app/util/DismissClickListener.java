package app.util;

import android.view.View;

import i.a.a.c_2;

public class DismissClickListener implements View.OnClickListener {
    public final DialogFactory dialog;
    public final c_2 popup;

    public DismissClickListener(DialogFactory dialog, c_2 base) {
        this.dialog = dialog;
        this.popup = base;
    }

    @Override
    public void onClick(View v) {
        popup.z();
    }
}
