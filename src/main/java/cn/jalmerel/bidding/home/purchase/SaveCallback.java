/*
 * Handles the answer to the product save request that ProductAddActivity.submit sends. When the
 * request starts, a ProductAddSaveRunnable built with this callback is posted to run 300 ms later;
 * when the request ends, onAfter sets finished and dismisses the owner's loading dialog. A success
 * shows a confirm dialog whose button is handled by ProductAddFinishClickListener, a failure
 * message shows a message dialog, and a request error shows a toast.
 */
package cn.jalmerel.bidding.home.purchase;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.purchase.listeners.ProductAddFinishClickListener;
import app.purchase.listeners.ProductAddSaveRunnable;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;

import okhttp3.Call;
import okhttp3.Request;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class SaveCallback extends NetCallback<PurchaseRoot> {
    public final ProductAddActivity owner;
    /**
     * Starts false and becomes true in onAfter; isFinished reads it.
     */
    public boolean finished;

    public static boolean isFinished(SaveCallback callback) {
        return callback.finished;
    }

    public SaveCallback(ProductAddActivity productAddActivity) {
        this.owner = productAddActivity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        Handler handler = new Handler();
        // The runnable receives this callback and runs after 300 ms on the handler's thread.
        handler.postDelayed(new ProductAddSaveRunnable(this), 300);
    }

    @Override
    public void onSuccess(PurchaseRoot response, int id) {
        DialogFactory.getInstance().buildConfirmDialog(owner.getString(R.string.app_tip_), owner.getString(R.string.app_save_success), owner.getString(R.string.app_confirm), owner, new ProductAddFinishClickListener(this));

    }

    @Override
    public void onFail(String msg) {
        DialogFactory.getInstance().showMessageDialog("保存失败(" + msg + ")", owner);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        owner.dimissLoadingDialog();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // Both timeout types are reported as a connection timeout; any other error shows its own
        // message.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            ToastUtils.showToast(owner," 保存失败(连接超时)");
        } else {
            ToastUtils.showToast(owner,"保存失败(" + e.getMessage() + ")");
        }
    }
}
