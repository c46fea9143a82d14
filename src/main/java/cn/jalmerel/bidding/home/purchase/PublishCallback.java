/*
 * Handles the reply to the purchase save request that PurchasePublishActivity sends. onBefore
 * posts a PurchasePublishLoadingRunnable, built with this callback, to run 300 ms later. onAfter
 * sets dismissed and closes the owner's loading dialog, and isDismissed exposes that flag. A
 * timeout or other error shows a toast, onFail shows a message dialog, and success opens
 * MyPurchaseActivity and finishes the owner with RESULT_OK.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.net.callback2.NetCallback;
import app.purchase.listeners.PurchasePublishLoadingRunnable;
import app.util.DialogFactory;
import app.util.ToastUtils;

import cn.jalmerel.bidding.bean.home.PurchaseRoot;

import okhttp3.Call;
import okhttp3.Request;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class PublishCallback extends NetCallback<PurchaseRoot> {
    public final PurchasePublishActivity owner;
    /**
     * Starts false and becomes true once onAfter runs; other code reads it through isDismissed.
     */
    public boolean dismissed;

    public PublishCallback(PurchasePublishActivity owner) {
        this.owner = owner;
    }

    /**
     * 返回请求是否已结束
     */
    public static boolean isDismissed(PublishCallback callback) {
        return callback.dismissed;
    }

    @Override
    public void onAfter(int where) {
        super.onAfter(where);
        dismissed = true;
        owner.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int where) {
        super.onBefore(request, where);
        // A Handler built with no arguments posts to the looper of the thread that calls onBefore.
        new Handler().postDelayed(new PurchasePublishLoadingRunnable(this), 300L);
    }

    @Override
    public void onError(Call call, Exception error, int where) {
        super.onError(call, error, where);
        // Both kinds of timeout get one fixed message, and any other error shows its own message.
        if (error instanceof TimeoutException || error instanceof SocketTimeoutException) {
            ToastUtils.showToast(owner, " 发布失败(连接超时)");
            return;
        }
        ToastUtils.showToast(owner, "发布失败("+error.getMessage()+")");
    }

    @Override
    public void onFail(String error) {
        DialogFactory.getInstance().showMessageDialog("发布失败(" + error + ")", owner);
    }

    @Override
    public void onSuccess(PurchaseRoot data, int where) {
        // The list page is started before the form sets RESULT_OK and finishes.
        owner.startActivity(new Intent(owner, MyPurchaseActivity.class));
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
