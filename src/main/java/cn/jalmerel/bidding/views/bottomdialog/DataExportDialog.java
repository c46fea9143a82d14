/*
 * A screen-height bottom dialog built on BaseBottomDialog asks for an email address to export data
 * to. setEmail and setEmailPrompt prefill the input and the prompt text, and must be called before
 * the view is bound. The email field is bound to the OK button through TextWatchBinder. OK
 * dismisses, hands the typed text to OnOkClickListener and hides the soft keyboard. Cancel
 * dismisses and passes the view to OnCancelClickListener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.TextWatchBinder;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.views.ClearEditText;

public class DataExportDialog extends BaseBottomDialog {

    private String email;

    private String emailPrompt;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailPrompt(String emailPrompt) {
        this.emailPrompt = emailPrompt;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_data_export;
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

    @Override
    public void bindView(View view) {
        TextView tv_email_prompt = view.findViewById(R.id.tv_email_prompt);
        final ClearEditText etEmail = view.findViewById(R.id.et_email);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        new TextWatchBinder(btnOk).bind(etEmail);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnOkClickListener != null) {
                    // The text is read from the field at click time, so the user's edits are
                    // passed rather than the value given to setEmail.
                    mOnOkClickListener.onClick(etEmail.getText().toString());
                }
                // The keyboard is hidden through the email field's window token after dismiss. Any
                // exception here, such as from the context or the service lookup, is caught and
                // printed so the click handler still completes.
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
        // Prefilling happens after the listeners are attached. A null or empty email or prompt
        // leaves that view as inflated.
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
        }
        if (!TextUtils.isEmpty(emailPrompt)) {
            tv_email_prompt.setText(emailPrompt);
        }
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    private OnOkClickListener mOnOkClickListener;


    public interface OnOkClickListener {
        void onClick(String email);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    private OnCancelClickListener mOnCancelClickListener;


    public interface OnCancelClickListener {
        void onClick(View view);
    }
}
