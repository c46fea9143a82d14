/*
 * Company counterpart of the product example callback. A reply with a URL opens AnalysisActivity
 * with the example URL, the company id and companyType; otherwise the server message is toasted.
 * On success the dialog and host activity are then closed. Unlike the product variant, network
 * errors and plain failures only show a toast and leave both the dialog and the activity open.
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


public class AnalysisDialogCompanyCallback extends NetCallback<AnalysisRoot> {
    public final FragmentActivity activity;
    public final MemberPromptDialog dialog;
    public final int targetId;
    public final int companyType;

    public AnalysisDialogCompanyCallback(FragmentActivity activity, int companyType, int companyId, MemberPromptDialog dialog) {
        this.activity = activity;
        this.companyType = companyType;
        // Holds the company id. It is sent under AnalysisActivity's canonical name, the same key
        // the product callbacks use for the product type.
        this.targetId = companyId;
        this.dialog = dialog;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A null message falls back to the exception's toString, so the toast text from this path
        // is not null.
        onFail(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(GyApplication.instance, message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onSuccess(AnalysisRoot response, int id) {
        if (response.getJsonContent() == null || TextUtils.isEmpty(response.getJsonContent().getShowUrl())) {
            ToastUtils.showToast(GyApplication.instance,response.getMsgBox());
        }else {
            activity.startActivityForResult(new Intent(activity, AnalysisActivity.class).putExtra("companyType", companyType).putExtra(AnalysisActivity.class.getCanonicalName(), targetId).putExtra("SHOW_URL", response.getJsonContent().getShowUrl()), 12);
        }
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

}
