package cn.jalmerel.bidding.home.query;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.query.listeners.CompanyADetailsFollowRunnable;

import j.s0;

import l.b.a.f_2;

/**
 * Applies a follow or unfollow result to the activity only on success; attention 0 means unfollow.
 */
public class AttentionCallback extends BaseStringCallback {

    public final int attention;
    public final CompanyADetailsActivity activity;
    public boolean finished;

    public AttentionCallback(CompanyADetailsActivity activity, int attention) {
        this.activity = activity;
        this.attention = attention;
    }

    @Override
    public void onSuccess(String response, int id) {
        if (attention == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateFollowButton();
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateFollowButton();
        }
        f_2.c().j(41);
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // Runs 300 ms after the request starts. finished becomes true in onAfter.
        new Handler().postDelayed(new CompanyADetailsFollowRunnable(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        // Called after success and failure alike, so the loading dialog is dismissed either way.
        activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

}
