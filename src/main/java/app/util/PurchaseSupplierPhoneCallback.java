/*
 * Callback for the supplier-phone request. On success it dials the returned phone through
 * PhoneUtils, if the response has content. A failure that comes with a body may carry an alert
 * message; if so, it opens a contact dialog instead of a toast. Network errors show a toast.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.home.PurchaseSupplierPhoneRoot;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 获取供应商电话回调
 */
public class PurchaseSupplierPhoneCallback extends NetCallback<PurchaseSupplierPhoneRoot> {
    public final FragmentActivity activity;

    public PurchaseSupplierPhoneCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseSupplierPhoneRoot result, int id) {
        // A response without content is ignored, with no dial and no message.
        if (result.getJsonContent() != null) {
            PhoneUtils.dial(activity, result.getJsonContent().getPhone());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    /**
     * This single-argument failure shows nothing; messages come from the three-argument overload.
     */
    @Override
    public void onFail(String message) {
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onFail(String message, int code, String body) {
        super.onFail(message, code, body);
        try {
            // The body is parsed as CommonRoot. A non-empty alertMessage opens the contact dialog.
            // An empty body, a null result or a missing message falls back to toasting the
            // message.
            if (!StringUtils.isEmpty(body)) {
                CommonRoot root = new Gson().fromJson(body, CommonRoot.class);
                if (root != null && root.getJsonContent() != null && !StringUtils.isEmpty(root.getJsonContent().getAlertMessage())) {
                    PhoneUtils.showContactDialog(activity, root.getJsonContent().getAlertMessage());
                } else {
                    ToastUtils.showToast(activity, message);
                }
            } else {
                ToastUtils.showToast(activity, message);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.showToast(activity, e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
