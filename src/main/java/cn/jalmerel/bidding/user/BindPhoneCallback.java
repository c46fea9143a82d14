/*
 * Handles the response to the phone-binding request that BindingPhoneActivity posts. onBefore
 * schedules a BindingPhoneLoadingTask that receives this callback and runs 300 ms later. onAfter
 * sets afterCalled, which the static isAfterCalled exposes, and dismisses the activity's loading
 * dialog. onSuccess shows the result, stores any new token and reloads user info, and then closes
 * the activity.
 */
package cn.jalmerel.bidding.user;

import android.os.Handler;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.user.listener.BindingPhoneLoadingTask;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.LoginRoot;

import okhttp3.Request;

public class BindPhoneCallback extends NetCallback<LoginRoot> {

	private boolean afterCalled;
	public final BindingPhoneActivity activity;

	public BindPhoneCallback(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	public static boolean isAfterCalled(BindPhoneCallback callback) {
		return callback.afterCalled;
	}

	@Override
	public void onAfter(int id) {
		super.onAfter(id);
		afterCalled = true;
		activity.dimissLoadingDialog();
	}

	@Override
	public void onBefore(Request request, int id) {
		super.onBefore(request, id);
		new Handler().postDelayed(new BindingPhoneLoadingTask(this), 300);
	}

	@Override
	public void onFail(String errorMsg) {
		activity.showToast(errorMsg);
	}

	@Override
	public void onSuccess(LoginRoot jsonObject, int id) {
		if (jsonObject != null) {
			// getMsg must hold digits, or Integer.valueOf throws. 200 shows the fixed success
			// text, and any other number shows the server's message box text.
			if (200 == Integer.valueOf(jsonObject.getMsg())) {
				activity.showToast("绑定手机成功");
			} else {
				activity.showToast(jsonObject.getMsgBox());
			}
			if (!TextUtils.isEmpty(jsonObject.getJsonContent().getTokenKey())) {
				ApiRequest.ApiConfig.token = jsonObject.getJsonContent().getTokenKey();
			}
			GyApplication.instance.loadUserInfoFromHttp(null);
		}
		// Runs even when the parsed body is null, so the screen closes without a toast in that
		// case.
		activity.finish();
	}
}
