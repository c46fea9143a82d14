/*
 * Reports a follow or unfollow request's outcome to the auction detail screen: the requested state
 * given at construction is copied into the activity only on success, then the button is redrawn
 * and a change event is posted, while a failure just shows the message.
 */
package cn.jalmerel.bidding.home.auction;

import android.os.Handler;

import app.auction.callbacks.AuctionFollowRunnable;

import app.net.callback2.BaseStringCallback;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import cn.jalmerel.bidding.bean.JalmeRelContants;

public class AttentionCallback extends BaseStringCallback {


    /**
     *  关注回调
     */

    public final int state;
    public final AuctionDetailsActivity activity;
    /**
     * Becomes true in onAfter and is readable through the static accessor below by code that holds
     * this callback.
     */
    private boolean finished;

    public static boolean isCallbackFinished(AttentionCallback callback) {
        return callback.finished;
    }

    public AttentionCallback(AuctionDetailsActivity activity, int attention) {
        this.activity = activity;
        this.state = attention;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // 请求超过300毫秒仍未结束时显示加载框
        new Handler().postDelayed(new AuctionFollowRunnable(this), 300);
    }

    @Override
    public void onSuccess(String response, int id) {
        // Only 0 means unfollow; any other value passed in is recorded as followed (1).
        if (state == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
        }
        // The button is redrawn from the updated field, and other listeners learn of the change
        // through the event bus.
        activity.updateAttentionButton();
        EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
    }

    @Override
    public void onFail(String errMsg) {
        activity.showToast(errMsg);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }
}
