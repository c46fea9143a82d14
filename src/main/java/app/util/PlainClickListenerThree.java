package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * DialogFactory取消按钮监听器
 */
public class PlainClickListenerThree implements View.OnClickListener {
    /**
     * Only runs action.z() on click; there is no listener to notify.
     */
    public final DialogFactory owner;
    public final c_2 action;

    public PlainClickListenerThree(DialogFactory dialogFactory, c_2 cancelable) {
        owner = dialogFactory;
        action = cancelable;
    }

    @Override
    public void onClick(View view) {
        action.z();
    }
}
