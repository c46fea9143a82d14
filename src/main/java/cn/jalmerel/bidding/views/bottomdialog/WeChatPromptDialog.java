/*
 * Prompts the user about WeChat binding or a public account. It offers sure, cancel and a third
 * "nope" icon. Texts set before binding replace the layout defaults only when non-empty. Sure and
 * cancel dismiss and then call the matching listener method. The nope icon instead writes true
 * under a preference key chosen by the type code and closes without notifying the listener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.SpUtils;

import cn.jalmerel.bidding.R;

/**
 * 绑定微信提示
 *
 */
public class WeChatPromptDialog extends BaseBottomDialog {
    /**
     * Type codes for setType. Any value other than BIND_WE_CHAT_PUBLIC_TYPE is treated like
     * BIND_WE_CHAT_TYPE.
     */
    public static final int BIND_WE_CHAT_TYPE = 0;
    public static final int BIND_WE_CHAT_PUBLIC_TYPE = 1;
    private String promptText;
    private OnOkClickListener onOkClickListener;
    private String promptSubtitle;
    private String title;
    private int type = BIND_WE_CHAT_TYPE;
    private String btnText;


    @Override
    public void bindView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvPrompt = view.findViewById(R.id.tv_we_chat_prompt);
        TextView tvPromptSubtitle = view.findViewById(R.id.tv_prompt);
        Button ok = view.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onOkClickListener != null) onOkClickListener.onSureClick();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onOkClickListener != null) onOkClickListener.onCancelClick();
            }
        });

        // Records a flag and closes; no listener method is called on this path.
        view.findViewById(R.id.iv_nope).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The public-account type writes SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE, and every other
                // type writes show_bidding_we_chat_notice, both set to true.
                if (BIND_WE_CHAT_PUBLIC_TYPE == type)
                    SpUtils.getDefault().putBoolean("SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE", true);
                else
                    SpUtils.getDefault().putBoolean("show_bidding_we_chat_notice", true);
                dismiss();
            }
        });
        // Null or empty strings keep the layout's own text.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(promptText)) tvPrompt.setText(promptText);
        if (!TextUtils.isEmpty(promptSubtitle)) tvPromptSubtitle.setText(promptSubtitle);
        if (!TextUtils.isEmpty(btnText)) ok.setText(btnText);
    }

    @Override
    public String getDialogName() {
        // The name depends only on whether a title was set: no title gives 绑定微信, and any title
        // gives 关注公众号, whatever the type.
        return TextUtils.isEmpty(title) ? "绑定微信" : "关注公众号";
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_we_chat_prompt;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setPromptSubtitle(String promptSubtitle) {
        this.promptSubtitle = promptSubtitle;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The nope handler reads the type when tapped, so a change after binding still decides which
     * key is written.
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface OnOkClickListener {
        void onSureClick();

        void onCancelClick();
    }
}
