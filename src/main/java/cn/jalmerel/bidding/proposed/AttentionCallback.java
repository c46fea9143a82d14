/*
 * Handles the server reply to a follow or unfollow request for the detail screen. The requested
 * state given at construction decides the toast and the value written to the activity's
 * attentionState on success. After that the follow button is redrawn and a change code is posted
 * on the default EventBus. onBefore schedules a DetailFollowRunnable 300 ms after the request
 * starts, and onAfter marks finished and dismisses the loading dialog.
 */
package cn.jalmerel.bidding.proposed;

import android.os.Handler;

import app.bidding.detail.DetailFollowRunnable;
import app.net.callback2.BaseStringCallback;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import cn.jalmerel.bidding.bean.JalmeRelContants;

public class AttentionCallback extends BaseStringCallback {

    public final int followState;
    public boolean finished;
    public final NiJianDetailActivity activity;

    public AttentionCallback(NiJianDetailActivity activity, int attention) {
        this.activity = activity;
        this.followState = attention;
    }

    public static boolean getFinished(AttentionCallback callback) {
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
        new Handler().postDelayed(new DetailFollowRunnable(this), 300);
    }

    @Override
    public void onFail(String s) {
        activity.showToast(s);
    }

    @Override
    public void onSuccess(String response, int id) {
        // Zero means unfollow and any other value means follow. For example, toggleAttention(0)
        // stores 0 here, so success sets attentionState to 0 and the button shows the unfollowed
        // state.
        if (followState == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
        }
        activity.refreshFollowButton();

        EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
    }

}
