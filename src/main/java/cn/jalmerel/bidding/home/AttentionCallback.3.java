package cn.jalmerel.bidding.home;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.ui.task.PredictionFollowLoadingTask;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

import j.Request;

public class AttentionCallback extends BaseStringCallback {
    public final PredictionDetailActivity activity;
    public final int newState;
    public boolean handled;

    public AttentionCallback(PredictionDetailActivity activity, int newState) {
        super();
        this.activity = activity;
        this.newState = newState;
    }

    @Override
    public void onBefore(Request requestCall, int id) {
        super.onBefore(requestCall, id);
        new Handler().postDelayed(new PredictionFollowLoadingTask(this), 300);

    }

    @Override
    public void onFail(String content) {
        activity.showToast(content);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        handled = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onSuccess(String enterpriseRoot, int id) {
        if (newState == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateFollowButton();
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateFollowButton();

            UserInfoContent userBean = GyApplication.instance.getUserInfo();
            SpUtils spUtils = SpUtils.getDefault();
            boolean isNope = spUtils.getBoolean("SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE");
            if (!isNope && userBean != null && 1 != userBean.getIsSubscribeWxAccountUser()) {
                activity.showWeChatPromptDialog();
            }
        }
    }
}
