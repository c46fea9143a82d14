/*
 * Lets the user bind a WeChat account or skip that step. The bind button starts a WeChat sign-in
 * through LoginUtil, and the returned code is posted to the bind endpoint. On success with
 * content, the token is stored and user info is reloaded with a BindWeChatCallback. The enter
 * button and the back key go straight to gotoNextPage. That method chooses PerfectDataActivity or
 * MainActivity from the user's isNeedSaveUserEnterpriseInfo value and finishes this screen. The
 * application's biddingWeChat flag is true while a bind request is in progress.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.user.listener.BindWeChatCallback;
import app.user.listener.BindWeChatNoopClickListener;
import app.util.DialogFactory;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.home.PerfectDataActivity;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

import okhttp3.Call;
import okhttp3.Request;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class BindWeChatActivity extends BaseActivity {
	/** The bind request; once the user info is reloaded, BindWeChatCallback moves on to the next page. */
	public abstract class BindResultCallback<T> extends NetCallback<T> {
		public final BindWeChatActivity activity = BindWeChatActivity.this;
	}

	/** The WeChat sign-in; its error dialog uses BindWeChatNoopClickListener. */
	public abstract class NoopCallback extends LoginListener {
		public final BindWeChatActivity activity = BindWeChatActivity.this;
	}

	/**
	 * Static entry point that lets other classes holding this activity, such as through the inner
	 * callbacks' activity field, run the private navigation.
	 */
	public static void gotoNextPage(BindWeChatActivity activity) {
		activity.gotoNextPage();
	}
	
	private void initListeners() {
		findViewById(R.id.bind_we_chat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BindWeChatActivity.this.startWeChatLogin();
			}
		});
		findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BindWeChatActivity.this.startActivity(new Intent(BindWeChatActivity.this, ContactUsActivity.class));
			}
		});
	}
	
	private void initViews() {
		findViewById(R.id.enter_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gotoNextPage();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_bind_we_chat);
		initViews();
		initListeners();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back moves forward rather than only closing. super.onKeyDown still runs after
			// gotoNextPage has already called finish.
			gotoNextPage();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void bindWeiXinUserApi(String weChatCode) {
		// Set before posting. onFail and onError clear it, and onSuccess clears it only when the
		// response has content.
		GyApplication.instance.setBiddingWeChat(true);
		ApiRequest request = new ApiRequest("/jrzb-user/api/userWeiXin/bindWeiXinUser", new String[][]{
				{ "code", weChatCode + "" }
		});
		// The string tag lets this request be cancelled by that name through OkHttpUtils.
		OkHttpUtils.postString().url(request.url).content(request.body).tag("bindWeiXinUserApi").build().execute(new BindResultCallback<UserRoot>() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
			}

			@Override
			public void onFail(String errorMsg) {
				BindWeChatActivity.this.showToast(errorMsg);
				GyApplication.instance.setBiddingWeChat(false);
			}

			@Override
			public void onError(Call httpCall, Exception e, int id) {
				super.onError(httpCall, e, id);
				GyApplication.instance.setBiddingWeChat(false);
				BindWeChatActivity.this.showToast(e.getMessage());
			}

			@Override
			public void onSuccess(UserRoot jsonObject, int id) {
				if (jsonObject.getJsonContent() != null) {
					if (!TextUtils.isEmpty(jsonObject.getJsonContent().getTokenKey())) {
						ApiRequest.ApiConfig.token = jsonObject.getJsonContent().getTokenKey();
					}
					// Here, this is the anonymous BindResultCallback, whose activity field points
					// back to this screen. The flag is cleared right after the reload starts, not
					// when it completes.
					GyApplication.instance.loadUserInfoFromHttp(new BindWeChatCallback(this, jsonObject));
					GyApplication.instance.setBiddingWeChat(false);
				}
			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
			}
		});
	}

	private void startWeChatLogin() {
		LoginUtil.login(this, 3, new NoopCallback() {
			@Override
			public void onNotInstalled() {
				DialogFactory.getInstance().showSimpleDialog("无法绑定微信，请先安装或登录微信！", "确定", BindWeChatActivity.this);
			}

			@Override
			public void onError(Exception e) {
				DialogFactory.getInstance().showDialogWithCancel(e.getMessage(), "确定", BindWeChatActivity.this,
						new BindWeChatNoopClickListener(this));
			}

			@Override
			public void onSuccess(LoginResult result) {
				new HashMap<String, String>().put("code", result.getCode());
				LogUtil.logError("code received");
				bindWeiXinUserApi(result.getCode());
			}
		});
	}

	private void gotoNextPage() {
		// getUserInfo must return a user here. A value of 1 opens PerfectDataActivity, and any
		// other value, such as 0, opens MainActivity in a new task.
		if (1 == GyApplication.instance.getUserInfo().getIsNeedSaveUserEnterpriseInfo()) {
			startActivity(new Intent(this, PerfectDataActivity.class));
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The extra is keyed by MainActivity's simple name and carries 0.
			intent.putExtra(MainActivity.class.getSimpleName(), 0);
			startActivity(intent);
		}
		this.finish();
	}
}
