/*
 * Runnable that shows PredictionDetailActivity's member-pay dialog with an empty string as its
 * argument. PredictionUpdateTask passes a URL instead.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity.MemberCheckCallback;

public class PredictionClearTask implements Runnable {

    public final MemberCheckCallback holder;

    public PredictionClearTask(MemberCheckCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PredictionDetailActivity.showMemberPayDialogFor(holder.activity, "");
    }
}
