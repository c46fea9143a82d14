/*
 * Handles the reply to the WeChat unbind request sent by SubscribeEmailActivity.cancelWxBinding.
 * It posts a SubscribeCancelRunnable 300 ms after the request starts. In onAfter it sets
 * isFinished and dismisses the loading dialog. On success it toasts the server message and reloads
 * user info through an EmailSubscribeCallback.
 */
package cn.jalmerel.bidding.subscribe;

import android.os.Handler;

import app.bidding.subscribe.EmailSubscribeCallback;
import app.bidding.subscribe.SubscribeCancelRunnable;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;

import okhttp3.Request;

/**
 * 取消微信绑定回调
 */
public class CancelBindCallback extends NetCallback<SubscribeEmail> {

    public boolean isFinished;
    public final SubscribeEmailActivity activity;

    public CancelBindCallback(SubscribeEmailActivity activity) {
        this.activity = activity;
    }

    public static boolean isFinished(CancelBindCallback callback) {
        return callback.isFinished;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new SubscribeCancelRunnable(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);

        // Set on every completion, read through the static isFinished accessor, so code that runs
        // after the 300 ms delay can tell that the request already ended.
        isFinished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

    @Override
    public void onSuccess(SubscribeEmail response, int id) {
        activity.showToast(response.getMsgBox());
        GyApplication.instance.loadUserInfoFromHttp(new EmailSubscribeCallback(this));
    }

}
