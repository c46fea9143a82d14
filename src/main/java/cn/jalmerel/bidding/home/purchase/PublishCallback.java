package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.net.callback2.NetCallback;
import app.purchase.listeners.PurchasePublishLoadingRunnable;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.bean.home.PurchaseRoot;

import http.HttpCall;
import http.Request;

import java.util.concurrent.TimeoutException;

/**
 * Handles the save request. dismissed is set in onAfter and read through isDismissed, so a task
 * posted earlier can tell whether the request has already ended.
 */
public class PublishCallback extends NetCallback<PurchaseRoot> {
    public final PurchasePublishActivity activity;
    public boolean dismissed;

    public PublishCallback(PurchasePublishActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回请求是否已结束
     */
    public static boolean isDismissed(PublishCallback callback) {
        return callback.dismissed;
    }

    @Override
    public void onAfter(int where) {
        super.onAfter(where);
        dismissed = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int where) {
        super.onBefore(request, where);
        // The loading runnable is posted 300 ms after the request starts, on the Handler of the
        // calling thread.
        new Handler().postDelayed(new PurchasePublishLoadingRunnable(this), 300L);
    }

    @Override
    public void onError(HttpCall call, Exception error, int where) {
        super.onError(call, error, where);
        // A timeout gets a fixed message. Any other exception shows its message.
        if (error instanceof TimeoutException) {
            ToastUtils.showToast(activity, " 发布失败(连接超时)");
            return;
        }
        ToastUtils.showToast(activity, "发布失败("+error.getMessage()+")");
    }

    @Override
    public void onFail(String error) {
        // A server-reported failure is shown as a dialog rather than a toast.
        DialogFactory.getInstance().showMessageDialog("发布失败(" + error + ")", activity);
    }

    @Override
    public void onSuccess(PurchaseRoot data, int where) {
        // On success, opens the user's purchase list, returns RESULT_OK to the caller, and closes
        // the form.
        activity.startActivity(new Intent(activity, MyPurchaseActivity.class));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
