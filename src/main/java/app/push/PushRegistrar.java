/*
 * Sends the device's push registration ID to the backend. Nothing is sent while
 * ApiRequest.ApiConfig.token is null. The isProduction flag is 1 for release builds and 0
 * otherwise.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jpush.android.api.JPushInterface;

import com.heytap.msp.push.HeytapPushManager;
import com.vivo.push.PushClient;

import com.xiaomi.mipush.sdk.MiPushClient;

import com.zhy.http.okhttp.OkHttpUtils;

public abstract class PushRegistrar {

  /**
   * The device type is fixed at "101", the Huawei code. Results go to HuaweiPushCallback.
   */
  public static void uploadRegId(String id) {

    String token = ApiRequest.ApiConfig.token;
    if (token == null) {
      return;
    }
    boolean isReleaseApp = GyApplication.instance.isReleaseApp();
    int isProduction = isReleaseApp ? 1 : 0;
    ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/pushnew/addJpushRegistrationID",
			  new String[][]{{"registrationID", id}, {"isProduction", isProduction + ""}, {"pushDeviceType", "101"}});
    OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new HuaweiPushCallback());
  }

	/**
	 * Picks the ID source from the shared pushType. A vivo, Heytap or Mi code uses that SDK, and
	 * any other value uses JPush. An SDK exception leaves regId null, so nothing is uploaded.
	 */
	public static void fetchAndUploadRegId(Activity activity) {
		String token = ApiRequest.ApiConfig.token;
		if (token == null) {
			return;
		}
		boolean isReleaseApp = GyApplication.instance.isReleaseApp();
		int isProduction = isReleaseApp ? 1 : 0;
		String regId = null;
		try {
			if (PushManager.PUSH_TYPE_VIVO == PushManager.getInstance().getPushType()) {
				regId = PushClient.getInstance(activity).getRegId();
			} else if (PushManager.PUSH_TYPE_HEYTAP == PushManager.getInstance().getPushType()) {
				regId = HeytapPushManager.getRegisterID();
			} else if (PushManager.PUSH_TYPE_MI == PushManager.getInstance().getPushType()) {
				regId = MiPushClient.getRegId(activity);
			} else {
				regId = JPushInterface.getRegistrationID(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(regId)) {
			return;
		}
		ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/pushnew/addJpushRegistrationID",
				new String[][]{{"registrationID", regId}, {"pushDeviceType", PushManager.getInstance().getPushType() + ""}, {"isProduction", isProduction + ""}});
		OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new JPushCallback());
	}
}
