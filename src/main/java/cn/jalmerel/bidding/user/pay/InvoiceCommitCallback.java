/*
 * Handles the reply to an invoice submission for BillNormalFragment: onBefore schedules
 * BillNormalLoadingTask 300 ms later, onAfter marks the call finished and closes the activity's
 * loading dialog, onFail shows the error text as a toast, and onSuccess opens a success dialog
 * that outside touches cannot dismiss.
 */
package cn.jalmerel.bidding.user.pay;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.user.listener.pay.BillNormalLoadingTask;
import app.user.listener.pay.BillNormalRecordClickListener;
import app.util.DialogFactory;

import okhttp3.Request;

// 提交发票申请的回调
public class InvoiceCommitCallback extends BaseStringCallback {

    public final BillNormalFragment fragment;

    public InvoiceCommitCallback(BillNormalFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * False until onAfter runs, so it shows whether the request has completed.
     */
    public boolean finished;
    @Override
    public void onFail(String info) {
        fragment.showToast2(info);
    }

    @Override
    public void onBefore(Request request, final int id) {
        super.onBefore(request, id);
        // The task is given this callback and runs on the Looper of the thread that created the
        // Handler.
        new Handler().postDelayed(new BillNormalLoadingTask(this), 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        fragment.billInfoActivity.dimissLoadingDialog();
    }

    @Override
    public void onSuccess(String result, int id) {
        DialogFactory.getInstance().showAlertDialog("发票申请成功！", fragment.getActivity(), new BillNormalRecordClickListener(this)).setCanceledOnTouchOutside(false);
    }

}
