/*
 * Holds the result of the request that looks up business-code discounts for the VIP payment
 * fragment. On success it stores the returned discount list in the fragment and re-runs the price
 * calculation for the current selection. Every outcome sets finished and closes the loading
 * dialog.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.PayUserVipBusinessShowLoading;

import cn.jalmerel.bidding.bean.pay.BusinessRoot;

import okhttp3.Request;

public class BusinessCallback extends NetCallback<BusinessRoot> {

    public boolean finished = false;
    public final PayUserVipFragment fragment;

    public BusinessCallback(PayUserVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BusinessRoot root, int id) {
        finished = true;
        fragment.activity.dimissLoadingDialog();
        fragment.activity.showToast(root.getMsgBox());
        fragment.businessList = root.getPageContent();

        // Recomputes the shown price so that the newly stored businessList discount takes effect
        // on the package that is already selected.
        fragment.updateSelection(fragment.selectedIndex);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Hands this callback to a task that runs 300 ms later. The task can read the public
        // finished flag that each outcome sets.
        new Handler().postDelayed(new PayUserVipBusinessShowLoading(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        fragment.activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String msgBox) {
        finished = true;
        fragment.activity.dimissLoadingDialog();
        fragment.activity.showToast(msgBox);
    }


}
