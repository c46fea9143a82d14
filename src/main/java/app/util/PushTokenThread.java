/*
 * Background thread that fetches the HMS push token for the application and hands a non-empty
 * token to PushTokenHelper.saveToken. An ApiException goes to PushTokenHelper.reportError.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import cn.jalmerel.bidding.GyApplication;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class PushTokenThread extends Thread{
    @Override
    public void run() {
        try {
            String token = HmsInstanceId.getInstance(GyApplication.instance).getToken("<HUAWEI_APP_ID>", "HCM");
            Log.i(PushTokenHelper.getTag(), "get token, empty: " + TextUtils.isEmpty(token));
            // A null or empty token is only logged and never saved.
            if (!TextUtils.isEmpty(token)) {
                PushTokenHelper.saveToken(token);
            }
        } catch (ApiException e) {
            PushTokenHelper.reportError(e);
            Log.e(PushTokenHelper.getTag(), "get token failed, " + e);
        }
    }
}
