/*
 * Handles the reply to the exchange-code request that MemberExchangeActivity sends. In onBefore it
 * posts an ExchangeLoadingTask to run after 300 ms. In onAfter it sets loadingDismissed and closes
 * the activity's loading dialog, and isLoadingDismissed reports that flag to callers. On success
 * it reloads user info and shows the server message in a dialog; on failure it shows the error as
 * a toast.
 */
package cn.jalmerel.bidding.user;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.user.listener.ExchangeBackClickListener;
import app.user.listener.ExchangeLoadingTask;
import app.util.DialogFactory;

import cn.jalmerel.bidding.bean.common.CommonRoot;

import okhttp3.Call;
import okhttp3.Request;

public class ExchangeCallback extends NetCallback<CommonRoot> {

    /**
     * Starts false and is set to true only in onAfter, once the request has ended.
     */
    public boolean loadingDismissed;
    public final MemberExchangeActivity exchangeActivity;

    public ExchangeCallback(final MemberExchangeActivity exchangeActivity) {
        this.exchangeActivity = exchangeActivity;
    }

    public static boolean isLoadingDismissed(ExchangeCallback callback) {
        return callback.loadingDismissed;
    }

    @Override
    public void onSuccess(CommonRoot response, int id) {
        MemberExchangeActivity.updateUserInfo();
        DialogFactory.getInstance().showOptionalDialog(response.getMsgBox(),
                exchangeActivity, false,
                new ExchangeBackClickListener(this));
    }

    @Override
    public void onFail(String error) {
        exchangeActivity.showToast(error);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        loadingDismissed = true;
        exchangeActivity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // new Handler() binds to the calling thread's Looper, so onBefore must run on a thread
        // that has one.
        Handler handler = new Handler();
        //延迟300MS执行加载任务
        handler.postDelayed(new ExchangeLoadingTask(this), 300);
    }

}
