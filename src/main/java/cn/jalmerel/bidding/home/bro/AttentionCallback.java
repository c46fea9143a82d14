package cn.jalmerel.bidding.home.bro;

import android.os.Handler;

import app.agency.callbacks.AgencyFollowRunnable;
import app.net.callback2.BaseStringCallback;

import j.Request;

import l.b.a.EventBus;

/**
 * Handles the follow or unfollow response for AgencyDetailsActivity. isAttention holds the
 * requested state.
 */
public class AttentionCallback extends BaseStringCallback {
    private final AgencyDetailsActivity activity;
    private final int isAttention;
    private boolean finished;

    public AttentionCallback(AgencyDetailsActivity activity, int state) {
        this.activity = activity;
        this.isAttention = state;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Posts AgencyFollowRunnable 300 ms after the request starts.
        new Handler().postDelayed(new AgencyFollowRunnable(this), 300);
    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(String response, int id) {
        // 0 means an unfollow was requested. Any other value is treated as a follow.
        if (isAttention == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateAttentionButton();
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateAttentionButton();
        }
        EventBus.c().j(41);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;

        activity.dimissLoadingDialog();
    }
}
