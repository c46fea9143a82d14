/*
 * Handles the reply to the export-to-email request sent by exportToEmail; success ignores the
 * returned entity and only opens the export result dialog. With an error code, 100 opens the
 * member pay dialog with the server message and any other code shows it as a toast. onBefore
 * schedules a DetailRefreshRunnable after 300 ms, and onAfter sets finished and dismisses the
 * loading dialog.
 */
package cn.jalmerel.bidding.proposed;

import android.os.Handler;

import app.bidding.detail.DetailRefreshRunnable;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import okhttp3.Request;

public class BidInfoCallback extends NetCallback<BidInfoRoot> {

    public boolean finished;
    public final NiJianDetailActivity activity;

    public BidInfoCallback(NiJianDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BidInfoRoot entity, int id) {
        activity.showExportResultDialog();
    }

    public static boolean getFinished(BidInfoCallback callback) {
        return callback.finished;
    }

    @Override
    public void onAfter(int i) {
        super.onAfter(i);
        finished = true;
        activity.dimissLoadingDialog();
    }


    @Override
    public void onBefore(Request request, int i) {
        super.onBefore(request, i);
        new Handler().postDelayed(new DetailRefreshRunnable(this), 300);
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onFail(String msg, int errId) {
        super.onFail(msg, errId);
        if (errId == 100) {
            //弹出购买会员dialog
            activity.showMemberPayDialog(msg);
        } else {
            activity.showToast(msg);
        }
    }

}
