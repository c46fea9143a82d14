/*
 * Handles the password-reset response, which arrives as a raw string. onBefore schedules a
 * ResetPasswordLoadingTask after 300 ms, and onAfter marks the request finished and dismisses the
 * loading dialog. On success the activity returns RESULT_OK with the phone and password it
 * submitted and then closes. Failures are only shown as a toast, and the screen stays open.
 */
package cn.jalmerel.bidding.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.user.listener.ResetPasswordLoadingTask;

import okhttp3.Request;

public class ResetPasswordCallback extends BaseStringCallback {

    public final String phone;
    public final String password;

    public final ResetPasswordActivity activity;
    /**
     * Set in onAfter and read through isFinished.
     */
    public boolean finished;

    public ResetPasswordCallback(ResetPasswordActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    public static boolean isFinished(ResetPasswordCallback callback) {
        return callback.finished;
    }

    @Override
    public void onSuccess(String response, int code) {
        activity.showToast("密码重置成功");
        // The activity's own launch intent is reused as the result data. The caller receives phone
        // and password in onActivityResult.
        Intent intent = activity.getIntent();
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult, so the result is in place when the activity closes.
        activity.finish();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        this.finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The loading task is delayed 300 ms after the request starts, on the looper of the thread
        // that calls onBefore.
        new Handler().postDelayed(new ResetPasswordLoadingTask(this), 300);
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

}
