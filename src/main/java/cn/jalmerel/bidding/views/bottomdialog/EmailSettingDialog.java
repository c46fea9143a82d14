/*
 * A screen-height bottom dialog on BaseBottomDialog collects an email address and a verification
 * code. The get-code button posts the typed address to the email code endpoint. On success it
 * starts a 60-second countdown on that button; on failure it shows the server message and resets
 * the button label. Submit dismisses and passes address and code to OnEmailClickListener, and
 * Cancel dismisses and calls onCancel. setEmail and setEmailPrompt must be called before binding
 * to prefill the field and the prompt.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.SmsCountDownTimer;
import app.util.StringUtils;
import app.util.TextWatchBinder;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.views.ClearEditText;

import com.zhy.http.okhttp.OkHttpUtils;

public class EmailSettingDialog extends BaseBottomDialog {

    private String email;

    private String emailPrompt;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmailPrompt(String emailPrompt) {
        this.emailPrompt = emailPrompt;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_email_setting;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The timer is created in bindView, so the callbacks in getEmailCode depend on bindView having
     * run first.
     */
    private SmsCountDownTimer mCountDownTimerUtils;

    @Override
    public void bindView(View view) {
        TextView tvEmailPrompt = view.findViewById(R.id.tv_email_prompt);
        final ClearEditText etEmail = view.findViewById(R.id.et_email);
        final ClearEditText etCode = view.findViewById(R.id.et_code);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        final Button btnGetCode = (Button) view.findViewById(R.id.btn_get_code);
        new TextWatchBinder(btnSubmit).bind(etEmail, etCode);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (emailClickListener != null) {
                    emailClickListener.onCancel();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (emailClickListener != null) {
                    emailClickListener.onSubmit(etEmail.getText().toString(), etCode.getText().toString());
                }
            }
        });
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown on btnGetCode in
        // one-second steps. Only a successful code request starts it.
        mCountDownTimerUtils = new SmsCountDownTimer(btnGetCode, 60000, 1000);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at click time, so edits made after prefilling are what gets
                // sent.
                getEmailCode(etEmail.getText().toString());
            }
        });
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
        }
        if (!TextUtils.isEmpty(emailPrompt)) {
            tvEmailPrompt.setText(emailPrompt);
        }
    }


    /**
     * 获取邮箱验证码
     */
    private void getEmailCode(String emailValue) {

        // An invalid address is rejected locally with a toast before any request is made, so the
        // countdown never starts for it.
        if (!StringUtils.isEmail(emailValue)) {
            ToastUtils.showToast(getContext(), "请输入正确的邮箱地址！");
            return;
        }

        ApiRequest request = new ApiRequest("/jrzb-user/api/email/subscribeNoticeSendEmailCode", new String[][]{{"email", emailValue}});

        // The request is tagged with this dialog, which lets the OkHttpUtils cancel-by-tag call
        // find it.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<LoginRoot>() {

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(getContext(), msg);
                // onFinish, cancel and the label reset together restore the get-code button, even
                // if a countdown from an earlier request was running.
                mCountDownTimerUtils.onFinish();
                mCountDownTimerUtils.cancel();
                mCountDownTimerUtils.setTextIfNotEmpty("获取验证码");
            }

            @Override
            public void onSuccess(LoginRoot object, int id) {
                // The countdown starts only after the server accepts the request. A slow or failed
                // request leaves it unstarted.
                mCountDownTimerUtils.start();
                ToastUtils.showToast(getContext(), getString(R.string.messag_sended));

            }
        });
    }


    /**
     * The listener is optional; when it is null, Submit and Cancel only dismiss.
     */
    private EmailSettingDialog.OnEmailClickListener emailClickListener;

    public void setEmailClickListener(EmailSettingDialog.OnEmailClickListener emailClickListener) {
        this.emailClickListener = emailClickListener;
    }

    public interface OnEmailClickListener {
        void onSubmit(String email, String code);

        void onCancel();
    }
}
