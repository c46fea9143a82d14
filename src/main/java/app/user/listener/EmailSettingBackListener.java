/*
 * Dialog button handler that finishes the email settings activity held by its BackCallback as soon
 * as the button is pressed, and does no other work.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.EmailSettingActivity;

public class EmailSettingBackListener implements DialogFactory.DialogClickListener {
    public final EmailSettingActivity.BackCallback source;

    public EmailSettingBackListener(EmailSettingActivity.BackCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        source.activity.finish();
    }
}
