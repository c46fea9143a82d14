/*
 * Loads the discount list for the business code entered in PaySVipFragment, stores it in the
 * fragment's businessList and reapplies the current selection so the price shown includes any
 * discount. The loading dialog appears only if the request is still open 300 ms after it starts,
 * and each outcome closes it.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.pay.BusinessRoot;

import okhttp3.Request;

public class BusinessLoadCallback extends NetCallback<BusinessRoot> {
    public final PaySVipFragment owner;
    /**
     * Set by every outcome callback; the delayed task in onBefore reads it to decide whether a
     * dialog is still needed.
     */
    public boolean loaded;

    public BusinessLoadCallback(PaySVipFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onSuccess(BusinessRoot response, int id) {
        loaded = true;
        owner.activity.dimissLoadingDialog();
        owner.activity.showToast(response.getMsgBox());
        owner.businessList=response.getPageContent();
        // Recomputes discount, coupon and price text for the selection now that businessList has
        // changed.
        owner.updateSelection(owner.selectedIndex);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        loaded = true;
        owner.activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // If the reply arrives within 300 ms, loaded is already true and no dialog flashes up.
        new Handler().postDelayed(() -> {
            // only show the loading dialog if the request is still running
            if (!loaded) {
                owner.activity.showLoadingDialog();
            }
        }, 300);
    }

    @Override
    public void onFail(String errorMsg) {
        loaded = true;
        owner.activity.dimissLoadingDialog();
        owner.activity.showToast(errorMsg);
    }
}
