/*
 * Handles the supplier save request posted by SupplyPublishActivity. onBefore schedules a loading
 * runnable 300 ms after the request starts, and onAfter marks the call done and dismisses the
 * loading dialog. Errors show a toast or a dialog. On success the callback either returns
 * RESULT_OK when an existing supplier was edited or opens ProductAddActivity, and then finishes
 * the activity.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.purchase.listeners.SupplyPublishLoadingRunnable;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.DialogFactory;

import cn.jalmerel.bidding.bean.home.PurchaseRoot;

import okhttp3.Call;
import okhttp3.Request;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class SupplyPublishCallback extends NetCallback<PurchaseRoot> {

	public final SupplyPublishActivity owner;
	/**
	 * This stays false until onAfter runs, and isDone reads it.
	 */
	private boolean done;

	public SupplyPublishCallback(SupplyPublishActivity owner) {
		super();
		this.owner = owner;
	}

	/**
	 * The static accessor lets code that only holds the callback, such as the runnable built in
	 * onBefore, check whether onAfter has run.
	 */
	public static boolean isDone(SupplyPublishCallback callback) {
		return callback.done;
	}

	@Override
	public void onAfter(int id) {
		super.onAfter(id);
		done = true;
		this.owner.dimissLoadingDialog();
	}

	@Override
	public void onBefore(Request request, int id) {
		super.onBefore(request, id);
		// Handler() binds to the calling thread's looper, and the 300 ms delay counts from
		// onBefore.
		new Handler().postDelayed(new SupplyPublishLoadingRunnable(this), 300);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		// Both timeout types get a fixed message, while any other error shows its own message.
		if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
			ToastUtils.showToast(this.owner, " 发布失败(连接超时)");
		} else {
			ToastUtils.showToast(this.owner, "发布失败(" + e.getMessage() + ")");
		}
	}

	@Override
	public void onFail(String error) {
		DialogFactory.getInstance().showMessageDialog("发布失败(" + error + ")", this.owner);
	}

	@Override
	public void onSuccess(PurchaseRoot info, int id) {
		// A non-zero supplier id means an edit, so the result goes back to the caller; otherwise
		// the user moves on to adding products.
		if (owner.getSupplierInfoBean() != null && owner.getSupplierInfoBean().getSupplierId() != 0) {
			owner.setResult(Activity.RESULT_OK);
		} else {
			Intent intent = new Intent(owner, ProductAddActivity.class);
			owner.startActivity(intent);
		}
		this.owner.finish();
	}

}
