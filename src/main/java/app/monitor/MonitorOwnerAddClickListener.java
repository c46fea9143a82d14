package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorOwnerFragment;

/**
 * Unlike the other add listeners, this also passes the data source's monitoringTypeId. It starts
 * MonitorAddActivity through the fragment's launcher instead of a request code.
 */
public class MonitorOwnerAddClickListener implements View.OnClickListener {
    public final MonitorOwnerFragment.ViewBinder fragment;

    public MonitorOwnerAddClickListener(MonitorOwnerFragment.ViewBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.ownerFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(),
                        0);
        intent.putExtra("monitoringTypeId", MonitorOwnerFragment.getDataSource(fragment.ownerFragment).getMonitoringTypeId());
        MonitorOwnerFragment.getActivityLauncher(fragment.ownerFragment).launch(intent);
    }
}
