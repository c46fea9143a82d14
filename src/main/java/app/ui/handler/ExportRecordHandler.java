/*
 * Drives a repeating record-list refresh for ExportRecordActivity: each REFRESH_RECORD_LIST
 * message queues the next one 2000 ms later and then asks the activity for new records.
 */
package app.ui.handler;

import android.os.Handler;
import android.os.Message;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.user.ExportRecordActivity;

import java.lang.ref.WeakReference;

public class ExportRecordHandler extends Handler {
    public final WeakReference<ExportRecordActivity> activityRef;

    public ExportRecordHandler(ExportRecordActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ExportRecordActivity activity = activityRef.get();
        // Returning here without re-posting ends the loop once the activity has been collected.
        if (activity == null) return;

        /**开启定时器,请求当前页数据,2秒一次请求*/
        if (msg.what == JalmeRelContants.MESSAGE.REFRESH_RECORD_LIST) {
            // Nothing in this class removes the queued message, so the loop runs until the
            // activity is gone or the owner removes it.
            sendEmptyMessageDelayed(JalmeRelContants.MESSAGE.REFRESH_RECORD_LIST, 2000L);
            activity.getNewRecordList();
        }
    }
}
