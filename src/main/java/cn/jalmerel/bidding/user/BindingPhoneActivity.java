/*
 * Binds a phone number to the account in two stages. The send-code button checks the number and
 * opens VerificationActivity with a captcha page URL. Its result, a ticket and randstr, is then
 * posted with the number to the SMS endpoint. The bind button checks the number and a
 * four-character code and posts both with a BindPhoneCallback. TextWatchBinder links the bind
 * button to both fields and the send-code button to the phone field. Requests are tagged with the
 * activity so that onDestroy can cancel them, and it also stops the countdown.
 */
package cn.jalmerel.bidding.user;

import android.content.DialogInterface;
import android.content.Intent;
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

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Filled only by onActivityResult. sendSms runs only after both values have been checked as
     * non-empty.
     */
    private String ticket;
    private String randStr;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button bindButton;
    private Button sendCodeButton;
    private SmsCountDownTimer countDownTimer;

    private void bindPhone() {
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        // Length is checked on the trimmed text, and the trimmed code is sent. For example, "
        // 1234" passes the check and is sent as "1234".
        if (codeEdit.getText().toString().trim().length() != 4) {
            showToast("验证码格式不正确");
            return;
        }
        // The number is sent as typed, while sendSms strips spaces from the same field.
        String phoneNum = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString().trim();
        ApiRequest request = new ApiRequest(true, "/jrzb-user/api/userinfo/bindphone", new String[][]{
                {"PhoneNum", phoneNum},
                {"Code", code}
        });
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new BindPhoneCallback(this));
    }

    private void requestCaptcha() {
        if (!StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            showToast(getResources().getString(R.string.network_not_connected));
            return;
        }
        // The URL travels as an extra keyed by VerificationActivity's simple name. Request code
        // 522 routes the reply back to onActivityResult.
        String captchaUrl = ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1";
        startActivityForResult(new Intent(this, VerificationActivity.class).putExtra(VerificationActivity.class.getSimpleName(), captchaUrl),
                BindingPhoneActivity.ResultCode.VERIFICATION_RESULT_CODE);
    }

    private void initTitleBar() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_center_text)).setText("绑定手机");
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        bindButton = (Button) findViewById(R.id.confirm_bind_button);
        new TextWatchBinder(bindButton).bind(phoneEdit, codeEdit);
        bindButton.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(this);
        new TextWatchBinder(sendCodeButton).bind(phoneEdit);
        // A 60-second countdown with 1-second ticks on the send-code button. It starts only after
        // an SMS request succeeds.
        countDownTimer = new SmsCountDownTimer(sendCodeButton, 60 * 1000, 1000);
    }

    private void sendSms() {
        // Spaces are removed, so "138 0000 0000" is sent as "13800000000".
        String phoneNum = phoneEdit.getText().toString().replace(" ", "");
        ApiRequest request = new ApiRequest(true, "/jrzb-pub/api/sms/sendSms", new String[][]{
                {"userPhone", phoneNum},
                {"ticket", ticket},
                {"randStr", randStr},
                {"isCaptchaNew", "true"},
                {"appId", "YOUR_CAPTCHA_APP_ID"},
                {"smsType", "13"}
        });

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<LoginRoot>() {
                    @Override
                    public void onFail(String errorMsg) {
                        showToast(errorMsg);
                        // onFail resets the send-code button: onFinish is called directly, cancel
                        // stops any running countdown, and the label returns to the prompt text.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer.setTextIfNotEmpty("获取验证码");
                    }

                    @Override
                    public void onSuccess(LoginRoot jsonObject, int id) {
                        countDownTimer.start();
                        showToast(getString(R.string.invitation_sent));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ResultCode.VERIFICATION_RESULT_CODE && resultCode == RESULT_OK) {
            // The verification reply carries the keys "ticket" and "randstr". The lowercase s
            // differs from the field name randStr.
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            if (TextUtils.isEmpty(ticket) || TextUtils.isEmpty(randStr)) {
                showToast(getString(R.string.verify_isnot_success));
            } else {
                sendSms();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_bind_button:
                bindPhone();
                break;
            case R.id.send_code_button:
                requestCaptcha();
                break;
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_binding_phone);
        initTitleBar();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the bind and the SMS requests are tagged with this activity, so this drops
        // whichever is still pending. The null check covers a destroy that happens before
        // initViews ran.
        OkHttpUtils.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Holds the request code that requestCaptcha uses and onActivityResult matches.
     */
    private static class ResultCode {
        private static final int VERIFICATION_RESULT_CODE = 522;
    }

}
