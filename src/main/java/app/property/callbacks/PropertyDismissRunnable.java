/*
 * Runnable whose run shows the held activity's default loading dialog, but only while
 * ExportDetailCallback.isFinished reports the callback as not yet finished.
 */
package app.property.callbacks;

import cn.jalmerel.bidding.home.property.ExportDetailCallback;

public class PropertyDismissRunnable implements Runnable {
    public final ExportDetailCallback activityHolder;

    public PropertyDismissRunnable(final ExportDetailCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!ExportDetailCallback.isFinished(activityHolder)) {
            activityHolder.activity.showLoadingDialog();
        }
    }
}
