/*
 * Handles a click by opening MonitorAddActivity from the binder's opponent fragment, with extra
 * value 0 under the activity's simple class name, and expects a result back.
 */
package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorOpponentFragment;

public class MonitorOpponentAddClickListener implements View.OnClickListener {
    public final MonitorOpponentFragment.ViewBinder binder;

    public MonitorOpponentAddClickListener(MonitorOpponentFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Request code 64 is the code the opponent fragment's onActivityResult receives along with
        // this activity's result.
        binder.opponentFragment.startActivityForResult(new Intent(binder.opponentFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(), 0), 64);
    }
}
