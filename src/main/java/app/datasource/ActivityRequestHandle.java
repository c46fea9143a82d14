/*
 * Gives the list framework a cancel handle for an activity's requests. Cancelling drops every
 * request tagged with that activity, including ones that other sources started.
 */
package app.datasource;

import android.app.Activity;

import com.shizhefei.mvc.RequestHandle;

import com.zhy.http.okhttp.OkHttpUtils;

public class ActivityRequestHandle implements RequestHandle {

    public Activity activity;
    public OkHttpUtils client;

    public ActivityRequestHandle(OkHttpUtils client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void cancle() {
        // Cancels every request tagged with the activity.
        client.cancelTag(activity);
    }

    @Override
    public boolean isRunning() {
        // Always reports not running, because this handle keeps no per-request state.
        return false;
    }

}
