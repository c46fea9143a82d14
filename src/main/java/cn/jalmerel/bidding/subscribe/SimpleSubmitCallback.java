/*
 * Callback for a string-response subscribe request made for SubscribeAddInfoActivity. On failure
 * it shows the prompt as a toast. On success it posts UPDATE_SUBSCRIBE_DATA on the default
 * EventBus, sets RESULT_OK and finishes the activity. onBefore schedules a SubscribeDeleteRunnable
 * that is given this callback. onAfter sets afterDone, which isAfterDone reads, and dismisses the
 * loading dialog.
 */
package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.bidding.subscribe.SubscribeDeleteRunnable;
import app.util.ToastUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import cn.jalmerel.bidding.bean.JalmeRelContants;

public class SimpleSubmitCallback extends BaseStringCallback {
    public final SubscribeAddInfoActivity activity;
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
        EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_SUBSCRIBE_DATA);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        afterDone = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // new Handler() binds to the calling thread's Looper, so onBefore must run on a thread
        // that has one. The runnable is posted to run 300 ms later.
        new Handler().postDelayed(new SubscribeDeleteRunnable(this), 300);
    }
}
