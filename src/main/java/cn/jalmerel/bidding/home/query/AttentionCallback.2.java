package cn.jalmerel.bidding.home.query;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.query.listeners.CompanyDetailsFollowToggleRunnable;

import j.s0;

import l.b.a.f_2;

/**
 * 请求回调
 */
public class AttentionCallback extends BaseStringCallback {

    private final CompanyDetailsActivity activity;
    private final int isAttention;
    public boolean finished;

    public AttentionCallback(CompanyDetailsActivity activity, int isAttention) {
        this.activity = activity;
        this.isAttention = isAttention;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // new Handler() binds to the calling thread's looper, so onBefore must run on a thread
        // that has one. The runnable receives this callback 300 ms later.
        new Handler().postDelayed(new CompanyDetailsFollowToggleRunnable(this), 300);
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

    /**
     * The new state comes from the value that was requested, not from the response body.
     */
    @Override
    public void onSuccess(String response, int id) {
        if (isAttention == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateAttentionButton();
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateAttentionButton();
        }
        f_2.c().j(41);
    }
}
