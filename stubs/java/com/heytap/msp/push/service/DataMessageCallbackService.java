/*
 * Stand-in for the Heytap (OPPO) push SDK's DataMessageCallbackService (com.heytap.msp.push.service), which no
 * registry serves: the service data messages are handed to (action com.heytap.mcs.action.RECEIVE_MCS_MESSAGE);
 * onStartCommand hands the intent's EXTRA_CONTENT, as a DataMessage, to processMessage.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            processMessage(this, new DataMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
