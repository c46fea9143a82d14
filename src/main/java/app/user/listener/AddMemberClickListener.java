/*
 * Dialog button handler that, when pressed, asks AddMemberActivity to run its delete step on the
 * activity held by the stored ClickCallback.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.AddMemberActivity;

public class AddMemberClickListener implements DialogFactory.DialogClickListener {
    public final AddMemberActivity.ClickCallback source;

    public AddMemberClickListener(AddMemberActivity.ClickCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        AddMemberActivity.triggerDelete(source.activity);
    }
}
