/*
 * Logs the result of uploading a Huawei registration ID. PushRegistrar.uploadRegId uses it.
 */
package app.push;

import app.util.LogUtil;

import app.net.callback2.BaseStringCallback;

public class HuaweiPushCallback extends BaseStringCallback {

	@Override
	public void onFail(String msg) {
		// Both failure and success are written at error level.
		LogUtil.logError("pushDeviceIdToHuaWei fail------>"+msg);
	}

	@Override
	public void onSuccess(String body, int responseCount) {
		LogUtil.logError("pushDeviceIdToHUAWEI--------------->success!!!!");
	}
}
