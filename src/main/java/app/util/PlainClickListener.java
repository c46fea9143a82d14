package app.util;

import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 弹框取消点击监听器
 */
public class PlainClickListener implements View.OnClickListener {
    /**
     * Only runs action.dismiss(); unlike the confirm listeners, it notifies no callback.
     */
    public final MaterialDialog action;
    public final DialogFactory owner;

    public PlainClickListener(DialogFactory dialogFactory, MaterialDialog dismissible) {
        owner = dialogFactory;
        action = dismissible;
    }

    @Override
    public void onClick(View view) {
        action.dismiss();
    }
}
