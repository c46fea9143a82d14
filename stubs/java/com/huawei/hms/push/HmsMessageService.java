/*
 * Stand-in for Huawei HMS Core HmsMessageService (com.huawei.hms.push), which no registry serves: the service HMS push
 * delivers messages and new tokens to; nothing delivers them here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
