package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 关闭弹窗并通知点击监听
 */
public class DismissAndNotifyListener implements View.OnClickListener{

    /**
     * Runs dialog.dismiss() and then forwards the click to clickListener, which may be null.
     */
    public final DialogFactory dialogHost;
    public final MaterialDialog dialog;
    public final DialogFactory.DialogClickListener clickListener;

    public DismissAndNotifyListener(DialogFactory dialoger, MaterialDialog dialog, DialogFactory.DialogClickListener listener) {
        this.dialogHost = dialoger;
        this.dialog = dialog;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // dialog.dismiss() runs first, so the listener runs after it.
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
