/*
 * Network callback for the poster request started by BiddingShareActivity. Before the request, it
 * schedules a loading task 300 ms later. On success it hands the JSON content, the share way and
 * the template back to the activity's shareImage; on failure it shows a toast. In onAfter it marks
 * itself finished and dismisses the loading dialog.
 */
package cn.jalmerel.bidding.home;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.ui.task.BiddingShareLoadingTask;
import app.util.ToastUtils;

import cn.jalmerel.bidding.bean.common.ShareImgRoot;

import okhttp3.Request;

public class ShareImageCallback extends NetCallback<ShareImgRoot> {
    public final BiddingShareActivity activity;
    private final int shareWayType;
    private final int templateType;
    /**
     * Set to true only in onAfter and read through isFinished.
     */
    private boolean finished;

    public ShareImageCallback(BiddingShareActivity activity, int shareWayType, int templateType) {
        this.activity = activity;
        this.shareWayType = shareWayType;
        this.templateType = templateType;
    }

    // 请求是否已结束
    public static boolean isFinished(ShareImageCallback callback) {
        return callback.finished;
    }

    @Override
    public void onSuccess(ShareImgRoot result, int id) {
        activity.shareImage(shareWayType, result.getJsonContent(), templateType);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        // Runs in onAfter, after both success and failure paths, so the dialog is dismissed either
        // way.
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The task receives this callback and can check isFinished to see whether the request has
        // already ended within 300 ms.
        new Handler().postDelayed(new BiddingShareLoadingTask(this), 300);
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(activity, msg);
    }
}
