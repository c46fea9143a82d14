/*
 * Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (com.vivo.push.sdk), which no registry
 * serves: the receiver the vivo push service calls back. onReceive hands a broadcast of
 * PushClient.ACTION_RECEIVE to the callback its extra names: EXTRA_REG_ID (sent by PushClient.turnOnPush),
 * EXTRA_MESSAGE (a pass-through message) or EXTRA_NOTIFICATION (a tapped notification's content).
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_REG_ID = "regId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if (intent.hasExtra(EXTRA_MESSAGE)) {
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra(EXTRA_MESSAGE)));
        } else if (intent.hasExtra(EXTRA_NOTIFICATION)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getStringExtra(EXTRA_NOTIFICATION)));
        }
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
