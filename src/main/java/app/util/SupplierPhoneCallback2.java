/*
 * Handles the supplier phone lookup reply by dialing the best number available through
 * PhoneUtils.dial, or showing a toast when there is none. A failed request shows its error text.
 */
package app.util;

import android.text.TextUtils;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ShopPhoneRoot;

import app.net.callback2.NetCallback;

public class SupplierPhoneCallback2 extends NetCallback<ShopPhoneRoot> {
    public final BaseActivity activity;

    public SupplierPhoneCallback2(BaseActivity baseActivity) {
        super();
        activity = baseActivity;
    }

    @Override
    public void onSuccess(ShopPhoneRoot shopPhoneRoot, int statusCode) {
        // A null body or null jsonContent gets the same no-contact toast as a reply whose numbers
        // are both empty.
        if (shopPhoneRoot == null || shopPhoneRoot.getJsonContent() == null) {
            ToastUtils.showToast(activity, "很抱歉，暂无联系方式！");
            return;
        }
        // The telphone value wins; the landline is dialed only when telphone is null or empty.
        if (!TextUtils.isEmpty(shopPhoneRoot.getJsonContent().getTelphone())) {
            PhoneUtils.dial(activity, shopPhoneRoot.getJsonContent().getTelphone());
        } else if (!TextUtils.isEmpty(shopPhoneRoot.getJsonContent().getLandlinePhone())) {
            PhoneUtils.dial(activity, shopPhoneRoot.getJsonContent().getLandlinePhone());
        } else {
            ToastUtils.showToast(activity, "很抱歉，暂无联系方式！");
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(activity, error);
    }
}
