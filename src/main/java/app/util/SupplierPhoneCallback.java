/*
 * Network callback for a supplier phone request: on success it dials the returned number through
 * PhoneUtils, and on failure it shows the error as a toast on the activity it was built with.
 */
package app.util;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.PurchaseSupplierPhoneRoot;

public class SupplierPhoneCallback extends NetCallback<PurchaseSupplierPhoneRoot> {
    public final BaseActivity activity;

    public SupplierPhoneCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseSupplierPhoneRoot result, int Code) {

        // A missing content object and an empty phone both fall through to the invalid-contact
        // toast, so dial is only reached with a non-empty number.
        if (result.getJsonContent() != null && StringUtils.isNotEmpty(result.getJsonContent().getPhone())) {
            PhoneUtils.dial(activity, result.getJsonContent().getPhone());
        }
        else {
            activity.showToast("无效联系方式");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        activity.showToast(errorMsg);
    }

}
