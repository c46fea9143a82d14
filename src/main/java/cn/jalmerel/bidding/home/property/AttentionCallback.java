package cn.jalmerel.bidding.home.property;

import android.os.Handler;

import app.property.callbacks.PropertyFollowRunnable;
import app.net.callback2.BaseStringCallback;

import j.s0;

import l.b.a.f_2;

/**
 * attentionType is the requested target state. The activity's state is updated only on success, so
 * a failure leaves the button unchanged.
 */
public class AttentionCallback extends BaseStringCallback {
    private final PropertyDetailsActivity activity;
    private final int attentionType;

    public AttentionCallback(PropertyDetailsActivity activity, int attentionType) {
        this.activity = activity;
        this.attentionType = attentionType;
    }

    public boolean finished;

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // The delayed runnable gets this callback, whose finished flag is set in onAfter.
        new Handler().postDelayed(new PropertyFollowRunnable(this), 300);

    }

    @Override
    public void onSuccess(String response, int id) {
        if (attentionType == 0) {
            activity.showToast("关注已取消");
            activity.attentionState = 0;
        } else {
            activity.showToast("关注成功");
            activity.attentionState = 1;
        }

        activity.updateAttentionButton();
        // Posted after the button update, so it is sent only for a successful change.
        f_2.c().j(41);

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
