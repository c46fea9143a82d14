/*
 * Runs the phone-number login screen, where the user logs in with an SMS code after ticking the
 * service agreement. Tapping send code opens a verification page through the host activity. When
 * its ticket and random string come back in onActivityResult, sendSmsCode requests the SMS and
 * starts the resend countdown. Tapping login posts the phone and code to the quick-login endpoint.
 * On success it stores the account and token in shared state and hands off to push registration
 * and user-info loading. If the agreement box is unticked, both actions first go through a prompt
 * dialog that ticks the box and then resumes the chosen action.
 */
package cn.jalmerel.bidding.user.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import app.bidding.api.ApiRequest;
import app.ui.presenter.AgreementManager;
import app.push.PushManager;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.DialogFactory;
import app.util.SmsCountDownTimer;
import app.util.TextWatchBinder;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.views.bottomdialog.RegisterPromptDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.net.UnknownHostException;
import java.net.SocketTimeoutException;

/**
 * Also registered as a dialog cancel listener, but the cancel callback at the bottom does nothing.
 */
public class LoginByValidateCodeFragment extends Fragment implements View.OnClickListener, DialogInterface.OnCancelListener{
    public View rootView;
    public EditText phoneEditText;
    public EditText codeEditText;
    public Button loginButton;
    public LoginActivity loginActivity;
    public SmsCountDownTimer codeTimer;
    public AppCompatCheckBox agreementCheckBox;
    public Button sendCodeButton;
    /**
     * Captcha results from the verification page; sendSmsCode sends them as they are, so they must
     * be set before it runs.
     */
    public String ticket;
    public String randStr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_by_validate, container, false);
        initView();
        return rootView;
    }
    /**
     * Relies on loginActivity, which onCreate assigns; the fragment lifecycle runs onCreate before
     * onCreateView, so it is non-null here.
     */
    public final void initView() {
        phoneEditText = rootView.findViewById(R.id.phone);
        codeEditText = rootView.findViewById(R.id.code);
        loginButton = rootView.findViewById(R.id.login);
        agreementCheckBox = rootView.findViewById(R.id.agreement);
        rootView.findViewById(R.id.privacy).setOnClickListener(this);
        rootView.findViewById(R.id.register_agreement).setOnClickListener(this);
        new TextWatchBinder(loginButton).bind(phoneEditText,codeEditText);
        loginButton.setOnClickListener(this);
        sendCodeButton = rootView.findViewById(R.id.send_code);
        sendCodeButton.setOnClickListener(this);
        new TextWatchBinder(sendCodeButton).bind(phoneEditText);
        // Built on the send-code button with 60000 and 1000, the total and the tick interval of a
        // one-minute countdown with one-second steps.
        codeTimer = new SmsCountDownTimer(sendCodeButton, 60000, 1000);
        // Prefills the phone field with the account saved by the last successful login, placing
        // the cursor at its end.
        String account = loginActivity.preferences.getString("account", null);
        if (!StringUtils.isEmpty(account)){
            phoneEditText.setText(account);
            phoneEditText.setSelection(account.length());
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = (LoginActivity)getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy:
                if (loginActivity != null) {
                    loginActivity.openUserAgreement();
                }
                break;
            case R.id.register_agreement:
                if (loginActivity != null) {
                    loginActivity.openPrivacyAgreement();
                }
                break;
            case R.id.send_code:
                if (agreementCheckBox.isChecked()){
                    openVerification();
                }else{
                    showRegisterPrompt(0);
                }
                break;
            // The tap is logged before the agreement check, so it is recorded even when the prompt
            // dialog is shown instead of logging in.
            case R.id.login:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),3,"我的-验证码登录","登录",""));
                if (agreementCheckBox.isChecked()){
                    loginByValidateCode();
                }else{
                    showRegisterPrompt(1);
                }
                break;
        }
    }
    public final void loginByValidateCode() {
        // Spaces are stripped so a formatted number like "138 0013 8000" is sent as "13800138000";
        // the code field is sent untrimmed.
        final String phone = phoneEditText.getText().toString().replace(" ", "");
        String code = codeEditText.getText().toString();
        ApiRequest userRequest = new ApiRequest("/jrzb-user/api/login/quickLogin",
                new String[][]{
                        {"userPhone", phone},
                        {"code", code},
                        {"registerCheck", "true"}});
        OkHttpUtils.postString().url(userRequest.url).tag(this).content(userRequest.body).build().execute(new NetCallback<LoginRoot>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // onBefore and onAfter pair up to show and dismiss the loading dialog around the
                // request.
                loginActivity.showLoadingDialog("正在登录");
            }

            @Override
            public void onSuccess(LoginRoot response, int id) {
                // A null response leaves the user logged out with no message; the loading dialog
                // is still dismissed in onAfter.
                if (response != null) {
                    // commit writes synchronously, so the account is saved before the rest of the
                    // login steps run.
                    loginActivity.preferences.edit().putString("account", phone).commit();
                    GyApplication.instance.setLocalLoginType(JalmeRelContants.LocalLoginPlatform.Login_BY_MESSAGE);
                    // The token goes into the static ApiRequest config, which any code that later
                    // reads ApiRequest.ApiConfig.token will see.
                    ApiRequest.ApiConfig.token = response.getJsonContent().getTokenKey();
                    GyApplication.instance.setIsLoginByThirdPart(false);
                    PushManager.getInstance().registerPush(getActivity());
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(),6,"我的-验证码登录","",""));
                    AgreementManager.loadUserInfo(getActivity());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Timeouts and unresolved hosts get fixed messages; any other exception shows its
                // own message in the toast.
                if(e instanceof SocketTimeoutException){
                    ToastUtils.showToast(LoginByValidateCodeFragment.this.getActivity(),"登录失败(连接超时)");
                }else if(e instanceof UnknownHostException ){
                    ToastUtils.showToast(LoginByValidateCodeFragment.this.getActivity(),"登录失败(网络连接失败，请检查网络！)");
                }else{
                    ToastUtils.showToast(LoginByValidateCodeFragment.this.getActivity(),"登录失败("+e.getMessage()+")");
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                loginActivity.dimissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                // Failures the server reports go to a modal dialog, not a toast like the network
                // errors above.
                DialogFactory.getInstance().showMessageDialog("登录失败(" + message + ")", getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 521: 打开验证页面时使用的请求码
        if (requestCode == 521 && resultCode == Activity.RESULT_OK) {
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");

            // Both values are required; if either is empty no SMS is requested and an error toast
            // is shown.
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                sendSmsCode();
            } else {
                loginActivity.showToast(loginActivity.getString(R.string.get_verification_exception));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests here are tagged with this fragment, so this cancels any login or SMS call
        // still in flight and stops their callbacks from touching the destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * 发送短信验证码到手机
     */
    public final void sendSmsCode() {

        final String phone = phoneEditText.getText().toString().replace(" ", "");
        ApiRequest userRequest = new ApiRequest("/jrzb-pub/api/sms/sendSms",
                new String[][]{
                        {"userPhone", phone},
                        {"ticket", ticket},
                        {"randStr", randStr},
                        {"isCaptchaNew", "true"},
                        {"appId", "YOUR_CAPTCHA_APP_ID"},
                        {"smsType", "12"}});
        OkHttpUtils.postString().url(userRequest.url).content(userRequest.body).tag(this).build().execute(new NetCallback<LoginRoot>() {

            @Override
            public void onSuccess(LoginRoot response, int id) {
                // The countdown starts only after the server accepts the request, so a failed send
                // never locks the button.
                codeTimer.start();
                loginActivity.showToast(loginActivity.getString(R.string.send_code_success));
            }

            @Override
            public void onFail(String msg) {
                loginActivity.showToast(msg);
                // Runs the timer's finish handler, stops any remaining ticks, then sets the button
                // text back to its default label.
                codeTimer.onFinish();
                codeTimer.cancel();
                codeTimer.setTextIfNotEmpty("获取验证码");
            }
        });
    }

    /**
     * 设置手机号
     */
    public void setPhone(String phone) {
        // Does nothing until the view exists, since phoneEditText is assigned only in initView.
        if (phoneEditText != null) {
            phoneEditText.setText(phone);
            phoneEditText.setSelection(phone.length());
        }
    }
    /**
     * Returns the raw text, spaces included, unlike the stripped number the requests send; it
     * returns "" before the view exists or when the field is empty.
     */
    public String getPhone() {
        if (phoneEditText == null) {
            return "";
        }
        if (!TextUtils.isEmpty(phoneEditText.getText())) {
            return phoneEditText.getText().toString();
        } else {
            return "";
        }
    }
    public boolean isAgreementChecked(){
        // Reports false before the view is created.
        return agreementCheckBox != null ? agreementCheckBox.isChecked() : false;
    }
    public AppCompatCheckBox getAgreementCheckBox() {
        return agreementCheckBox;
    }
    /**
     * type 0 resumes sending the code and any other value resumes login. Tapping OK also ticks the
     * agreement box, so the resumed action and later taps skip this prompt.
     */
    public final void showRegisterPrompt(final int type) {
        RegisterPromptDialog promptDialog = new RegisterPromptDialog();
        promptDialog.setTitle("服务协议及隐私保护");
        promptDialog.setCancelText("不同意");
        promptDialog.setSureText("同意");
        // Not cancelable, so the user must pick one of the two buttons; only the agree button has
        // a handler here.
        promptDialog.setCancelable(false);
        promptDialog.show(getChildFragmentManager());
        promptDialog.setOnOkClickListener(new RegisterPromptDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckBox.setChecked(true);
                if (type==0){
                    openVerification();
                }else{
                    loginByValidateCode();
                }
            }
        });
    }
    public final void openVerification() {
        Intent intent = new Intent(loginActivity, VerificationActivity.class);
        // The extra is keyed by the simple class name and holds the captcha page URL built on the
        // configured base URL.
        intent.putExtra(VerificationActivity.class.getSimpleName(),ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1");
        loginActivity.startActivityForResult(intent,521);
    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
