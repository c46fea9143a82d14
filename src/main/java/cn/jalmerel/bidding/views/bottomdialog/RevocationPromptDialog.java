/*
 * Shows a centered revocation confirmation with a cancel text and an OK button, each of which
 * dismisses the dialog and then notifies its own optional listener. bindView wires both clicks on
 * the given view, and onStart resizes the window to 70% of the screen width with a height taken
 * from getHeight. Listeners are read only when a click happens, so they can be set at any time
 * before the user taps. getCancelOutside reports false.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;

/**
 * 撤销提示
 *
 */
public class RevocationPromptDialog extends BaseBottomDialog {
    private OnCancelClickListener mOnCancelClickListener;
    private OnOkClickListener mOnOkClickListener;

    @Override
    public void bindView(View view) {
        // Dismissal is requested before the callback runs. With a null listener, the tap only
        // closes the dialog.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (null != mOnCancelClickListener) mOnCancelClickListener.onClick(v);
        });

        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            if (null != mOnOkClickListener) mOnOkClickListener.onClick(v);

        });
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError("onStart");
        // This runs after super.onStart so the dialog window exists. getDialog() must be non-null
        // at this point.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // The width is 70% of the screen width, truncated to an int: a 1080 px screen gives 1080 *
        // 0.7 = 756 px.
        params.width = (int) (DensityUtil.getScreenWidth(getActivity()) * 0.7);
        // A positive getHeight() fixes the height. Zero or a negative value falls back to wrapping
        // the content.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds and commits the fragment directly. If commit throws IllegalStateException, as it
        // does once the host has saved its state, the trace is printed and the dialog is not
        // shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }


    @Override
    public String getDialogName() {
        return "撤销协议页面";
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_revocation_prompt;
    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }

    public interface OnOkClickListener {
        void onClick(View v);
    }
}
