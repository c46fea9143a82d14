/*
 * Dialog click handler that finishes the stored BaseActivity, closing that screen.
 */
package app.util;

import android.view.View;

import cn.jalmerel.bidding.base.BaseActivity;

/**
 * 点击后结束Activity
 */
public class FinishClickListener implements DialogFactory.DialogClickListener {

    public final BaseActivity activity;

    public FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
