/*
 * Receives the business VIP price list that PayBusinessVipFragment.initData requests, filters it
 * into the fragment's packageList and binds that list to the package grid. It shares the
 * fragment's loadCount with the agreement web view, so the loading dialog closes once both have
 * finished. On failure it closes the dialog itself.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.PayBusinessVipPriceListShowLoading;

import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;

import okhttp3.Request;

public class PriceListCallback extends NetCallback<PriceOfMonthRoot> {
    public boolean loaded;
    public final PayBusinessVipFragment owner;

    public PriceListCallback(PayBusinessVipFragment payBusinessVipFragment) {
        owner = payBusinessVipFragment;
    }

    public static boolean isLoaded(PriceListCallback callback) {
        return callback.loaded;
    }

    @Override
    public void onSuccess(PriceOfMonthRoot priceOfMonthRoot, int id) {
        loaded=true;
        // The dialog is closed here only after a second load.
        PayBusinessVipFragment.incrementLoadCount(owner);
        // incrementLoadCount returns the old value, so this reads the updated field: if the web
        // page has already finished (1), this load makes 2 and closes the dialog.
        if (PayBusinessVipFragment.getLoadCount(owner) > 1)
            PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        PayBusinessVipFragment.applyPackageList(owner, priceOfMonthRoot.getPageContent());
        PayBusinessVipFragment.showCompanyList(owner, PayBusinessVipFragment.getPackageList(owner));
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Without a price list (a network error) nothing else closes the dialog.
        if (!loaded) PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        loaded=true;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Hands this callback to a task run 300 ms later, when loaded may already be true.
        new Handler().postDelayed(new PayBusinessVipPriceListShowLoading(PriceListCallback.this),300);
    }

    @Override
    public void onFail(String message) {
        loaded=true;
        PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        PayBusinessVipFragment.getPayActivity(owner).showToast(message);
    }
}
