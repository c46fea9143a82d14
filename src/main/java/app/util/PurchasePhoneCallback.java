/*
 * Handles the reply to the purchase phone lookup. A usable number opens the dialer through
 * PhoneUtils.dial, and anything else shows a toast on the same activity.
 */
package app.util;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.PurchaseSupplierPhoneRoot;

import app.net.callback2.NetCallback;

public class PurchasePhoneCallback extends NetCallback<PurchaseSupplierPhoneRoot> {
    public final BaseActivity activity;

    public PurchasePhoneCallback(BaseActivity baseActivity) {
        super();
        activity = baseActivity;
    }

    @Override
    public void onSuccess(PurchaseSupplierPhoneRoot purchaseSupplierPhoneRoot, int statusCode) {
        // The number must exist and pass StringUtils.isPhoneNumber; a null jsonContent or a
        // rejected number gets the invalid-contact toast.
        if (purchaseSupplierPhoneRoot.getJsonContent() != null && StringUtils.isPhoneNumber(purchaseSupplierPhoneRoot.getJsonContent().getPhone())) {
            PhoneUtils.dial(activity, purchaseSupplierPhoneRoot.getJsonContent().getPhone());
        } else {
            activity.showToast("无效联系方式");
        }
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }
}
