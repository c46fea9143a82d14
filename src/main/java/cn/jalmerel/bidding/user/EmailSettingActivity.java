/*
 * Lets the user view and activate their email address. onCreate binds views and click handlers,
 * then loadEmail fetches the stored address. An unactivated address stays editable with the verify
 * button; an activated one is locked and the change button is shown instead. Both the verify
 * button and the change dialog validate the address and call requestActivation, whose success
 * shows the server's message in a confirm dialog. Each request shows a loading dialog in onBefore
 * and hides it in onAfter.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.user.listener.EmailSettingBackListener;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.StringUtils;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.androidloadingdialog.EmailEditDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 邮箱设置
 */

public class EmailSettingActivity extends BaseActivity implements View.OnClickListener {
    /** The activation request; its confirm dialog leaves the screen through EmailSettingBackListener. */
    public abstract class BackCallback<T> extends NetCallback<T> {
        /**
         * Exposes the enclosing activity through the callback object itself, which
         * requestActivation passes to EmailSettingBackListener.
         */
        public final EmailSettingActivity activity = EmailSettingActivity.this;
    }


    public ClearEditText emailInput;
    public Button verifyButton;
    public Button changeButton;
    /**
     * Created on first use by showEmailDialog and reused afterwards.
     */
    public EmailEditDialog emailDialog;

    public final void initViews() {
        TextView titleText = findViewById(R.id.titlebar_title_tv_centre);
        titleText.setText("邮箱设置");

        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emailInput = findView(R.id.email_input);

        verifyButton = findView(R.id.verify_email_btn);
        changeButton = findView(R.id.change_email_btn);
    }

    /**
     * 加载邮箱
     */

    public final void loadEmail() {
        ApiRequest request = new ApiRequest(true, "/jrzb-user/api/email/getUserEmail", new String[0][]);
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new NetCallback<EmailRoot>() {

            @Override
            public void onSuccess(EmailRoot response, int id) {
                EmailRoot.JsonContentBean emailContent = response.getJsonContent();
                // A null content leaves the layout as inflated and shows no toast.
                if (emailContent != null) {
                    // Only 0 keeps editing enabled; any other value, not only 1, takes the locked
                    // branch.
                    if (emailContent.getIsEmailActivated() == 0) {//0：未激活
                        // Binding happens only on this branch, so an activated address never ties
                        // the verify button to the input.
                        new TextWatchBinder(verifyButton).bind(emailInput);
                        emailInput.setText(emailContent.getEmail());
                    } else {//：1：已激活
                        emailInput.setText(emailContent.getEmail());
                        // Disabling the input stops the activated address from being edited in
                        // place; changes go through the dialog opened by the change button.
                        emailInput.setEnabled(false);

                        verifyButton.setVisibility(View.GONE);
                        changeButton.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog("加载中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }
        });
    }


    public final void bindClickListeners() {
        findViewById(R.id.verify_email_btn).setOnClickListener(this);
        findViewById(R.id.change_email_btn).setOnClickListener(this);
    }

    public final void showEmailDialog() {
        // The yes listener is registered only when the dialog is built, so repeated taps reuse one
        // dialog and one listener.
        if (emailDialog == null) {
            emailDialog = new EmailEditDialog(this);
            emailDialog.setYesOnclickListener(new EmailEditDialog.onYesOnclickListener() {

                @Override
                public void onYesClick(String content) {

                    // Uses the same check as the verify button: non-empty and StringUtils.isEmail.
                    // Either path ends in requestActivation.
                    if (!TextUtils.isEmpty(content) && StringUtils.isEmail(content)) {
                        requestActivation(content);
                    } else {
                        showToast(getString(R.string.var_wrong_email));
                    }
                }
            });
        }
        emailDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_email_btn:
                // Reads the input's current text, so an unactivated address loaded by loadEmail
                // can be sent unchanged or after editing.
                String verifyEmail = emailInput.getText().toString();
                if (!TextUtils.isEmpty(verifyEmail) && StringUtils.isEmail(verifyEmail)) {
                    requestActivation(verifyEmail);
                } else {
                    showToast("邮箱格式不正确");
                }
                break;
            case R.id.change_email_btn:
                showEmailDialog();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_setting);
        initViews();
        bindClickListeners();
        loadEmail();
    }

    public final void requestActivation(final String newEmail) {
        ApiRequest request = new ApiRequest(true, "/jrzb-user/api/email/emailActivated", new String[][]{
                {"email", newEmail}
        });
        // Uses BackCallback rather than a plain NetCallback, so this callback carries the activity
        // field for EmailSettingBackListener.
        OkHttpUtils.postString().url(request.url).tag(this).content(request.body).build().execute(new BackCallback<LoginRoot>() {

            @Override
            public void onSuccess(LoginRoot response, int id) {
                // A null response shows neither a dialog nor a toast.
                if (response != null) {
                    // The dialog text comes from the server's msgBox field, and its listener gets
                    // this callback, not the activity.
                    DialogFactory.getInstance().showDialogWithCancel(response.getMsgBox(), "确定", EmailSettingActivity.this, new EmailSettingBackListener(this));
                }

            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dimissLoadingDialog();
            }
        });
    }
}
