/*
 * Contact-phone helpers. The request methods build an ApiRequest from an endpoint path and
 * key/value pairs, post its body as a string to its url through OkHttpUtils, and hand the reply to
 * a NetCallback subclass that receives the phone data. dial opens the system dialer for a number.
 * showContactDialog and showVipDialog show a CenterDialog that offers a VIP purchase.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.CenterDialog;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 电话工具类
 */

public abstract class PhoneUtils {
    /**
     * Request code given to startActivityForResult when the dialer opens. It is not final, so any
     * code can change it.
     */
    public static int REQUEST_CALL_PHONE = 0x61;

    /**
     * 购买vip
     */
    public static void showContactDialog(FragmentActivity activity, String phone) {
        // Delegates straight to showVipDialog; the phone value becomes the dialog's content text.
        showVipDialog(activity, phone);
    }

    public static void requestCompleteTel(FragmentActivity activity, String id) {
        // A null activity or an id that StringUtils.isEmpty rejects sends no request.
        if (activity == null || StringUtils.isEmpty(id)) {
            return;
        }
        ApiRequest apiRequest = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts/queryEntContactsCompleteTel",
                new String[][]{{"id", id}});
        // Tagged with the activity so the request can be cancelled by that tag. requestPurchaseTel
        // and requestSupplierInfoTel send no tag.
        OkHttpUtils.postString()
                  .url(apiRequest.url)
                  .content(apiRequest.body)
                  .tag(activity)
                  .build()
                  .execute(new PurchaseSupplierPhoneCallback(activity));
    }

    public static void dial(Activity activity, String phoneNumber) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity handles the intent or starting it fails, the catch shows a toast
            // instead of crashing.
            activity.startActivityForResult(intent, REQUEST_CALL_PHONE);
        } catch (Exception e) {
            ToastUtils.showToast(activity.getApplicationContext(), "功能无法使用，请联系客服");
        }
    }

    public static void requestPurchaseTel(BaseActivity activity, String purchaseId) {
        // PurchasePhoneCallback dials the returned phone when StringUtils.isPhoneNumber accepts
        // it, and otherwise shows a toast.
        ApiRequest apiRequest = new ApiRequest("/jrzb-supply-demand/api/purchase/getPurchaseInfoTel", new String[][]{{"purchaseId", purchaseId}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new PurchasePhoneCallback(activity));
    }

    /**
     * @param enterpriseId 供应商id
     * @param telType   telType参数
     */
    public static void requestSupplierTel(BaseActivity activity, String enterpriseId, int telType) {
        // telType is sent as decimal text, e.g. 1 becomes "1".
        ApiRequest apiRequest = new ApiRequest("/jrzb-supplier/api/supplier/getSupplierTel", new String[][]{{"enterpriseId", enterpriseId}, {"telType", telType + ""}});
        // SupplierPhoneCallback2 dials the mobile number first and the landline only when the
        // mobile number is empty.
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(activity)
                .build()
                .execute(new SupplierPhoneCallback2(activity));

    }

    public static void requestSupplierInfoTel(BaseActivity baseActivity, String id) {
        ApiRequest apiRequest = new ApiRequest("/jrzb-supply-demand/api/supplier/getSupplierInfoTel", new String[][]{{"supplierId", id}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new SupplierPhoneCallback(baseActivity));
    }

    /**
     * 显示VIP弹窗
     */
    public static void showVipDialog(FragmentActivity activity, String phone) {
        CenterDialog centerDialog = new CenterDialog();
        centerDialog.setCancelable(true);
        centerDialog.setContent(phone);
        centerDialog.setTitle("开通VIP 拨打联系人电话");
        // The OK and cancel listeners are attached after show() returns. The OK listener gets the
        // activity.
        centerDialog.show(activity.getSupportFragmentManager());
        centerDialog.setmOnOkClickListener(new BuyVipClickListener(activity));
        centerDialog.setmOnCancelClickListener(new CancelClickListener());
    }

}
