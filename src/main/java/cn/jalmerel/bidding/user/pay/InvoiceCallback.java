/*
 * Reports the outcome of the invoice submission for BillSpecialFragment. onBefore schedules
 * BillSpecialLoadingTask 300 ms later on the current thread's looper. onAfter sets finished and
 * dismisses the host's loading dialog. A failure shows its message as a toast, and success shows
 * an alert that a tap outside does not close.
 */
package cn.jalmerel.bidding.user.pay;

import android.os.Handler;

import app.net.callback2.BaseStringCallback;
import app.user.listener.pay.BillSpecialLoadingTask;
import app.user.listener.pay.BillSpecialRecordClickListener;
import app.util.DialogFactory;

import okhttp3.Request;

public class InvoiceCallback extends BaseStringCallback {
    public final BillSpecialFragment fragment;

    public InvoiceCallback(BillSpecialFragment fragment) {
        this.fragment = fragment;
    }

    public boolean finished;

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        fragment.billInfoActivity.dimissLoadingDialog();


    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new BillSpecialLoadingTask(this), 300);

    }

    @Override
    public void onFail(String msg) {
        fragment.showToast2(msg);
    }

    @Override
    public void onSuccess(String result, int id) {
        DialogFactory.getInstance().showAlertDialog("发票申请成功！", fragment.getActivity(), new BillSpecialRecordClickListener(this)).setCanceledOnTouchOutside(false);

    }
}
