/*
 * Handles the product example request sent from the member prompt dialog. A reply with a URL opens
 * AnalysisActivity on the example. Otherwise the server's message box is shown as a toast. In both
 * cases the dialog and its host activity are then closed.
 */
package app.company.list;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.AnalysisRoot;
import cn.jalmerel.bidding.home.sort.AnalysisActivity;
import cn.jalmerel.bidding.views.bottomdialog.MemberPromptDialog;
import okhttp3.Request;
import okhttp3.Call;


/**
 * Used from the member prompt dialog. Every outcome except onFail(message, code) closes both the
 * dialog and its host activity.
 */
public class AnalysisDialogCallback extends NetCallback<AnalysisRoot> {
    public final FragmentActivity activity;
    public final MemberPromptDialog dialog;
    /**
     * The product type from the constructor, sent as the AnalysisActivity extra under that class's
     * canonical name.
     */
    public final int targetId;

    public AnalysisDialogCallback(FragmentActivity activity, int productType, MemberPromptDialog dialog) {
        this.activity = activity;
        this.targetId = productType;
        this.dialog = dialog;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        dialog.dismiss();
        activity.finish();
        // The dialog and activity close even when the message is empty; only the toast is skipped
        // then.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(GyApplication.instance, e.getMessage());
        }
    }

    @Override
    public void onFail(String message) {
        dialog.dismiss();
        activity.finish();
        // The toast goes through the application instance, which stays usable after
        // activity.finish() just above.
        ToastUtils.showToast(GyApplication.instance, message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onSuccess(AnalysisRoot response, int id) {
        // A null content object or empty URL shows the server's message box instead of a screen.
        // No companyType extra is sent here, unlike the company variant.
        if (response.getJsonContent() == null || TextUtils.isEmpty(response.getJsonContent().getShowUrl())) {
            ToastUtils.showToast(GyApplication.instance,response.getMsgBox());
        }else {
            activity.startActivityForResult(new Intent(activity, AnalysisActivity.class).putExtra(AnalysisActivity.class.getCanonicalName(), targetId).putExtra("SHOW_URL", response.getJsonContent().getShowUrl()), 12);
        }
        // This runs on both branches, after the launch, so the example screen is started before
        // the host activity finishes.
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

}
