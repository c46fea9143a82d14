/*
 * Dialog button handler for the inviting-friends screen. Its onClick body is empty, so pressing
 * that button runs no code in this class.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.InvitingFriendsActivity;

public class InvitingFriendsNoopClickListener implements DialogFactory.DialogClickListener {
    public final InvitingFriendsActivity.NoopCallback source;

    public InvitingFriendsNoopClickListener(InvitingFriendsActivity.NoopCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
    }
}
