/*
 * Runnable that shows PredictionDetailActivity's member-pay dialog, passing the url given at
 * construction as the dialog argument.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity.MemberCheckCallback;

public class PredictionUpdateTask implements Runnable {

    public final MemberCheckCallback holder;
    public final String url;

    public PredictionUpdateTask(MemberCheckCallback holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void run() {
        PredictionDetailActivity.showMemberPayDialogFor(holder.activity, url);
    }
}
