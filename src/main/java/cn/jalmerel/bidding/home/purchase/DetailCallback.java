package cn.jalmerel.bidding.home.purchase;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.purchase.listeners.GoodDetailsLoadingRunnable;

import cn.jalmerel.bidding.bean.home.GoodsDetailRoot;

import j.s0;

/**
 * 加载商品详情数据
 */
public class DetailCallback extends NetCallback<GoodsDetailRoot> {
    public final GoodDetailsActivity activity;
    /**
     * Turns true in onAfter and is read through isLoadingDone.
     */
    public boolean loadingDone;

    public static boolean isLoadingDone(DetailCallback callback) {
        return callback.loadingDone;
    }

    public DetailCallback(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsDetailRoot result, int id) {
        // Binds views and then starts the related and supplier requests.
        activity.bindDetail(result.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        loadingDone = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // Posted 300 ms after the request starts and given this callback, so it can read
        // loadingDone.
        new Handler().postDelayed(new GoodDetailsLoadingRunnable(this), 300);
    }
}
