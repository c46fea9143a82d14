/*
 * Loads the bank-transfer payment details for the TransferPayActivity that owns it and drives that
 * screen's loading state. A successful response goes to owner.bindPayInfo. onBefore posts a
 * TransferPayShowLoading task 300 ms later, and onAfter sets finished and dismisses the dialog.
 * The delayed task and the failure dialog's click handler both receive this callback object.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.pay.ui.TransferPayFinishClick;
import app.pay.ui.TransferPayShowLoading;
import app.util.DialogFactory;

import cn.jalmerel.bidding.bean.pay.TransferPayRoot;

import okhttp3.Call;
import okhttp3.Request;

public class PayInfoCallback extends NetCallback<TransferPayRoot> {
    public final TransferPayActivity owner;
    public boolean finished;
    public PayInfoCallback(TransferPayActivity owner){
        this.owner = owner;
    }
    @Override
    public void onSuccess(TransferPayRoot response, int id) {
        // Only the JSON content goes on; bindPayInfo ignores a null value, so the screen keeps
        // what it showed before.
        owner.bindPayInfo(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        owner.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        // The no-argument Handler binds to the calling thread's Looper, so onBefore must run on a
        // thread that has one.
        super.onBefore(request, id);
        // 延迟300毫秒再显示加载框
        new Handler().postDelayed(new TransferPayShowLoading(this),300);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onFail(String message) {
        // The owning activity is the dialog's context, and the click handler gets this callback.
        DialogFactory.getInstance().showOptionalDialog(message, owner, false, new TransferPayFinishClick(this));
    }

    @Override
    public void onFail(String message, int id) {
        super.onFail(message, id);
    }
}
