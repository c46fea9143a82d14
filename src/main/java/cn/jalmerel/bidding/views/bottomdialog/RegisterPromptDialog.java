/*
 * A centered registration prompt with a title, an agreement sentence holding two tappable,
 * recolored links to WebViwActivity, and cancel and agree buttons. Each button dismisses the
 * dialog and notifies its own listener. Callers set the type, title and button texts through
 * setters before showing, because bindView reads them only once. Type 0 selects one sentence with
 * its link offsets, and any other value selects another. onStart sizes the window to 70% of the
 * screen width, and show commits the add transaction itself so that an IllegalStateException is
 * caught rather than thrown.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.WebViwActivity;

/**
 * @description :通用注册 BottomDialog
 */
public class RegisterPromptDialog extends BaseBottomDialog {
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    /**
     * Optional button labels. A null or empty value keeps the layout's own text.
     */
    private String cancelText;
    private String sureText;

    private int type; //0 与其他值显示不同的协议提示文案

    private String title;

    @Override
    public void bindView(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);

        TextView tv_content = view.findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The two sentences place the titles at different offsets, so each span step below repeats
        // the type test.
        if (type == 0) {
            builder.append("为了更好地保障您的合法权益，请您阅读并同意以下协议《用户协议》《隐私政策》");
        } else {
            builder.append("你需要同意《用户协议》和《隐私政策》，才能继续使用晨光采购服务");
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                // WebViwActivity gets a page title and a type code as extras, keyed by its simple
                // and canonical class names.
                startActivity(new Intent(getContext(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), "用户协议")
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        if (type == 0) {
            // In the type-0 text the bracketed user-agreement title is chars 25 to 30, and the
            // exclusive end 31 is also where the privacy title starts. That title runs to 36, and
            // its end 37 equals the text length, so any edit to the sentence shifts these numbers.
            builder.setSpan(clickableSpan, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // In the other sentence the titles sit at 5 to 10 and 12 to 17, separated by one
            // connecting character.
            builder.setSpan(clickableSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The earlier setText calls show only part of the spans. The final call, made after the
        // color spans and the movement method are in place, carries all four.
        tv_content.setText(builder);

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
                // Removes the underline. Color is added separately by the ForegroundColorSpans.
                ds.setUnderlineText(false);
            }
        };
        if (type == 0) {
            builder.setSpan(clickableSpan2, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            builder.setSpan(clickableSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(builder);

        if (type == 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0284FF"));
            builder.setSpan(foregroundColorSpan, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0284FF"));
            builder.setSpan(foregroundColorSpan2, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0284FF"));
            builder.setSpan(foregroundColorSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0284FF"));
            builder.setSpan(foregroundColorSpan2, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);

        Button cancelButton = view.findViewById(R.id.cancel);
        //取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });

        Button okButton = view.findViewById(R.id.confirm);
        //同意按钮
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(v);
                }
            }
        });

        // Custom texts replace the layout text only when they are non-empty, and they are applied
        // after the listeners are attached.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            okButton.setText(sureText);
        }
        // Without a title the layout's default title stays.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtil.logError("onStart");

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = getDimAmount();
        // For example, a 1080px-wide screen yields 756px. The cast truncates any fraction.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(getActivity())*0.7); // 宽度占屏幕的 70%
        // A getHeight of zero or less means wrap-content.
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
        return R.layout.dialog_register_prompt;
    }

    /**
     * Like the other setters, this takes effect only if it is called before the view is bound.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 0 与其他值显示不同的协议提示文案
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Adding through a plain commit lets the exception thrown when the host has already saved its
     * state be caught and printed. In that case the dialog is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        //直接提交事务，状态已保存时捕获 IllegalStateException
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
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
