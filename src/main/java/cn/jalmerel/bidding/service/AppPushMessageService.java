/*
 * Hands every data message straight to the superclass callback service without adding any
 * processing.
 */
package cn.jalmerel.bidding.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService  extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context,message);
    }
}
