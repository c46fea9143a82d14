/*
 * Handles the response to an export payment request. A loading dialog covers the request from
 * onBefore to onAfter. onSuccess then either reports success at once when no payment is needed, or
 * starts a payment through PayExportHelper according to the pay type, passing the export dialog
 * along.
 */
package app.util;

import android.text.TextUtils;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.ExportPayRoot;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;

public class ExportPayCallback extends NetCallback<ExportPayRoot> {

    public final BaseActivity activity;
    public final BottomExportDialog dialog;

    public ExportPayCallback(BaseActivity activity, BottomExportDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(ExportPayRoot response, int id) {
        ExportPayRoot.JsonContentDTO payM = response.getJsonContent();
        // A null body ends here silently, with no payment and no toast.
        if (payM == null) {
            return;
        }
        // A free export is treated as already paid.
        if (!payM.isIsNeePay()) { //免费
            PayExportHelper.notifyPaySuccess(activity, dialog);
            return;
        }
        // Type 1 needs a non-empty pay body and type 2 a non-empty recharge code; any other type,
        // or missing pay info, starts nothing.
        if (1 == payM.getPayType()
                && payM.getPayInfo() != null && !TextUtils.isEmpty(payM.getPayInfo().getPayBody())) {
            final String orderString = payM.getPayInfo().getPayBody();
            PayExportHelper.startAliPay(activity, orderString, dialog);

        } else if (2 == payM.getPayType()
                && payM.getPayInfo() != null && !TextUtils.isEmpty(payM.getPayInfo().getRechargecode())) {
            // For type 2 the whole pay info object is serialized to JSON with Gson.
            final String payJson = new com.google.gson.Gson().toJson(payM.getPayInfo());
            PayExportHelper.startWeChatPay(activity, payJson, payM.getPayInfo().getRechargecode(), dialog);
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        activity.dimissLoadingDialog();
    }
}
