package app.datasource;

import android.app.Activity;

import com.shizhefei.mvc.RequestHandle;

import d.t.a.a.d_2;

public class ActivityRequestHandle implements RequestHandle {

    public Activity activity;
    public d_2 client;

    public ActivityRequestHandle(d_2 client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void cancle() {
        // Cancels by handing the activity to client.a.
        client.a(activity);
    }

    @Override
    public boolean isRunning() {
        // Always reports false.
        return false;
    }

}
