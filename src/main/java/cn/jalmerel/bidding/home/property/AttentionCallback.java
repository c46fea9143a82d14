/*
 * Turns the server's reply to a follow or unfollow request into changes on the owning
 * PropertyDetailsActivity. onBefore schedules a PropertyFollowRunnable 300 ms after the request
 * starts. onSuccess sets the activity's attentionState to the requested value, redraws its button
 * and posts the attention-change code on the default EventBus. onAfter runs whether the request
 * succeeded or failed: it sets finished and dismisses the activity's loading dialog.
 */
package cn.jalmerel.bidding.home.property;

import android.os.Handler;

import app.property.callbacks.PropertyFollowRunnable;
import app.net.callback2.BaseStringCallback;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import cn.jalmerel.bidding.bean.JalmeRelContants;

/**
 * state is the requested target state. The activity's state is updated only on success, so
 * a failure leaves the button unchanged.
 */
public class AttentionCallback extends BaseStringCallback {
    public final PropertyDetailsActivity activity;
    public final int state;

    public AttentionCallback(PropertyDetailsActivity activity, int attentionType) {
        this.activity = activity;
        this.state = attentionType;
    }

    /**
     * Starts false and becomes true in onAfter once the request has ended either way; isFinished
     * reads it from a callback instance.
     */
    public boolean finished;

    public static boolean isFinished(AttentionCallback callback) {
        return callback.finished;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new PropertyFollowRunnable(this), 300);

    }

    @Override
    public void onSuccess(String response, int id) {
        // Any requested state other than 0 is reported as a successful follow and stored as 1.
        if (state == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
        }

        activity.updateAttentionButton();
        EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);

    }

    @Override
    public void onFail(String errorMsg) {
        activity.showToast(errorMsg);

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();

    }
}
