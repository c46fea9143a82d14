/*
 * Receives the vivo SDK's reply to turnOnPush.
 */
package app.push;

import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoCallback implements IPushActionListener {

  public final PushManager pushManager;

  public VivoCallback(PushManager pushManager) {
    this.pushManager = pushManager;
  }

  @Override
  public void onStateChanged(int responseCode) {
    // Only response code 0 leads to the registration ID being read and logged at debug level.
    if (responseCode == 0) {
      LogUtil.logDebug("regId= " + PushClient.getInstance(GyApplication.instance).getRegId());
    }

  }
}
