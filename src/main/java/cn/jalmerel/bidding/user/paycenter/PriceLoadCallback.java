/*
 * Loads the price list for PaySVipFragment, then runs the fragment's filterVipContents and
 * bindVipList on it. The loading dialog appears only if the request is still open after 300 ms. On
 * success it counts toward the fragment's loadCount, so the dialog stays up until the privileges
 * page has also loaded.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;

import okhttp3.Request;

public class PriceLoadCallback extends NetCallback<PriceOfMonthRoot> {
    public final PaySVipFragment owner;
    /**
     * Set by the outcome callbacks; read by the delayed show task and by onAfter.
     */
    public boolean loaded;

    public PriceLoadCallback(PaySVipFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PriceOfMonthRoot response, int id) {
        loaded = true;
        owner.loadCount++;
        // Closes the dialog only if the page finished first; otherwise the page's progress handler
        // closes it.
        if (owner.loadCount > 1) owner.activity.dimissLoadingDialog();
        owner.filterVipContents(response.getPageContent());
        owner.bindVipList(owner.contentList);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Without a price list (a network error) nothing else closes the dialog.
        if (!loaded) owner.activity.dimissLoadingDialog();
        loaded = true;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // A quick reply sets loaded before the task runs, so no dialog is shown.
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
