/*
 * Handles the reply to the last-used export email query started by getExportEmail, passing its
 * content to showDataExportDialog, which returns early when that content is null. The one-argument
 * failure shows a toast through the application instance rather than the activity. onBefore
 * schedules a DetailLoadingRunnable after 300 ms, and onAfter sets finished and dismisses the
 * loading dialog.
 */
package cn.jalmerel.bidding.proposed;

import android.os.Handler;

import app.bidding.detail.DetailLoadingRunnable;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.EmailRoot;

import okhttp3.Request;

public class ExportEmailCallback extends NetCallback<EmailRoot> {

    public boolean finished;
    public final NiJianDetailActivity activity;

    public ExportEmailCallback(NiJianDetailActivity activity) {
        this.activity = activity;
    }

    public static boolean getFinished(ExportEmailCallback callback) {
        return callback.finished;
    }

    @Override
    public void onAfter(int i) {
        super.onAfter(i);
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int i) {
        super.onBefore(request, i);
        new Handler().postDelayed(new DetailLoadingRunnable(this), 300);
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(GyApplication.instance, s);
    }

    @Override
    public void onFail(String s, int errId) {
        super.onFail(s, errId);
    }

    @Override
    public void onSuccess(EmailRoot emailRoot, int id) {
        activity.showDataExportDialog(emailRoot.getJsonContent());
    }

}
