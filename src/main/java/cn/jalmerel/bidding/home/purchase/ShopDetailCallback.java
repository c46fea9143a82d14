/*
 * Delivers the supplier-detail response to its owning CompanyIntroductionActivity: on success it
 * passes getJsonContent() to fillShopDetail, and a failure is ignored. onBefore schedules a
 * CompanyIntroLoadingRunnable, which is given this callback, to run 300 ms later. onAfter sets
 * finished and dismisses the owner's loading dialog, and the flag can be read through isFinished.
 */
package cn.jalmerel.bidding.home.purchase;

import app.net.callback2.NetCallback;
import app.purchase.listeners.CompanyIntroLoadingRunnable;

import cn.jalmerel.bidding.bean.home.ShopRoot;

import okhttp3.Request;

public class ShopDetailCallback extends NetCallback<ShopRoot> {
    public final CompanyIntroductionActivity owner;
    public boolean finished;

    public static boolean isFinished(ShopDetailCallback callback) {
        return callback.finished;
    }

    public ShopDetailCallback(CompanyIntroductionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ShopRoot response, int id) {
        owner.fillShopDetail(response.getJsonContent());
    }

    @Override
    public void onFail(String businessMsg) {
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new android.os.Handler().postDelayed(new CompanyIntroLoadingRunnable(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        owner.dimissLoadingDialog();
    }
}
