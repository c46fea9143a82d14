package app.user.listener.follow;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;

public class FollowUpConfirmListener implements DialogFactory.DialogClickListener {
    public final FollowUpContentActivity.ActionCallback source;

    public FollowUpConfirmListener(FollowUpContentActivity.ActionCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Same as FollowUpFinishListener: RESULT_OK (-1) is set before finish() so the caller
        // receives it.
        source.activity.setResult(-1);
        source.activity.finish();
    }
}
