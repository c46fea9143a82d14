/*
 * Dialog button handler that opens ProjectFollowActivity from the follow-up content activity and
 * then finishes that activity.
 */
package app.user.listener.follow;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.user.follow.ProjectFollowActivity;

public class FollowUpOpenProjectListener implements DialogFactory.DialogClickListener {
    public final FollowUpContentActivity.ActionCallback source;

    public FollowUpOpenProjectListener(FollowUpContentActivity.ActionCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(source.activity, ProjectFollowActivity.class);
        source.activity.startActivity(intent);
        // Finishing after the start call takes this page off the back stack, so pressing back from
        // the project screen does not return here.
        source.activity.finish();
    }
}
