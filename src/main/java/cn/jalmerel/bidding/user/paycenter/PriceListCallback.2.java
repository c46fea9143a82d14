package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.PayUserVipShowLoadingE;

import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;

import j.s0;

/**
 * Handles the price list request: it manages the loading dialog, counts toward loadCount, and
 * shows the vipType 0 packages.
 */
public class PriceListCallback extends NetCallback<PriceOfMonthRoot> {

    public final PayUserVipFragment fragment;
    public boolean finished = false;

    public PriceListCallback(PayUserVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(s0 request, int tag) {
        super.onBefore(request, tag);
        // The loading dialog task is posted with a 300 ms delay and is given this callback.
        new Handler().postDelayed(new PayUserVipShowLoadingE(this), 300);
    }

    @Override
    public void onAfter(int tag) {
        super.onAfter(tag);
        finished = true;
        fragment.activity.dimissLoadingDialog();
    }

    @Override
    public void onSuccess(PriceOfMonthRoot monthRoot, int tag) {
        finished = true;
        // The price list is one of the two loads. The dialog closes here only if the web page has
        // already finished.
        fragment.loadCount++;
        if (fragment.loadCount > 1) {
            fragment.activity.dimissLoadingDialog();
        }
        fragment.filterVipContents(monthRoot.getPageContent());//获取0 类型的会员
        fragment.showPriceList(fragment.vipContents);
    }

    @Override
    public void onFail(String msgBox) {
        finished = true;
        fragment.activity.dimissLoadingDialog();
        fragment.activity.showToast(msgBox);
    }


}
