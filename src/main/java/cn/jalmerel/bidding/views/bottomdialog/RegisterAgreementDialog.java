/*
 * A centered agreement dialog whose body text carries two tappable, recolored links and has cancel
 * and agree buttons. The links open WebViwActivity with either the user-agreement or the
 * privacy-policy type code. Each button dismisses the dialog and notifies its own listener.
 * bindView builds the spanned text and wires the buttons. onStart then resizes the window to 70%
 * of the screen width, takes the height from getHeight or uses wrap-content, and centers it.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.WebViwActivity;

/**
 * @description :用戶協議BottomDialog
 */
public class RegisterAgreementDialog extends BaseBottomDialog {
    /**
     * Agree and cancel have separate listeners. Either may be null, in which case its button only
     * dismisses the dialog.
     */
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    @Override
    public void bindView(View view) {
        TextView tv_content = view.findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Span offsets below are char indices into this exact text: the first bracketed title
        // occupies 14 to 19 and the second 21 to 26. Changing any character before them means
        // recomputing all four ranges.
        builder.append("欢迎使用晨光采购！我们将通过《用户协议》和《隐私政策》，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                // WebViwActivity gets two extras, keyed by its simple and canonical class names: a
                // page title and the type code that selects the document.
                startActivity(new Intent(getContext(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default underline. The link color comes from the separate
                // ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive, so 14 to 20 covers six characters: the title together with
        // both brackets.
        builder.setSpan(clickableSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                startActivity(new Intent(getContext(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "隐私政策")
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.PRIVACY_TYPE_CODE));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan2, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This first setText shows only the clickable spans. The color spans are added afterwards,
        // and the text is set again below so the view picks them up.
        tv_content.setText(builder);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0284FF"));
        builder.setSpan(foregroundColorSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0284FF"));
        builder.setSpan(foregroundColorSpan2, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);

        //取消按钮
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });

        //同意按钮
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtil.logError("onStart");

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = getDimAmount();
        // For example, a 1080px-wide screen gives a 756px dialog. The int cast drops any fraction.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(getActivity())*0.7); // 宽度占屏幕的 70%
        // A getHeight of zero or less falls back to wrap-content.
        if (getHeight() > 0) {
            layoutParams.height = getHeight();
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_register_agreement;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    /**
     * 点击空白处是否可以取消
     */
    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * 同意回调
     */
    public interface OnOkClickListener {
        void onClick(View v);
    }

    /**
     * 取消回调
     */
    public interface OnCancelClickListener {
        void onClick(View v);
    }

    @Override
    public String getDialogName() {
        return "用户协议页面";
    }
}
