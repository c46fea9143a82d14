/*
 * Dialog button handler for the feedback screen. Its onClick body is empty, so pressing the button
 * runs no code here.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.FeedbackActivity;

public class FeedbackNoopClickListener implements DialogFactory.DialogClickListener {
    public final FeedbackActivity.NoopCallback source;

    public FeedbackNoopClickListener(FeedbackActivity.NoopCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
    }
}
