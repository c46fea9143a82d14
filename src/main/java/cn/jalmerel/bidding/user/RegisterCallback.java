/*
 * Handles the registration response. onBefore posts a RegisterLoadingTask to run 300 ms later.
 * onAfter marks the request finished and dismisses the activity's loading dialog, and isFinished
 * exposes that flag. On success it keeps any non-empty token the server returned, then loads the
 * user's info through AgreementManager. Failures are shown as a toast on the activity.
 */
package cn.jalmerel.bidding.user;

import android.os.Handler;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.user.listener.RegisterLoadingTask;
import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserRoot;

import okhttp3.Request;

public class RegisterCallback extends NetCallback<UserRoot> {

    public final RegisterActivity activity;
    /**
     * Starts false. It becomes true in onAfter and is read through the static isFinished.
     */
    public boolean finished;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public static boolean isFinished(RegisterCallback callback) {
        return callback.finished;
    }

    @Override
    public void onSuccess(UserRoot userRoot, int code) {
        activity.showToast("恭喜你！注册成功");
        // The token is replaced only when the returned value is non-empty. User info is still
        // loaded and the flag cleared whenever the content object is present, even without a
        // token.
        if (userRoot.getJsonContent() != null) {
            if(!TextUtils.isEmpty(userRoot.getJsonContent().getTokenKey())){
                ApiRequest.ApiConfig.token = userRoot.getJsonContent().getTokenKey();
            }

            AgreementManager.loadUserInfo(activity);
            GyApplication.instance.setBiddingWeChat(false);
        }

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The flag is set before the dialog is dismissed, so anything that checks isFinished
        // afterwards sees the request as ended.
        this.finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // A Handler built with no arguments posts to the current thread's looper. The loading task
        // runs 300 ms after the request starts.
        new Handler().postDelayed(new RegisterLoadingTask(this), 300);
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

}
