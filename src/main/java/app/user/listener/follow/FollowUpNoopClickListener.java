/*
 * Dialog button handler for the follow-up content screen. Its onClick body is empty, so pressing
 * that button runs no code in this class.
 */
package app.user.listener.follow;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;

public class FollowUpNoopClickListener implements DialogFactory.DialogClickListener {
    public final FollowUpContentActivity.NoopCallback source;

    public FollowUpNoopClickListener(FollowUpContentActivity.NoopCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
    }
}
