/*
 * Handles the reply to the request that emails a property's exported details. On success the
 * activity shows its export-result dialog. On a coded failure, code 100 opens the member payment
 * dialog and any other code shows the server message as a toast. onBefore schedules a
 * PropertyDismissRunnable 300 ms after the request starts, and onAfter sets finished and dismisses
 * the activity's loading dialog.
 */
package cn.jalmerel.bidding.home.property;

import android.os.Handler;

import app.property.callbacks.PropertyDismissRunnable;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import okhttp3.Request;

public class ExportDetailCallback extends NetCallback<BidInfoRoot> {

    public final PropertyDetailsActivity activity;

    public ExportDetailCallback(PropertyDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Set in onAfter after success or failure, and read through isFinished.
     */
    public boolean finished;

    public static boolean isFinished(ExportDetailCallback callback) {
        return callback.finished;
    }


    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onFail(String errorMsg, int errorCode) {
        super.onFail(errorMsg, errorCode);
        // Code 100 is also the status that PropertyDetailsActivity's detail loader callback
        // handles separately.
        if (errorCode == 100) {
            activity.showMemberPayDialog(errorMsg);
        } else {
            activity.showToast(errorMsg);
        }

    }

    @Override
    public void onSuccess(BidInfoRoot response, int errorCode) {
        activity.showExportResultDialog();


    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new PropertyDismissRunnable(this), 300);


    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();

    }
}
