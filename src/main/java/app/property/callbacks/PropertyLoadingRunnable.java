/*
 * Runnable that shows the held activity's default loading dialog, unless
 * ExportEmailCallback.isFinished already reports the export email callback as finished.
 */
package app.property.callbacks;

import cn.jalmerel.bidding.home.property.ExportEmailCallback;

public class PropertyLoadingRunnable implements Runnable {
    public final ExportEmailCallback activityHolder;

    public PropertyLoadingRunnable(final ExportEmailCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void run() {
        if (!ExportEmailCallback.isFinished(activityHolder)) {
            activityHolder.activity.showLoadingDialog();
        }
    }
}
