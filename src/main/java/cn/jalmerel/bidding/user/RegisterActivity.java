/*
 * Registers an account from a phone number, an SMS code and a password. The send-code button
 * checks the agreement box, the phone format and the network, then opens VerificationActivity with
 * request code 522. A result carrying both ticket and randstr triggers sendSmsCode, and the
 * 60-second countdown starts only when the server accepts. The register button checks the
 * agreement box and the three fields, then posts the form with a RegisterCallback. Both requests
 * are tagged with this activity, so onDestroy cancels them together with the timer.
 */
package cn.jalmerel.bidding.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.SmsCountDownTimer;
import app.util.StringUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.views.bottomdialog.RegisterPromptDialog;

import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public static final int REGISTER_OTHER_TYPE_CODE = 0; //其它地方进入注册的类型
    public static final int REGISTER_LOGIN_TYPE_CODE = 1;  //登录界面进入注册的类型
    /**
     * Set once in onCreate from the launch intent, keyed by this class's simple name, and defaults
     * to REGISTER_OTHER_TYPE_CODE when the extra is absent.
     */
    public int registerType; //区别注册的类型
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText codeInput;
    public Button registerButton;
    public Button sendCodeButton;
    public SmsCountDownTimer countDownTimer;

    /**
     * Filled by onActivityResult from the captcha screen and sent by sendSmsCode. Both must be
     * non-empty before an SMS request is made.
     */
    public String ticket, randStr;
    public AppCompatCheckBox agreementCheckBox;//协议权限

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerType = getIntent().getIntExtra(
                RegisterActivity.class.getSimpleName(), REGISTER_OTHER_TYPE_CODE);
        initTitleBar();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity in sendSmsCode and registerAccount. The
        // timer is also cancelled so its ticks stop updating the button of a finished screen.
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
        ((TextView) findViewById(R.id.title)).setText("注册");
    }

    public final void initViews() {
        phoneInput = findViewById(R.id.phone_et);
        codeInput = findViewById(R.id.code_et);
        passwordInput = findViewById(R.id.password_et);
        registerButton = findViewById(R.id.register_tv);
        CheckBox showPWCheckBox = findViewById(R.id.show_password_cb);
        agreementCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_select);
        //用户协议
        findViewById(R.id.tv_treaty).setOnClickListener(this);
        //隐私政策
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        //注册协议
        findViewById(R.id.register_protocol).setOnClickListener(this);
        // The register button is bound to all three inputs, while the send-code button below is
        // bound to the phone input alone.
        new TextWatchBinder(registerButton).bind(phoneInput, codeInput, passwordInput);
        registerButton.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.send_code_btn);
        sendCodeButton.setOnClickListener(this);
        new TextWatchBinder(sendCodeButton).bind(phoneInput);
        // The countdown runs 1000 * 60 = 60000 ms with a tick every 1000 ms, so 60 ticks. It is
        // created here but only started once sendSmsCode succeeds.
        countDownTimer = new SmsCountDownTimer(sendCodeButton, 1000 * 60L, 1000);
        showPWCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text. Unchecked masks it again.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The toggle is visible only while the password has text. INVISIBLE keeps its
                // space in the layout, so the fields do not shift.
                if (!TextUtils.isEmpty(charSequence)) {
                    showPWCheckBox.setVisibility(View.VISIBLE);
                } else {
                    showPWCheckBox.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_tv: {
                // The tracking event is written before the agreement check, so it is logged even
                // when the agreement dialog appears instead of a request.
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的-注册账号", "注册", ""));
                //注册
                if (agreementCheckBox.isChecked()) {
                    registerAccount();
                    return;
                }
                showAgreementDialog(REGISTER_LOGIN_TYPE_CODE);
                return;
            }
            case R.id.register_protocol: {
                //注册协议
                openRegisterProtocol();
                return;
            }
            case R.id.send_code_btn: {
                //发验证码
                if (agreementCheckBox.isChecked()) {
                    startCaptchaVerification();
                    return;
                }
                showAgreementDialog(REGISTER_OTHER_TYPE_CODE);
                return;
            }

            case R.id.tv_treaty: {
                //用户协议
                openUserAgreement();
                return;
            }
            case R.id.tv_privacy: {
                //隐私权限
                openPrivacyAgreement();
                return;
            }


        }
    }

    /**
     * 打开隐私协议
     */
    public void openPrivacyAgreement() {
        // WebViwActivity reads the page title under its simple class name and the page type under
        // its canonical name.
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.PRIVACY_TYPE_CODE));

    }


    /**
     * 打开用户协议
     */
    public void openUserAgreement() {
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
    }


    public final void openRegisterProtocol(){
        // Uses the same page type as the user agreement. Only the title differs, and it comes from
        // a string resource.
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.register_protocol))
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
    }

    /**
     * 打开验证码验证页面
     */
    public final void startCaptchaVerification() {
        // The phone format is checked first, then connectivity, and only then is the captcha page
        // opened. Request code 522 must match the check in onActivityResult.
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
        // Only a RESULT_OK reply to request 522 is handled. A cancelled captcha returns silently
        // and leaves ticket and randStr unchanged.
        if (requestCode == 522 && resultCode == Activity.RESULT_OK) {
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            // The result extra key is lowercase "randstr". If either value is missing or empty, no
            // SMS is requested and only a toast is shown.
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                sendSmsCode();
            } else {
                showToast(getString(R.string.not_get_captcha));

            }
        }
    }

    /**
     * 注册账号
     */
    public final void registerAccount() {
        // Checks run in order and stop at the first failure. The code must be exactly 4 characters
        // after trimming, so " 1234 " passes and "123" fails.
        if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
            showToast("手机号码格式不正确");
        } else if (codeInput.getText().toString().trim().length() != 4) {
            showToast("验证码格式不正确");
        } else if (!StringUtils.isValidPassword(passwordInput.getText().toString())) {
            showToast("密码格式不正确");
        } else {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString().trim();
            // Only the code is trimmed. The phone and password are sent exactly as typed.
            String password = passwordInput.getText().toString();
            ApiRequest request = new ApiRequest(
                    "/jrzb-user/api/register/userRegister", new String[][]{
                    {"userPhone", phone},
                    {"userPwd", password},
                    {"code", code},
            });
            // RegisterCallback shows the result toast, stores the returned token and dismisses the
            // loading dialog.
            OkHttpUtils.postString()
                    .url(request.url)
                    .tag(this)
                    .content(request.body)
                    .build()
                    .execute(new RegisterCallback(this));

        }

    }


    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // Spaces are removed before sending, so "138 1234 5678" becomes "13812345678".
        String phone = phoneInput.getText().toString().replace(" ", "");
        ApiRequest request = new ApiRequest(
                "/jrzb-pub/api/sms/sendSms", new String[][]{
                {"userPhone", phone},
                {"ticket", ticket},
                {"randStr", randStr},
                {"appId", "YOUR_CAPTCHA_APP_ID"},
                {"smsType", "1"},  //1 注册 ，4 重置密码
                {"isCaptchaNew", "true"},
                {"registerCheck", "true"},
        });
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<LoginRoot>() {
                    @Override
                    public void onSuccess(LoginRoot data, int code) {
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button ready for another try.
                        countDownTimer.start();
                        showToast(getString(R.string.user_code_success));
                    }

                    @Override
                    public void onFail(String error) {
                        showToast(error);
                        // onFinish is called directly to put the button in its end-of-countdown
                        // state, cancel stops any ticks, and the label is then reset.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                        countDownTimer.setTextIfNotEmpty("获取验证码");
                    }
                });
    }

    /**
     * The dialog cannot be dismissed without choosing a button. Agreeing ticks the box, then
     * resumes the blocked action: REGISTER_OTHER_TYPE_CODE goes to the captcha step and any other
     * value goes to registerAccount.
     */
    public final void showAgreementDialog(final int type) {
        RegisterPromptDialog registerPromptDialog = new RegisterPromptDialog();
        registerPromptDialog.setTitle("服务协议及隐私保护");
        registerPromptDialog.setCancelText("不同意");//取消按钮
        registerPromptDialog.setSureText("同意");
        registerPromptDialog.setCancelable(false);
        registerPromptDialog.show(getSupportFragmentManager());
        // The OK listener is attached after show.
        registerPromptDialog.setOnOkClickListener(new RegisterPromptDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                agreementCheckBox.setChecked(true);
                if (type == REGISTER_OTHER_TYPE_CODE) {
                    startCaptchaVerification();
                    return;
                }
                registerAccount();
            }
        });

    }
    /**
     * Shows a toast when a dialog it is attached to is cancelled.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            Toast.makeText(RegisterActivity.this, "用戶可能按了返回键，关闭验证码未验证成功", Toast.LENGTH_SHORT).show();
        }
    };

}
