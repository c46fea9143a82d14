/*
 * Dialog button handler that ends the follow-up content activity held by its ActionCallback with
 * RESULT_OK. This lets the activity that started it see a successful result.
 */
package app.user.listener.follow;

import android.app.Activity;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;

public class FollowUpFinishListener implements DialogFactory.DialogClickListener {
    public final FollowUpContentActivity.ActionCallback source;

    public FollowUpFinishListener(FollowUpContentActivity.ActionCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // RESULT_OK must be set before finish() to reach the caller.
        source.activity.setResult(Activity.RESULT_OK);
        source.activity.finish();
    }
}
