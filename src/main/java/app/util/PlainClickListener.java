package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 弹框取消点击监听器
 */
public class PlainClickListener implements View.OnClickListener {
    /**
     * Only runs action.z(); unlike the confirm listeners, it notifies no callback.
     */
    public final c_2 action;
    public final DialogFactory owner;

    public PlainClickListener(DialogFactory dialogFactory, c_2 dismissible) {
        owner = dialogFactory;
        action = dismissible;
    }

    @Override
    public void onClick(View view) {
        action.z();
    }
}
