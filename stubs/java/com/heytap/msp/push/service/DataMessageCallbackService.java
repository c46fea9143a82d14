/*
 * Stand-in for the Heytap (OPPO) push SDK's DataMessageCallbackService (com.heytap.msp.push.service), which no
 * registry serves: the service data messages are handed to; no Heytap push service sends them here.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
