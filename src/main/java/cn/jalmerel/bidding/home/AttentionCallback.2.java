package cn.jalmerel.bidding.home;

import android.os.Handler;

import app.ui.task.LibraryFollowLoadingTask;
import app.net.callback2.BaseStringCallback;

import j.s0;

/**
 * Applies a follow or unfollow result to the activity. The activity's state only changes in
 * onSuccess.
 */
public class AttentionCallback extends BaseStringCallback {
    public final LibraryDetailActivity activity;
    public final int targetState;
    public boolean finished;

    public AttentionCallback(LibraryDetailActivity activity, int state) {
        super();
        this.activity = activity;
        this.targetState = state;
    }

    public static boolean isFinished(AttentionCallback callback) {
        return callback.finished;
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The flag is set before the dialog is dismissed. isFinished exposes it.
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // After 300 ms, LibraryFollowLoadingTask runs with this callback, whose finished flag is
        // set by onAfter.
        new Handler().postDelayed(new LibraryFollowLoadingTask(this), 300);
    }

    @Override
    public void onFail(String error) {
        // On failure the activity's state and button stay as they were.
        activity.showToast(error);
    }

    @Override
    public void onSuccess(String response, int code) {
        // A target of 0 means unfollowed, and any other target is stored as 1.
        if (targetState == 0) {
            activity.showToast("关注已取消");
            LibraryDetailActivity.setAttentionState(activity, 0);
            LibraryDetailActivity.refreshAttentionUi(activity);
        } else {
            activity.showToast("关注成功");
            LibraryDetailActivity.setAttentionState(activity, 1);
            LibraryDetailActivity.refreshAttentionUi(activity);
        }
    }
}
