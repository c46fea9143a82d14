package cn.jalmerel.bidding.home.auction;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;

import j.s0;

import l.b.a.f_2;

class AttentionCallback extends BaseStringCallback {


    /**
     *  关注回调
     */

    private final int attention;
    private final AuctionDetailsActivity activity;
    private boolean finished;

    AttentionCallback(AuctionDetailsActivity activity, int attention) {
        this.activity = activity;
        this.attention = attention;
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // 请求超过300毫秒仍未结束时显示加载框
        new Handler().postDelayed(() -> {
            if (!finished) {
                activity.showLoadingDialog();
            }
        }, 300);
    }

    @Override
    public void onSuccess(String response, int id) {
        if (attention == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
        }
        activity.updateAttentionButton();
        f_2.c().j(41);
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
