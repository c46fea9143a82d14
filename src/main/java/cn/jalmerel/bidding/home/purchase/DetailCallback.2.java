package cn.jalmerel.bidding.home.purchase;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.purchase.listeners.ShopLoadingRunnable;

import cn.jalmerel.bidding.bean.home.ShopRoot;

import j.s0;

/**
 * Drives the shop detail request for one ShopActivity. loaded becomes true in onAfter. isLoaded
 * lets the task posted 300 ms after onBefore see whether the request has already finished.
 */
public class DetailCallback extends NetCallback<ShopRoot> {
    public final ShopActivity shopActivity;
    public boolean loaded;

    public DetailCallback(ShopActivity shopActivity) {
        this.shopActivity = shopActivity;
    }

    public static boolean isLoaded(DetailCallback callback) {
        return callback.loaded;
    }

    @Override
    public void onSuccess(ShopRoot response,int id) {
        shopActivity.showShopDetail( response.getJsonContent());
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        loaded = true;
        shopActivity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new ShopLoadingRunnable(this), 300);
    }
}
