/*
 * Handles the response to the business-code price request that
 * PayBusinessVipFragment.fetchBusinessPrices sends. On success it closes the loading dialog and
 * toasts the server's message. It then stores the returned business list on the fragment and
 * reselects the fragment's current package index, which redraws the price views. On failure it
 * closes the dialog and toasts the error. Each finishing path sets loaded, which is readable
 * through isLoaded.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.PayBusinessVipBusinessCodeShowLoading;

import cn.jalmerel.bidding.bean.pay.BusinessRoot;

import okhttp3.Request;

public class BusinessCodeCallback extends NetCallback<BusinessRoot> {
    public boolean loaded;
    public final PayBusinessVipFragment owner;

    public BusinessCodeCallback(PayBusinessVipFragment payBusinessVipFragment) {
        owner = payBusinessVipFragment;
    }

    public static boolean isLoaded(BusinessCodeCallback callback) {
        return callback.loaded;
    }

    @Override
    public void onSuccess(BusinessRoot businessRoot, int id) {
        loaded = true;
        PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        PayBusinessVipFragment.getPayActivity(owner).showToast(businessRoot.getMsgBox());
        PayBusinessVipFragment.setBusinessList(owner, businessRoot.getPageContent());
        PayBusinessVipFragment.selectPackageIndex(owner, PayBusinessVipFragment.getSelectedIndex(owner));
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        loaded = true;
        PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Hands this callback to a task run 300 ms later, when loaded may already be true.
        new Handler().postDelayed(new PayBusinessVipBusinessCodeShowLoading(BusinessCodeCallback.this), 300);
    }

    @Override
    public void onFail(String message) {
        loaded = true;
        PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        PayBusinessVipFragment.getPayActivity(owner).showToast(message);
    }
}
