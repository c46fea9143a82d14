package app.util;

import android.view.View;

import i.a.a.c_2;

/**
 * 弹框取消按钮点击监听器
 */
public class PlainClickListenerTwo implements View.OnClickListener {
    /**
     * Only runs action.z(); no listener is called.
     */
    public final c_2 action;
    public final DialogFactory owner;

    public PlainClickListenerTwo(DialogFactory dialogFactory, c_2 dismissible) {
        owner = dialogFactory;
        action = dismissible;
    }

    @Override
    public void onClick(View view) {
        action.z();
    }
}
