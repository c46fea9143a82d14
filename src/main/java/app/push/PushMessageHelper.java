package app.push;

import org.greenrobot.eventbus.EventBus;

/**
 * Huawei (HMS) data messages. Like a JPush custom message in MessageReceiver, the payload is
 * posted on EventBus for the screens that listen for it.
 */
public abstract class PushMessageHelper {

    public static void handlePushMessage(String pushMsg) {
        EventBus.getDefault().post(pushMsg);
    }
}
