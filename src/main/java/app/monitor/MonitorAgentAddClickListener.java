/*
 * Handles a click by opening MonitorAddActivity from the binder's agent fragment, with extra value
 * 0 under the activity's simple class name, and expects a result back.
 */
package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorAgentFragment;

public class MonitorAgentAddClickListener implements View.OnClickListener {
    public final MonitorAgentFragment.ViewBinder binder;

    public MonitorAgentAddClickListener(MonitorAgentFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // Request code 64 is the code the agent fragment's onActivityResult receives along with
        // this activity's result.
        binder.agentFragment.startActivityForResult(new Intent(binder.agentFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(), 0), 64);
    }
}
