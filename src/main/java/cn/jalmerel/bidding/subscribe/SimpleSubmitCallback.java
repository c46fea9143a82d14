package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.bidding.subscribe.SubscribeDeleteRunnable;
import app.util.ToastUtils;

import j.s0;

import l.b.a.f_2;

/**
 * String-result submit callback. Success finishes the activity with RESULT_OK, and failure only
 * shows a toast.
 */
public class SimpleSubmitCallback extends BaseStringCallback {
    private final SubscribeAddInfoActivity activity;
    public boolean afterDone;

    public SimpleSubmitCallback(SubscribeAddInfoActivity activity) {
        this.activity = activity;
    }

    public static boolean isAfterDone(SimpleSubmitCallback callback) {
        return callback.afterDone;
    }

    @Override
    public void onFail(String prompt) {
        ToastUtils.showToast(activity, prompt);
    }

    @Override
    public void onSuccess(String originData, int id) {
        f_2.c().j(20);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Set before the dialog is dismissed, so the flag is already true by then.
        afterDone = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // Same 300 ms delayed pattern as SubmitCallback, using SubscribeDeleteRunnable instead.
        new Handler().postDelayed(new SubscribeDeleteRunnable(this), 300);
    }
}
