/*
 * Handles a click by opening MonitorAddActivity for the owner fragment and passing the current
 * monitoring type. The launch goes through the fragment's launcher object, not
 * startActivityForResult.
 */
package app.monitor;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.monitor.MonitorAddActivity;
import cn.jalmerel.bidding.monitor.MonitorOwnerFragment;

public class MonitorOwnerAddClickListener implements View.OnClickListener {
    public final MonitorOwnerFragment.ViewBinder binder;

    public MonitorOwnerAddClickListener(MonitorOwnerFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.ownerFragment.getActivity(), MonitorAddActivity.class)
                .putExtra(MonitorAddActivity.class.getSimpleName(),
                        0);
        // The monitoringTypeId is read from the fragment's data source at click time, so it
        // reflects the type selected at that moment.
        intent.putExtra("monitoringTypeId", MonitorOwnerFragment.getDataSource(binder.ownerFragment).getMonitoringTypeId());
        MonitorOwnerFragment.getActivityLauncher(binder.ownerFragment).launch(intent);
    }
}
