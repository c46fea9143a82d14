/*
 * Logs the result of PushRegistrar.fetchAndUploadRegId's upload, which covers every non-Huawei
 * channel.
 */
package app.push;

import app.util.LogUtil;

import app.net.callback2.BaseStringCallback;

public class JPushCallback extends BaseStringCallback{

  @Override
  public void onFail(String msg) {
    LogUtil.logError("pushDeviceIdToJpush fail------>"+msg);
  }

  @Override
  public void onSuccess(String body, int responseCount) {
    // Success is logged at error level.
    LogUtil.logError("pushDeviceIdToJpush--------------->success!!!!");
  }
}
