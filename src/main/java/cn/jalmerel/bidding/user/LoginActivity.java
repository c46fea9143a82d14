/*
 * Hosts two login pages in one container, a password page and a verification-code page, and swaps
 * between them when the radio group changes, carrying the typed phone number and the agreement
 * tick across. Both fragments are added once and then only shown or hidden, so each keeps its own
 * input. currentPosition (0 or 1) records which one is visible and decides whose agreement box the
 * QQ and WeChat buttons read.
 */
package cn.jalmerel.bidding.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.user.listener.LogoutTask;
import app.util.DialogFactory;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.user.login.LoginByAccountFragment;
import cn.jalmerel.bidding.user.login.LoginByValidateCodeFragment;
import cn.jalmerel.bidding.views.bottomdialog.RegisterPromptDialog;

/**
 * 登录页面：账号密码登录(0) 与 验证码登录(1) 两个页签，另有注册、QQ/微信登录入口。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public SharedPreferences preferences;
    public LoginByAccountFragment accountFragment;
    public LoginByValidateCodeFragment validateCodeFragment;
    /**
     * 0 while the password page shows, 1 while the code page shows; it starts at 0 to match the
     * page first shown, and only switchFragment changes it.
     */
    public int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与 ModifyPasswordActivity / ResetPasswordActivity 同一个账号缓存
        preferences = getSharedPreferences("user_account_cache", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_login);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);

        // Fragments restored by the system are reused instead of being added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginByAccountFragment) {
                accountFragment = (LoginByAccountFragment) fragment;
            } else if (fragment instanceof LoginByValidateCodeFragment) {
                validateCodeFragment = (LoginByValidateCodeFragment) fragment;
            }
        }
        // Only a fresh start reaches this branch. The phone and password extras, which may be
        // null, go to the password page as arguments, and the code page is added hidden so the
        // password page is what shows first.
        if (accountFragment == null) {
            accountFragment = new LoginByAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("phone", getIntent().getStringExtra("phone"));
            bundle.putString("password", getIntent().getStringExtra("password"));
            accountFragment.setArguments(bundle);
            validateCodeFragment = new LoginByValidateCodeFragment();
            // commitNow attaches both pages before onCreate returns, so they are in place before
            // the radio listener below can call switchFragment.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, accountFragment)
                    .add(R.id.login_container, validateCodeFragment)
                    .hide(validateCodeFragment)
                    .commitNow();
        }
        ((RadioGroup) findViewById(R.id.rg_login_type)).setOnCheckedChangeListener(this);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_login_code maps to the password page.
        switchFragment(checkedId == R.id.rb_login_code ? 1 : 0);
    }

    /**
     * 切换登录方式，手机号与协议勾选状态带到另一页
     */
    public void switchFragment(int position) {
        // Re-selecting the visible page does nothing, so its fields are not overwritten from the
        // hidden one.
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        if (position == 0) {
            String phone = validateCodeFragment.getPhone();
            // An empty phone on the page being left is not copied, so a number already on the
            // target page survives the switch.
            if (phone.length() > 0) {
                accountFragment.setPhone(phone);
            }
            accountFragment.getAgreementBox().setChecked(validateCodeFragment.isAgreementChecked());
            // commit rather than commitNow: the hide and show run on a later pass of the main
            // loop, while currentPosition already holds the new value.
            getSupportFragmentManager().beginTransaction().hide(validateCodeFragment).show(accountFragment).commit();
        } else {
            String phone = accountFragment.getPhoneInput();
            if (phone.length() > 0) {
                validateCodeFragment.setPhone(phone);
            }
            validateCodeFragment.getAgreementCheckBox().setChecked(accountFragment.isAgreementChecked());
            getSupportFragmentManager().beginTransaction().hide(accountFragment).show(validateCodeFragment).commit();
        }
    }

    public void openUserAgreement() {
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
    }

    public void openPrivacyAgreement() {
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.PRIVACY_TYPE_CODE));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class)
                    .putExtra(RegisterActivity.class.getSimpleName(), RegisterActivity.REGISTER_LOGIN_TYPE_CODE));
        } else if (id == R.id.tv_login_wechat) {
            checkAgreementAndLogin(3);
        } else if (id == R.id.tv_login_qq) {
            checkAgreementAndLogin(1);
        }
    }

    /**
     * 第三方登录同样需要先同意协议
     *
     * @param type 1 QQ，3 微信
     */
    public final void checkAgreementAndLogin(final int type) {
        // Only the box on the page now shown counts; the hidden page's tick is not consulted.
        boolean checked = currentPosition == 0 ? accountFragment.isAgreementChecked() : validateCodeFragment.isAgreementChecked();
        if (checked) {
            loginByThirdPart(type);
            return;
        }
        RegisterPromptDialog promptDialog = new RegisterPromptDialog();
        promptDialog.setTitle("服务协议及隐私保护");
        promptDialog.setCancelText("不同意");
        promptDialog.setSureText("同意");
        // The dialog cannot be dismissed with back or an outside tap, so one of its two buttons
        // has to be chosen.
        promptDialog.setCancelable(false);
        promptDialog.show(getSupportFragmentManager());
        promptDialog.setOnOkClickListener(new RegisterPromptDialog.OnOkClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing ticks the box on the visible page, so a later attempt skips the dialog,
                // and then goes on with the same login type.
                if (currentPosition == 0) {
                    accountFragment.getAgreementBox().setChecked(true);
                } else {
                    validateCodeFragment.getAgreementCheckBox().setChecked(true);
                }
                loginByThirdPart(type);
            }
        });
    }

    /**
     * 页签发起的 startActivityForResult 结果回到这里，转给两个页签(各自按请求码处理)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both pages, whichever one started the request; a null page or one
        // not yet added is skipped.
        for (Fragment fragment : new Fragment[]{accountFragment, validateCodeFragment}) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 作为任务栈底(启动页进入)时返回键询问退出应用，否则回到上一页
     */
    @Override
    public void onBackPressed() {
        // As task root nothing lies beneath this screen in its task, so a plain back would leave
        // the app; LogoutCallback handles the confirmation.
        if (isTaskRoot()) {
            DialogFactory.getInstance().showDialogWithCancel("确定要退出应用?", "退出", this, new LogoutCallback(this));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 登录成功后关闭时把 RESULT_OK 交给调用方
     */
    @Override
    public void finish() {
        // finish runs for back presses and explicit closes alike, so the caller gets RESULT_OK
        // whenever the user is logged in at that moment; otherwise no result is set here.
        if (GyApplication.instance.isUserLogined()) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * 退出应用确认
     */
    public static class LogoutCallback implements DialogFactory.DialogClickListener {
        public final LoginActivity activity;

        public LogoutCallback(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Handler() binds to the looper of the thread handling the click, so LogoutTask runs
            // as a later message instead of inside the dialog's click handling.
            new Handler().post(new LogoutTask(this));
        }
    }
}
