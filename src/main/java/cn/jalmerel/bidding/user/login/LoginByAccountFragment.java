/*
 * Password login screen hosted inside LoginActivity. Pressing login first needs the agreement box
 * checked; if it isn't, a prompt dialog checks it on consent. Then LoginActivity starts
 * VerificationActivity on a captcha page with request 520. A 520 result that reaches
 * onActivityResult stores ticket and randStr and calls login(), which posts the phone, password
 * and both values to the login endpoint. On success it saves the credentials to the activity's
 * preferences, sets the API token, registers push and loads user info. A request-12 result from
 * the reset-password screen refills the fields, and onDestroy cancels any request still tagged
 * with this fragment.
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
import app.push.PushManager;
import app.net.callback2.NetCallback;
import app.ui.presenter.AgreementManager;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.DialogFactory;
import app.util.TextWatchBinder;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.user.ResetPasswordActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.views.bottomdialog.RegisterPromptDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.net.UnknownHostException;
import java.net.SocketTimeoutException;

public class LoginByAccountFragment extends Fragment implements View.OnClickListener, DialogInterface.OnCancelListener {

    public EditText phoneEdit;
    public EditText passwordEdit;
    public Button loginButton;
    public AppCompatCheckBox agreementCheckBox;
    public String phone;
    public String password;
    /**
     * Cast in onCreate and dereferenced by most methods without a null check, so this fragment
     * only works when hosted by LoginActivity.
     */
    public LoginActivity loginActivity;
    /**
     * Filled from the verification result and sent with the next login request. They stay null
     * until a verification has succeeded.
     */
    public String ticket;
    public String randStr;
    /**
     * Set only from saved preferences in onCreateView. login() declares a local of the same name,
     * so the success callback saves that local rather than this field.
     */
    public String account;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_login, container, false);
        phoneEdit = view.findViewById(R.id.et_phone);
        passwordEdit = view.findViewById(R.id.et_password);
        loginButton = view.findViewById(R.id.btn_login);
        agreementCheckBox = view.findViewById(R.id.ck_agreement);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.tv_forget_psd).setOnClickListener(this);
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        view.findViewById(R.id.tv_private_agreement).setOnClickListener(this);

        TextWatchBinder watchBinder = new TextWatchBinder(loginButton);
        watchBinder.bind(phoneEdit, passwordEdit);

        // Arguments carrying both phone and password take priority. If either is empty, the fields
        // fall back to the saved account and password. With no arguments at all, nothing is
        // prefilled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String phone = bundle.getString("phone");
            String password = bundle.getString("password");
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                phoneEdit.setText(phone);
                phoneEdit.setSelection(phone.length());
                passwordEdit.setText(password);
                passwordEdit.setSelection(password.length());
            } else {
                account = loginActivity.preferences.getString("account", null);
                String savedPassword = loginActivity.preferences.getString("password", null);
                if (!StringUtils.isEmpty(account)) {
                    phoneEdit.setText(account);
                    phoneEdit.setSelection(account.length());
                }
                if (!StringUtils.isEmpty(savedPassword)) {
                    passwordEdit.setText(savedPassword);
                    if (savedPassword != null) {
                        passwordEdit.setSelection(savedPassword.length());
                    }
                }
            }
        }
        return view;
    }

    public final void login() {
        // Only the password format is checked here; the phone is sent unvalidated once its spaces
        // are removed, for example "138 0000 0000" becomes "13800000000".
        if (!StringUtils.isValidPassword(passwordEdit.getText().toString())) {
            loginActivity.showToast("密码格式不正确");
            return;
        }
        String account = phoneEdit.getText().toString().replace(" ", "");
        String password = passwordEdit.getText().toString();

        // ticket and randStr come from the most recent verification result, which is why login()
        // runs from onActivityResult rather than straight from the button.
        ApiRequest request = new ApiRequest("/jrzb-user/api/login/userLogin", new String[][]{
                {"userPhone", account},
                {"password", password},
                {"ticket", ticket},
                {"randStr", randStr},
                {"isCaptchaNew", "true"},
                {"appId", "YOUR_CAPTCHA_APP_ID"},
        });
        // Tagged with this fragment so cancelTag in onDestroy can abort it.
        OkHttpUtils.postString().url(request.url).tag(LoginByAccountFragment.this).content(request.body).build().execute(new NetCallback<LoginRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                loginActivity.showLoadingDialog("正在登录");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after success or error, so the loading dialog shown in onBefore is closed
                // either way.
                loginActivity.dimissLoadingDialog();
            }

            @Override
            public void onSuccess(LoginRoot response, int id) {
                // A null response does nothing beyond closing the dialog.
                if (response != null) {
                    // Saves the values actually submitted, which onCreateView uses to prefill the
                    // next time it gets no usable arguments. commit() writes synchronously.
                    loginActivity.preferences.edit().putString("account", account).commit();
                    loginActivity.preferences.edit().putString("password", password).commit();
                    GyApplication.instance.setLocalLoginType(JalmeRelContants.LocalLoginPlatform.Login_BY_PASSWORD);
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-密码登录", "", ""));
                    // The token is set before push registration and user info loading, which run
                    // next.
                    ApiRequest.ApiConfig.token = response.getJsonContent().getTokenKey();
                    GyApplication.instance.setIsLoginByThirdPart(false);

                    PushManager.getInstance().registerPush(getActivity());
                    AgreementManager.loadUserInfo(getActivity());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Timeouts and unknown hosts get fixed messages; any other exception shows its own
                // message.
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(getActivity(), "登录失败(连接超时)");
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.showToast(getActivity(), "登录失败(网络连接失败，请检查网络！)");
                } else {
                    ToastUtils.showToast(getActivity(), "登录失败(" + e.getMessage() + ")");
                }
            }

            @Override
            public void onFail(String msg) {
                // Failures are shown as a message dialog rather than a toast.
                DialogFactory.getInstance().showMessageDialog("登录失败(" + msg + ")", getActivity());
            }
        });
    }

    /**
     * 重置密码
     */
    public final void openResetPassword() {
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        // The current phone is passed only when non-empty. The screen is started through the
        // activity with request code 12, which onActivityResult handles.
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            intent.putExtra("phone", phoneEdit.getText().toString());
        }
        loginActivity.startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从重置密码页面回来填充信息
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 12)) {
            LogUtil.logError("LoginByAccountFragment---->onActivityResult");
            fillFromIntent(data);
        }

        //腾讯验证结果回调
        if (requestCode == 520 && resultCode == Activity.RESULT_OK) {
            // When RESULT_OK is set, data is used without a null check. Both extras must be
            // non-empty to log in; otherwise the failure is logged and a toast shown.
            ticket = data.getStringExtra("ticket");
            randStr = data.getStringExtra("randstr");
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(randStr)) {
                login();

            } else {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的-密码登录", "腾讯验证失败", ""));
                loginActivity.showToast(loginActivity.getString(R.string.verification_failure));
            }
        }
    }

    /**
     * 填充手机号码和密码
     *
     * @param data 数据
     */
    public void fillFromIntent(Intent data) {
        // Also stores the values in the phone and password fields. An empty phone leaves the phone
        // field as it is, while an empty password clears the password field.
        phone = data.getStringExtra("phone");
        password = data.getStringExtra("password");
        if (!StringUtils.isEmpty(phone)) {
            if (phoneEdit != null) {
                phoneEdit.setText(phone);
                phoneEdit.setSelection(phone.length());
            }
        }
        if (!StringUtils.isEmpty(password)) {
            if (passwordEdit != null) {
                passwordEdit.setText(password);
                passwordEdit.setSelection(password.length());
            }
        } else {
            if (passwordEdit != null) {
                passwordEdit.setText("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "我的-密码登录", "登录", ""));
            // The checkbox gates verification; unchecked users get the agreement prompt instead.
            if (agreementCheckBox.isChecked()) {
                Intent intent = new Intent(loginActivity, VerificationActivity.class);
                // The captcha page URL is built from the configured base URL.
                intent.putExtra(VerificationActivity.class.getSimpleName(), ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=1&deviceType=1");
                loginActivity.startActivityForResult(intent, 520);
            } else {
                showRegisterPrompt();
            }
        } else if (id == R.id.tv_forget_psd) {
            openResetPassword();
        } else if (id == R.id.tv_user_agreement) {
            if (loginActivity != null) {
                loginActivity.openUserAgreement();
            }
        } else if (id == R.id.tv_private_agreement) {
            if (loginActivity != null) {
                loginActivity.openPrivacyAgreement();
            }
        }
    }

    // 弹出条款框让用户选择
    public final void showRegisterPrompt() {
        RegisterPromptDialog promptDialog = new RegisterPromptDialog();
        promptDialog.setTitle("服务协议及隐私保护");
        promptDialog.setCancelText("不同意");
        promptDialog.setSureText("同意");
        // The dialog can't be dismissed by back or outside taps. Only the agree button has a
        // listener here, and it checks the box and starts the same verification.
        promptDialog.setCancelable(false);
        promptDialog.show(getChildFragmentManager());
        promptDialog.setOnOkClickListener(new RegisterPromptDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckBox.setChecked(true);
                loginActivity.startActivityForResult(new Intent(loginActivity, VerificationActivity.class).putExtra(VerificationActivity.class.getSimpleName(), ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/captchaWeb?type=1&deviceType=1"), 520);
            }
        });
    }


    /**
     * 获取输入框的手机号
     *
     * @return 手机号
     */
    public String getPhoneInput() {
        // Returns "" both before the view exists and when the field is empty.
        if (phoneEdit == null) {
            return "";
        }
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            return phoneEdit.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 设置输入框的手机号
     *
     * @param phone 手机号
     */
    public void setPhone(String phone) {
        // Does nothing until onCreateView has created the field.
        if (phoneEdit != null) {
            phoneEdit.setText(phone);
            phoneEdit.setSelection(phone.length());
        }
    }

    /**
     * 协议是否勾选
     *
     * @return 协议
     */
    public boolean isAgreementChecked() {
        // Reports false before the view exists.
        if (agreementCheckBox != null) {
            return agreementCheckBox.isChecked();
        }
        return false;
    }

    public AppCompatCheckBox getAgreementBox() {
        return agreementCheckBox;
    }

    public void onCancel(DialogInterface dialog) {

    }
}
