/*
 * Typed callback for the subscribe request sent from SubscribeAddInfoActivity. Success toasts the
 * server's msgBox. When the activity is the home page it then opens MainActivity with 2 under its
 * simple-name key; otherwise it sets RESULT_OK and finishes. onBefore schedules a
 * SubscribeAddLoadingRunnable holding this callback 300 ms later. onAfter sets afterDone and
 * dismisses the loading dialog.
 */
package cn.jalmerel.bidding.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.net.callback2.NetCallback;
import app.bidding.subscribe.SubscribeAddLoadingRunnable;
import app.bidding.subscribe.AddInfoBuyVipClickListener;
import app.util.ToastUtils;
import app.util.DialogFactory;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.subscribe.SubscribeRoot;

import okhttp3.Request;

public class SubmitCallback extends NetCallback<SubscribeRoot> {
    public final SubscribeAddInfoActivity activity;
    public boolean afterDone;

    public SubmitCallback(SubscribeAddInfoActivity activity) {
        this.activity = activity;
    }

    public static boolean isAfterDone(SubmitCallback callback) {
        return callback.afterDone;
    }

    @Override
    public void onSuccess(final SubscribeRoot subscribeRoot, int id) {
        ToastUtils.showToast(activity, subscribeRoot.getMsgBox());
        // On the home page the activity is neither finished nor given a result.
        if (activity.isHomePage) {//跳转到首页
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2));
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        afterDone = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new SubscribeAddLoadingRunnable(this), 300);
    }

    @Override
    public void onFail(String msg, int id) {
        super.onFail(msg, id);

        // Id 100 gets a dialog whose "开通会员" button uses an AddInfoBuyVipClickListener built from
        // this callback; any other id gets a plain message dialog.
        if (id == 100) {//未开通VIP
            DialogFactory.getInstance().showDialogWithCancel(msg, "开通会员", activity, new AddInfoBuyVipClickListener(this));
        } else {
            DialogFactory.getInstance().showMessageDialog(msg, activity);
        }

    }

    @Override
    public void onFail(String msg) {

    }
}
