package cn.jalmerel.bidding.home.purchase;

import android.os.Handler;

import app.net.callback2.BaseJsonCallback;
import app.purchase.listeners.ProductDetailLoadingRunnable;

import cn.jalmerel.bidding.bean.home.ProductRoot;

import j.s0;

/**
 * Passes the product detail result to the activity and tracks when the request has ended.
 */
public class ProductDetailCallback extends BaseJsonCallback<ProductRoot> {

    private final ProductDetailActivity activity;
    //请求结束后置为 true
    public boolean finished;
    public ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // Posts ProductDetailLoadingRunnable with this callback 300 ms after the request starts;
        // finished is set in onAfter.
        new Handler().postDelayed(new ProductDetailLoadingRunnable(ProductDetailCallback.this),300);
    }

    @Override
    public void onSuccess(ProductRoot result, int id) {
        // getJsonContent() may be null, and showSupply accepts null.
        activity.showSupply(result.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String message) {

    }
}
