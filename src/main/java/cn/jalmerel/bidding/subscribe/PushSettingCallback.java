/*
 * Handles the reply to each push-setting request made by SubscribeEmailActivity.postPushSetting. A
 * SubscribeSaveRunnable is posted 300 ms after the request starts, and onAfter marks the callback
 * finished and dismisses the loading dialog. On success an update event goes out on the default
 * EventBus and the response reaches a SubscribeToastRunnable one second later; on failure the
 * error is toasted.
 */
package cn.jalmerel.bidding.subscribe;

import android.os.Handler;

import app.bidding.subscribe.SubscribeSaveRunnable;
import app.bidding.subscribe.SubscribeToastRunnable;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送设置回调
 */
public class PushSettingCallback extends NetCallback<SubscribeEmail> {

    public boolean isFinished;
    public final SubscribeEmailActivity activity;
    /**
     * Channel the request changed: 1 notifications, 2 email, 3 WeChat, 0 push time; only 1 and 3
     * get their switch flipped on failure.
     */
    public final int pushType;

    public PushSettingCallback(SubscribeEmailActivity activity, int pushType) {

        this.activity = activity;
        this.pushType = pushType;
    }

    public static boolean isFinished(PushSettingCallback callback) {
        return callback.isFinished;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        new Handler().postDelayed(new SubscribeSaveRunnable(this), 300);

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        isFinished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onFail(String error) {

        activity.showToast(error);
    }


    @Override
    public void onSuccess(SubscribeEmail response, int id) {
        EventBus.getDefault().post(JalmeRelContants.Event.SUBSCRIBE_SETTING_UPDATE);
        new Handler().postDelayed(new SubscribeToastRunnable(this, response), 1000);
    }


    @Override
    public void onFail(String message, int id) {
        super.onFail(message, id);

        // Inverting the switch undoes the tap the server did not accept; this setChecked is not
        // resubmitted, because the activity's listener ignores switches that are not pressed.
        if (pushType == 3 && activity.getWechatSwitch() != null) {
            //进行点击开关bug优化
            activity.getWechatSwitch().setChecked(!activity.getWechatSwitch().isChecked());

        }
        if (pushType == 1 && activity.getNotificationSwitch() != null) {
            //进行点击开关bug优化
            activity.getNotificationSwitch().setChecked(!activity.getNotificationSwitch().isChecked());

        }
    }

}
