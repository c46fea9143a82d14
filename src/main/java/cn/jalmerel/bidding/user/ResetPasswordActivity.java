/*
 * Resets a password using a phone number, an SMS code and a new password. The phone is prefilled
 * from the cached account in the "user_account_cache" preferences, and a "phone" extra from the
 * launcher overrides it. Sending a code follows the captcha flow: phone and network checks,
 * VerificationActivity with request 522, then sendSmsCode with smsType 4 once ticket and randstr
 * return. The reset request goes through ResetPasswordCallback, which hands the phone and password
 * back to the caller. Requests are tagged with this activity and cancelled in onDestroy along with
 * the timer.
 */
package cn.jalmerel.bidding.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.SmsCountDownTimer;
import app.util.StringUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.LoginRoot;

import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    public String intentPhone;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public Button resetButton;
    public SharedPreferences accountPrefs;
    public String accountPhone;
    public String ticket, randStr;
    public SmsCountDownTimer countDownTimer;
    public Button sendCodeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentPhone = getIntent().getStringExtra("phone");
        // Preferences are opened before initViews, because initViews reads the cached account from
        // them.
        accountPrefs = getSharedPreferences("user_account_cache", MODE_PRIVATE);
        setContentView(R.layout.activity_reset_password);
        initTitleBar();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void initTitleBar() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.title)).setText("重置密码");
    }

    public final void initViews() {
        phoneInput = findViewById(R.id.phone_et);
        codeInput = findViewById(R.id.code_et);
        passwordInput = findViewById(R.id.password_et);
        resetButton = findViewById(R.id.register_tv);
        // The reset button reuses the register layout's id and is bound to all three inputs.
        new TextWatchBinder(resetButton).bind(phoneInput, codeInput, passwordInput);
        resetButton.setOnClickListener(this);

        sendCodeButton = (Button) findViewById(R.id.send_code_btn);
        sendCodeButton.setOnClickListener(this);
        new TextWatchBinder(sendCodeButton).bind(phoneInput);
        // Same 60000 ms countdown with 1000 ms ticks as registration. It starts only after a code
        // is sent.
        countDownTimer = new SmsCountDownTimer(sendCodeButton, 1000 * 60L, 1000);

        accountPhone = accountPrefs.getString("account", null);
        // The cached account is applied first and the intent phone second, so with cached A and
        // intent B the field shows B. In both cases the cursor goes to the end and the send button
        // is enabled immediately.
        if (!StringUtils.isEmpty(accountPhone)){
            phoneInput.setText(accountPhone);
            phoneInput.setSelection(accountPhone.length());
            sendCodeButton.setEnabled(true);
        }
        if (!StringUtils.isEmpty(intentPhone)){
            phoneInput.setText(intentPhone);
            phoneInput.setSelection(intentPhone.length());
            sendCodeButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv:
                resetPassword();
                break;
            // Unlike registration, there is no agreement gate before the captcha step.
            case R.id.send_code_btn:
                //发送验证码
                startCaptchaVerification();
                break;
        }
    }

    /**
     * Uses the same validation order and 4-character code rule as registration. The phone and
     * password are passed to the callback so they can be returned in the result intent.
     */
    public final void resetPassword() {
        if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
        } else if (codeInput.getText().toString().trim().length() != 4) {
            showToast("验证码格式不正确");
        } else if (!StringUtils.isValidPassword(passwordInput.getText().toString())) {
            showToast("密码格式不正确");
        } else {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString().trim();
            String password = passwordInput.getText().toString();
            ApiRequest request = new ApiRequest(
                    "/jrzb-user/api/userinfo/resetpwd", new String[][]{
                    {"phoneNum", phone},
                    {"pwd", password},
                    {"pincode", code},
            });
            OkHttpUtils.postString()
                    .url(request.url)
                    .tag(this)
                    .content(request.body)
                    .build()
                    .execute(new ResetPasswordCallback(this, phone, password));
        }
    }

    /**
     * Required by DialogInterface.OnCancelListener. Cancelling does nothing here.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    /**
     * 打开验证码验证页面
     */
    public final void startCaptchaVerification() {
        // The phone format is checked before connectivity. Request code 522 must match
        // onActivityResult.
        if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
        } else {
            if (!NetworkUtils.hasNetwork(getApplicationContext())) {
                showToast(getResources().getString(R.string.user_network_error_two));
            } else {
                Intent intent = new Intent(this, VerificationActivity.class)
                        .putExtra(VerificationActivity.class.getSimpleName(), ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1");
                startActivityForResult(intent, 522);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for 522 is handled. Both extras must be non-empty, or a toast replaces
        // the SMS request.
        if (requestCode == 522 && resultCode == Activity.RESULT_OK) {
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                sendSmsCode();
            } else {
                showToast(getString(R.string.not_get_captcha));
            }
        }
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // Spaces are stripped, as in registration. This request has smsType 4 and no registerCheck
        // field.
        String phone = phoneInput.getText().toString().replace(" ", "");
        ApiRequest request = new ApiRequest(
                "/jrzb-pub/api/sms/sendSms", new String[][]{
                {"userPhone", phone},
                {"ticket", ticket},
                {"randStr", randStr},
                {"isCaptchaNew", "true"},
                {"appId", "YOUR_CAPTCHA_APP_ID"},
                {"smsType", "4"},  //1 注册 ，4 重置密码
        });
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<LoginRoot>() {
                    @Override
                    public void onSuccess(LoginRoot data, int code) {
                        // The countdown starts only when the server accepts the request.
                        countDownTimer.start();
                        showToast(getString(R.string.user_code_success));
                    }

                    @Override
                    public void onFail(String error) {
                        showToast(error);
                        // Puts the button back in its end-of-countdown state, stops any ticks,
                        // then restores the label.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer.setTextIfNotEmpty("获取验证码");
                    }
                });
    }

}
