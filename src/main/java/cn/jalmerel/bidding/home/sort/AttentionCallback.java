package cn.jalmerel.bidding.home.sort;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.ui.listener.OwnerFollowTask;

import j.s0;

import l.b.a.f_2;

//关注或取消关注请求的回调
public class AttentionCallback extends BaseStringCallback {

    /**
     * state is the requested value, 1 to follow and 0 to unfollow. It decides which message and
     * attentionState are applied on success.
     */
    public final OwnerDetailsActivity activity;
    public final int state;
    public boolean finished;

    public AttentionCallback(OwnerDetailsActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onAfter(int resultCode) {
        super.onAfter(resultCode);
        finished = true;
        activity.dimissLoadingDialog();
    }


    @Override
    public void onBefore(s0 request, int resultCode) {
        // Posts OwnerFollowTask 300 ms after the request begins.
        super.onBefore(request, resultCode);
        //延迟300毫秒执行
        new Handler().postDelayed(new OwnerFollowTask(this), 300);
    }

    @Override
    public void onFail(String description) {
        activity.showToast(description);
    }

    @Override
    public void onSuccess(String content, int resultCode) {
        //已经关注
        if(state==0){
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateAttentionButton();
        }else { //没有关注，进行关注
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateAttentionButton();
        }
        f_2.c().j(41);
    }
}
