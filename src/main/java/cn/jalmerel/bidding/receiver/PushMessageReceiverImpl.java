/*
 * Receives callbacks from the vivo push SDK. Each callback first calls the superclass.
 * Pass-through messages and notification clicks are then shown as long toasts, and a new
 * registration id is only logged.
 */
package cn.jalmerel.bidding.receiver;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        super.onTransmissionMessage(context, message);
        Toast.makeText(context, " 收到透传通知： " + message.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        super.onNotificationMessageClicked(context, message);
        // The toast shows the message's toString output rather than a chosen field.
        Toast.makeText(context, " 收到通知点击回调： " + message.toString(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onReceiveRegId(Context context, String regid) {
        Log.d("VivoPush", " onReceiveRegId= " + regid);

    }


}
