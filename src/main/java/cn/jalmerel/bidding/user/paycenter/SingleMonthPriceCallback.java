/*
 * Handles the re-priced package returned when PayBusinessVipFragment.applyPackageCount sends a new
 * member count. On success the returned content replaces the fragment's selectedPackage and is
 * rendered, which updates the price, coupon and buy-limit views. Every finishing path closes the
 * loading dialog and sets loaded, and a failure also toasts the message.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.PayBusinessVipSingleMonthShowLoading;

import cn.jalmerel.bidding.bean.user.PriceSingleMonthRoot;

import okhttp3.Request;

public class SingleMonthPriceCallback extends NetCallback<PriceSingleMonthRoot> {
    public boolean loaded;
    public final PayBusinessVipFragment owner;

    public SingleMonthPriceCallback(PayBusinessVipFragment payBusinessVipFragment) {
        owner = payBusinessVipFragment;
    }

    public static boolean isLoaded(SingleMonthPriceCallback callback) {
        return callback.loaded;
    }

    @Override
    public void onSuccess(PriceSingleMonthRoot priceSingleMonthRoot, int id) {
        // The server's package replaces the one picked from the grid, so the adapter's item and
        // selectedPackage can differ until selectPackageAt runs again.
        PayBusinessVipFragment.setSelectedPackage(owner, priceSingleMonthRoot.getJsonContent());
        PayBusinessVipFragment.showPackageDetail(owner, PayBusinessVipFragment.getSelectedPackage(owner));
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
        new Handler().postDelayed(new PayBusinessVipSingleMonthShowLoading(SingleMonthPriceCallback.this), 300);
    }

    @Override
    public void onFail(String message) {
        loaded = true;
        PayBusinessVipFragment.getPayActivity(owner).dimissLoadingDialog();
        PayBusinessVipFragment.getPayActivity(owner).showToast(message);
    }
}
