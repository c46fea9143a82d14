/*
 * Cancel button handler for a feedback dialog. Its onClick body is empty, so choosing cancel runs
 * no code in this class.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.FeedbackActivity;

public class FeedbackCancelClickListener implements DialogFactory.DialogClickListener {
    public final FeedbackActivity.CancelCallback source;

    public FeedbackCancelClickListener(FeedbackActivity.CancelCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
    }
}
