/*
 * Screen that deletes the user's account after SMS verification. onCreate sets the layout, the
 * title bar and the views, and then initData fetches the user's phone number into the phone field.
 * The verification button asks for an SMS of type 17 and starts a 60-second countdown when that
 * succeeds. The next button sends the entered code to the deleteUser endpoint and opens
 * LogOffFinishActivity on success. Both request buttons are tied to the input fields through
 * TextWatchBinder.
 */
package cn.jalmerel.bidding.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.SmsCountDownTimer;
import app.util.TextWatchBinder;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.views.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class LogOffPhoneActivity extends BaseActivity implements View.OnClickListener {
    public Button mVerificationCode;
    public ClearEditText mClearEditText;
    public ClearEditText mEdCode;
    public Button mBtNext;
    /**
     * Built in initViews with a 60000 ms total and 1000 ms ticks, which gives 60 ticks.
     * sendValidateCode starts it only after the SMS request succeeds.
     */
    public SmsCountDownTimer mSmsCountDownTimer;

    public final void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar);
        titleTextView.setText("注销账号");
    }
    public final void initData() {
        final String apiName = "/jrzb-user/api/userinfo/getUserBaseInfoVO";
        // Sends an empty parameter table, so the request carries no fields of its own.
        ApiRequest apiRequest = new ApiRequest(apiName, new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(LogOffPhoneActivity.this).build().execute(new NetCallback<UserRoot>() {
            @Override
            public void onSuccess(UserRoot response, int id) {
                // Fills the phone field from the server profile, so the user does not type the
                // number.
                mClearEditText.setText(response.getJsonContent().getUserPhone());
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
    public final void initViews() {
        findView(R.id.bt_cancel).setOnClickListener(LogOffPhoneActivity.this);
        mClearEditText = findView(R.id.ed_phone);
        mEdCode = findView(R.id.ed_et_200);
        mVerificationCode = findView(R.id.bt_verificationCode);
        mBtNext = findView(R.id.bt_next);
        // The next button is bound to both the phone and code fields, while the verification
        // button below is bound to the phone field only.
        TextWatchBinder textWatchBinder = new TextWatchBinder(mBtNext);
        textWatchBinder.bind(mClearEditText, mEdCode);
        mBtNext.setOnClickListener(LogOffPhoneActivity.this);
        new TextWatchBinder(mVerificationCode).bind(mClearEditText);
        mVerificationCode.setOnClickListener(LogOffPhoneActivity.this);
        // Must exist before any click reaches sendValidateCode, whose callbacks call it without a
        // null check.
        mSmsCountDownTimer = new SmsCountDownTimer(mVerificationCode, 60000, 1000);
    }

    public final void deleteAccount() {
        final String code = mEdCode.getText().toString();
        // An empty code ends here with a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(LogOffPhoneActivity.this, "请输入验证码！");
            return;
        }
        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-user/api/login/deleteUser",
                new String[][]{
                        {"code", code}
                });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<CommonRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Hides the soft keyboard through the next button's window token before the
                // deletion request runs. The null check skips this step when the view was never
                // set.
                if (mBtNext != null) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(mBtNext.getWindowToken(), 0);
                }
            }

            @Override
            public void onSuccess(CommonRoot response, int id) {
                showToast(response.getMsgBox());
                // The activity is not finished, so it stays in the back stack under
                // LogOffFinishActivity.
                Intent intent = new Intent(LogOffPhoneActivity.this, LogOffFinishActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }

    public final void sendValidateCode() {
        String apiName = "/jrzb-pub/api/sms/sendUserSms";
        ApiRequest apiRequest = new ApiRequest(apiName, new String[][]{
                {"smsType", "17"}
        });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(LogOffPhoneActivity.this).build().execute(new NetCallback<LoginRoot>() {
            @Override
            public void onSuccess(LoginRoot response, int id) {
                mSmsCountDownTimer.start();
                showToast(getString(R.string.warning_send_success));
            }

            // Resets the countdown so the button returns to its "获取验证码" label and the user can ask
            // again.
            @Override
            public void onFail(String error) {
                showToast(error);
                mSmsCountDownTimer.onFinish();
                mSmsCountDownTimer.cancel();
                mSmsCountDownTimer.setTextIfNotEmpty("获取验证码");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sends each click to one of three actions by view id; other ids are ignored.
        if (v.getId() == R.id.bt_next) {
            deleteAccount();
        } else if (v.getId() == R.id.bt_cancel) {
            finish();
        } else if (v.getId() == R.id.bt_verificationCode) {
            sendValidateCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_phone);
        // initViews runs before initData, so mClearEditText exists when the phone-number response
        // arrives.
        initTitleBar();
        initViews();
        initData();
    }
}
