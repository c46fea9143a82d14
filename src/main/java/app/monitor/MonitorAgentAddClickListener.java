package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorAgentFragment;

/**
 * Opens MonitorAddActivity with extra 0 keyed by its simple class name. The result comes back to
 * agentFragment under request code 64.
 */
public class MonitorAgentAddClickListener implements View.OnClickListener {
    public final MonitorAgentFragment.ViewBinder fragment;

    public MonitorAgentAddClickListener(MonitorAgentFragment.ViewBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.agentFragment.startActivityForResult(new Intent(fragment.agentFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(), 0), 64);
    }
}
