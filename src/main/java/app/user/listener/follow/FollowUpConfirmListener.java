package app.user.listener.follow;

import android.app.Activity;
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
        // Same as FollowUpFinishListener: RESULT_OK is set before finish() so the caller
        // receives it.
        source.activity.setResult(Activity.RESULT_OK);
        source.activity.finish();
    }
}
