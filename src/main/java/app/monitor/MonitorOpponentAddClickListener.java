package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorOpponentFragment;

/**
 * Opens MonitorAddActivity with extra 0 keyed by its simple class name. The result comes back to
 * opponentFragment under request code 64.
 */
public class MonitorOpponentAddClickListener implements View.OnClickListener {
    public final MonitorOpponentFragment.ViewBinder fragment;

    public MonitorOpponentAddClickListener(MonitorOpponentFragment.ViewBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.opponentFragment.startActivityForResult(new Intent(fragment.opponentFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(), 0), 64);
    }
}
