package cn.jalmerel.bidding.home;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.ui.task.BidInfoFollowLoadingTask;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

import j.s0;

import l.b.a.f_2;

/**
 * Carries the requested follow type so that a successful reply writes the matching state back into
 * the activity.
 */
public class AttentionCallback extends BaseStringCallback {
    public final int attentionType;
    public final BidInfoDetailActivity activity;
    public boolean finished;

    public AttentionCallback(BidInfoDetailActivity activity, int attentionType) {
        this.activity = activity;
        this.attentionType = attentionType;
    }

    public static boolean isFinished(AttentionCallback attentionCallback) {
        return attentionCallback.finished;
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
        // new Handler() binds to the calling thread's looper. The task runs 300 ms after the
        // request starts, and finished records whether the request has already ended by then.
        new Handler().postDelayed(new BidInfoFollowLoadingTask(this), 300L);
    }

    @Override
    public void onSuccess(String json, int id) {
        if (attentionType == 0) {
            //关注取消
            activity.showToast("关注已取消");
            activity.attentionState = 0;
            activity.updateAttentionButton();
        } else {
            //弹出公众号提示对话框
            activity.showToast("关注成功");
            activity.attentionState = 1;
            activity.updateAttentionButton();
            UserInfoContent userInfo = GyApplication.instance.getUserInfo();
            // The prompt appears only if the user has not opted out, user info is loaded, and the
            // flag is not 1.
            if (!SpUtils.getDefault().getBoolean("SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE") && userInfo != null && 1 != userInfo.getIsSubscribeWxAccountUser()) {
                activity.showWeChatPrompt();
            }
        }
        f_2.c().j(40);
        f_2.c().j(41);
    }

    @Override
    public void onFail(String errorInfo) {
        activity.showToast(errorInfo);
    }
}
