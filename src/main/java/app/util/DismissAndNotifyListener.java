package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 关闭弹窗并通知点击监听
 */
public class DismissAndNotifyListener implements View.OnClickListener{

    /**
     * Runs dialog.z() and then forwards the click to clickListener, which may be null.
     */
    public final DialogFactory dialogHost;
    public final c_2 dialog;
    public final DialogFactory.DialogClickListener clickListener;

    public DismissAndNotifyListener(DialogFactory dialoger, c_2 dialog, DialogFactory.DialogClickListener listener) {
        this.dialogHost = dialoger;
        this.dialog = dialog;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // dialog.z() runs first, so the listener runs after it.
        dialog.z();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
