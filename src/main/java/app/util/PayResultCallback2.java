/*
 * Callback for the payment-result check started by PayManager.checkPaymentResult. A loading dialog
 * covers the request from onBefore to onAfter, and failures are shown as a toast. On success it
 * posts the integer 70 on EventBus and refreshes the cached user info through PayManager. It then
 * opens PaySuccessActivity with the channel, amount and a flag chosen by the manager's vip field.
 */
package app.util;

import android.content.Intent;

import app.net.callback2.BaseStringCallback;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.BusinessEditionActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.PaySuccessActivity;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果校验回调
 * */
public class PayResultCallback2 extends BaseStringCallback {

    public final BaseActivity activity;

    public final int payChannel;

    public final PayManager manager;

    public PayResultCallback2(PayManager manager, BaseActivity activity, int payChannel) {
        this.manager = manager;
        this.activity = activity;
        this.payChannel = payChannel;
    }

    @Override
    public void onAfter(int id) {
        // onAfter dismisses the dialog that onBefore showed, so both paths of the request end with
        // it closed.
        super.onAfter(id);
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        activity.showLoadingDialog("校验支付结果...");
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

    @Override
    public void onSuccess(String response, int id) {
        // The response text is not examined; reaching onSuccess alone counts as a verified
        // payment.
        EventBus.getDefault().post(70);
        PayManager.refreshUserInfo(manager,activity);
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        // The flag carries a simple class name: BuyVipActivity when vip is true, otherwise
        // BusinessEditionActivity.
        if (PayManager.isVip(manager)) {
            intent.putExtra("flag", BuyVipActivity.class.getSimpleName());
        } else {
            intent.putExtra("flag", BusinessEditionActivity.class.getSimpleName());
        }
        intent.putExtra("payChannel", payChannel);
        intent.putExtra("amount", PayManager.getAmount(manager));
        activity.startActivity(intent);
    }
}
