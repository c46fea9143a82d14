/*
 * Sets no layout and only forwards. It opens PayMainActivity with PayType 2 and finishes at once,
 * so back from the payment page skips this screen.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

public class BusinessEditionActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, PayMainActivity.class);
		intent.putExtra("PayType", 2);
		startActivity(intent);
		finish();
	}

}
