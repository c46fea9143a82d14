/*
 * Dialog click listener whose onClick performs no action. It fills DialogFactory's listener slot
 * where a button needs no extra behaviour.
 */
package app.ui.task;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.PredictionDetailActivity.DialogCallback;

public class PredictionEmptyClickListener implements DialogFactory.DialogClickListener {

    public final DialogCallback holder;

    public PredictionEmptyClickListener(DialogCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // do nothing !
    }
}
