/*
 * Receives Huawei HMS push callbacks. Non-empty data payloads are passed to
 * PushMessageHelper.handlePushMessage. Each non-empty new token is uploaded with
 * PushRegistrar.uploadRegId.
 */
package cn.jalmerel.bidding.service;

import android.text.TextUtils;

import app.push.PushMessageHelper;
import app.push.PushRegistrar;
import app.util.LogUtil;
import app.util.StringUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHmsMessageService extends HmsMessageService {
    // 继承HmsMessageService后重写以下方法实现相关功能。
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 判断消息是否为空
        if (message != null) {
            // 获取消息内容
            String pushMsg = message.getData();
            LogUtil.logError("pushMsg "+pushMsg);
            // An empty payload is logged but not dispatched.
            if(!StringUtils.isEmpty(pushMsg)){
                PushMessageHelper.handlePushMessage(pushMsg);
            }

        }
        // Called even when the message is null, after any dispatch has finished.
        super.onMessageReceived(message);
    }

    @Override
    public void onNewToken(String token) {
        // 获取token
        if(!TextUtils.isEmpty(token)){
            PushRegistrar.uploadRegId(token);
        }

    }
}
