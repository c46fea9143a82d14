/*
 * Handles the product detail response for ProductDetailActivity. onBefore schedules a
 * ProductDetailLoadingRunnable 300 ms later, and onSuccess passes the parsed content to
 * showSupply. onAfter then marks the request finished and dismisses the owner's loading dialog.
 */
package cn.jalmerel.bidding.home.purchase;

import android.os.Handler;
import android.widget.Toast;

import app.net.callback2.BaseJsonCallback;
import app.purchase.listeners.ProductDetailLoadingRunnable;

import cn.jalmerel.bidding.bean.home.ProductRoot;

import okhttp3.Request;

public class ProductDetailCallback extends BaseJsonCallback<ProductRoot> {

    public final ProductDetailActivity owner;
    //请求结束后置为 true
    public boolean finished;

    /**
     * Exposes the flag to whatever holds this callback, including the runnable it is handed to in
     * onBefore.
     */
    public static boolean isFinished(ProductDetailCallback callback) {
        return callback.finished;
    }
    public ProductDetailCallback(ProductDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new ProductDetailLoadingRunnable(ProductDetailCallback.this),300);
    }

    @Override
    public void onSuccess(ProductRoot result, int id) {
        owner.showSupply(result.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        owner.dimissLoadingDialog();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
    }
}
