/*
 * Handles the last-email query started by getExportEmail: success passes the response content to
 * showDataExportDialog, which opens nothing when it is null, a one-argument failure shows the
 * message as a toast through the application context, and onAfter marks the request finished and
 * dismisses the loading dialog.
 */
package cn.jalmerel.bidding.home.auction;

import android.os.Handler;

import app.auction.callbacks.AuctionLoadingRunnable;

import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.EmailRoot;

import okhttp3.Request;

public class EmailQueryCallback extends NetCallback<EmailRoot> {

    public final AuctionDetailsActivity activity;
    /**
     * Readable through the static accessor by code that holds this callback.
     */
    private boolean finished;

    public static boolean isCallbackFinished(EmailQueryCallback callback) {
        return callback.finished;
    }

    public EmailQueryCallback(AuctionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmailRoot data, int id) {
        activity.showDataExportDialog(data.getJsonContent());
    }

    @Override
    public void onFail(String errMsg, int errCode) {
        // Adds nothing to the base behavior; the toast is in the one-argument overload below.
        super.onFail(errMsg, errCode);
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(GyApplication.instance, errMsg);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // 请求超过300毫秒仍未结束时显示加载框
        new Handler().postDelayed(new AuctionLoadingRunnable(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }
}
