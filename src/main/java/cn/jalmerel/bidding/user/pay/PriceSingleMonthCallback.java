/*
 * Handles the reply to the per-count price request from
 * PayBusinessDialogFragment.updatePackageCount. A success replaces the fragment's current package
 * with the returned one and redraws its prices; a failure shows the error.
 */
package cn.jalmerel.bidding.user.pay;

import android.os.Handler;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.user.PriceSingleMonthRoot;

import okhttp3.Request;

public class PriceSingleMonthCallback extends NetCallback<PriceSingleMonthRoot> {

    public final PayBusinessDialogFragment fragment;
    public boolean finished = false;

    public PriceSingleMonthCallback(PayBusinessDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PriceSingleMonthRoot result, int id) {
        fragment.pageContent = result.getJsonContent();
        fragment.showPriceDetails(fragment.pageContent);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        fragment.activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // 请求较慢时才显示加载框
        new Handler().postDelayed(() -> {
            if (!finished) {
                fragment.activity.showLoadingDialog();
            }
        }, 300);
    }

    @Override
    public void onFail(String error) {
        finished = true;
        fragment.activity.dimissLoadingDialog();
        fragment.activity.showToast(error);
    }
}
