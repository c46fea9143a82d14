/*
 * Handles the server reply to a verification request sent by sendPayReturn. onBefore shows a
 * loading dialog and onAfter hides it, each after calling super. A success hands the activity and
 * bottom dialog to notifyPaySuccess, and a failure shows the server message as a toast.
 */
package app.util;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;

import app.net.callback2.NetCallback;

/**
 * 支付结果验证回调
 */
public class PayVerifyCallback extends NetCallback<UserRoot> {

    public final BaseActivity activity;
    public final BottomExportDialog dialog;

    public PayVerifyCallback(BaseActivity activity, BottomExportDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFail(String message) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(UserRoot response, int id) {
        PayExportHelper.notifyPaySuccess(activity, dialog);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        activity.showLoadingDialog("校验支付结果...");
    }
}
