/*
 * Handles the reply to the query for the email address last used for an export.
 * PropertyDetailsActivity sends that query before it shows its export dialog. On success the JSON
 * content goes to showDataExportDialog, which ignores a null content and otherwise prefills the
 * dialog. A failure message is shown as an application-level toast. onBefore schedules a
 * PropertyLoadingRunnable 300 ms after the request starts, and onAfter sets finished and dismisses
 * the activity's loading dialog.
 */
package cn.jalmerel.bidding.home.property;

import android.os.Handler;

import app.property.callbacks.PropertyLoadingRunnable;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.EmailRoot;

import okhttp3.Request;

public class ExportEmailCallback extends NetCallback<EmailRoot> {
    public final PropertyDetailsActivity activity;

    public ExportEmailCallback(PropertyDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Becomes true in onAfter whatever the outcome; isFinished exposes it.
     */
    public boolean finished;

    public static boolean isFinished(ExportEmailCallback callback) {
        return callback.finished;
    }

    @Override
    public void onFail(String errorMsg, int errorCode) {
        super.onFail(errorMsg, errorCode);

    }

    @Override
    public void onSuccess(EmailRoot response, int errorCode) {
        activity.showDataExportDialog(response.getJsonContent());

    }


    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(GyApplication.instance, errorMsg);

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new PropertyLoadingRunnable(this), 300);

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();


    }
}
