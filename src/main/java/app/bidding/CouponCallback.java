/*
 * Network callback typed to a CouponRoot response that keeps a CouponListener; only onBefore acts,
 * passing the request and id on to NetCallback, while the success, error and fail handlers are
 * empty.
 */
package app.bidding;

import cn.jalmerel.bidding.GyApplication.CouponListener;
import cn.jalmerel.bidding.bean.user.CouponRoot;

import app.net.callback2.NetCallback;
import okhttp3.Request;
import okhttp3.Call;


public class CouponCallback extends NetCallback<CouponRoot> {
    public final CouponListener owner;

    public CouponCallback(CouponListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onSuccess(CouponRoot response, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onFail(String msg) {
    }
}
