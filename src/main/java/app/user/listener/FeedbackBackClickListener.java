/*
 * Dialog button handler that finishes the feedback activity held by its BackCallback when the
 * button is pressed, and does no other work.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.FeedbackActivity;

public class FeedbackBackClickListener implements DialogFactory.DialogClickListener {
    public final FeedbackActivity.BackCallback source;

    public FeedbackBackClickListener(FeedbackActivity.BackCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        source.activity.finish();
    }
}
