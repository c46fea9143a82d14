/*
 * Relays between its caller and the payment page and sets no layout. It opens PayMainActivity with
 * PayType 1 as request 1. When that request returns, with any result code, or when back is
 * pressed, it reports RESULT_OK to its own caller and finishes.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

import com.zhy.http.okhttp.OkHttpUtils;

public class BuyVipActivity extends BaseActivity {

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1:
				setResult(RESULT_OK);
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = new Intent(getApplicationContext(), PayMainActivity.class);
		intent.putExtra("PayType", 1);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
