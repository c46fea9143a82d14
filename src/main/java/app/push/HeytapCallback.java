/*
 * Receives status callbacks from the Heytap push SDK. It builds a readable text for each event,
 * logs the registration-related ones under the "mcssdk---" tag, and passes every message to
 * PushManager.notifyStatus along with its owning manager. PushManager.initHeytap creates it and
 * hands itself in as the owner.
 */
package app.push;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapCallback implements ICallBackResultService {

  /**
   * The manager that every status message is sent to through notifyStatus.
   */
  public final PushManager pushManager;

  public HeytapCallback(PushManager pushManager) {
    this.pushManager = pushManager;
  }

  @Override
  public void onError(int code, String msg, String packageName, String appPackage) {
    // The error text uses the same "onRegister() :" prefix as the other registration messages. The
    // "errorCode:" label is what marks it as an error.
    StringBuilder builder = new StringBuilder();

    builder.append("onRegister() :");
    builder.append("errorCode:");
    builder.append(code);
    builder.append(" message:");
    builder.append(msg);
    builder.append(" packageName:");
    builder.append(packageName);
    builder.append(" miniPackageName:");
    builder.append(appPackage);

    android.util.Log.d("mcssdk---", builder.toString());
    // The title is empty, so the whole message is in the content argument.
    PushManager.notifyStatus(pushManager, "", builder.toString());
  }

  @Override
  public void onGetNotificationStatus(int code, int status) {
    // Only a zero code and a zero status count as normal. For example, code=0 with status=1 takes
    // the error branch.
    if (code == 0 && status == 0) {
      PushManager.notifyStatus(pushManager, "通知状态正常", "code=" + code + ",status=" + status);
    } else {
      PushManager.notifyStatus(pushManager, "通知状态错误", "code=" + code + ",status=" + status);
    }
  }

  @Override
  public void onGetPushStatus(int code, int status) {
    // The same zero-and-zero rule as the notification check, applied to push status.
    if (code == 0 && status == 0) {
      PushManager.notifyStatus(pushManager, "Push状态正常", "code=" + code + ",status=" + status);
    } else {
      PushManager.notifyStatus(pushManager, "Push状态错误", "code=" + code + ",status=" + status);
    }
  }

  @Override
  public void onRegister(int code, String message, String packageName, String appPackage) {
    StringBuilder builder = new StringBuilder();
    builder.append("onRegister() :");
    builder.append("responseCode:");
    builder.append(code);
    builder.append(" registerID:");
    // In this callback the registration ID arrives in the message parameter.
    builder.append(message);
    builder.append(" packageName:");
    builder.append(packageName);
    builder.append(" miniPackageName:");
    builder.append(appPackage);
    android.util.Log.d("mcssdk---", builder.toString());
    PushManager.notifyStatus(pushManager, "", builder.toString());

  }

  @Override
  public void onSetPushTime(int code, String message) {
    // The code and the result text are combined into one content string.
    PushManager.notifyStatus(pushManager, "SetPushTime", "code=" + code + ",result:" + message);
  }

  @Override
  public void onUnRegister(int code, String packageName, String appPackage) {
    StringBuilder builder = new StringBuilder();
    // The unregister text starts with the same "onRegister() :" prefix as the other registration
    // messages.
    builder.append("onRegister() :");
    builder.append("responseCode:");
    builder.append(code);
    builder.append(" packageName:");
    builder.append(packageName);
    builder.append(" miniPackageName:");
    builder.append(appPackage);
    android.util.Log.d("mcssdk---", builder.toString());
    PushManager.notifyStatus(pushManager, "", builder.toString());
  }
}
