/*
 * Handles the export request started by exportToEmail: success opens the export result dialog, a
 * two-argument failure with code 100 opens the membership dialog while any other code shows the
 * message, and onAfter marks the request finished and dismisses the loading dialog.
 */
package cn.jalmerel.bidding.home.auction;

import android.os.Handler;

import app.auction.callbacks.AuctionDismissRunnable;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import okhttp3.Request;

public class BidInfoCallback extends NetCallback<BidInfoRoot> {
    public final AuctionDetailsActivity activity;
    /**
     * Readable through the static accessor by code that holds this callback.
     */
    private boolean finished;

    public static boolean isCallbackFinished(BidInfoCallback callback) {
        return callback.finished;
    }

    public BidInfoCallback(AuctionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BidInfoRoot data, int id) {
        activity.showExportResultDialog();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // 请求超过300毫秒仍未结束时显示加载框
        new Handler().postDelayed(new AuctionDismissRunnable(this), 300);
    }

    @Override
    public void onFail(String errMsg, int errCode) {
        super.onFail(errMsg, errCode);
        // Code 100 is the same status the detail loader's onStatus singles out; here it offers
        // membership instead of a toast.
        if (errCode == 100) {
            activity.showMemberPayDialog(errMsg);
        } else {
            activity.showToast(errMsg);
        }
    }

    @Override
    public void onFail(String errMsg) {

    }
}
