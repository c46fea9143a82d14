/*
 * Centered subscribe prompt with a single close button that dismisses the dialog and then reports
 * to an optional listener's onCloseClick. onStart sizes the window to 90% of the screen width and
 * to getHeight, which here is the full screen height. getCancelOutside reports false.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;

/**
 * 订阅提示
 *
 */
public class SubscribePromptDialog extends BottomDialog {
    private OnButtonClickListener mOnButtonClickListener;

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_close_date_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the state-loss-tolerant dismissal, so closing after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
                if (null != mOnButtonClickListener) mOnButtonClickListener.onCloseClick(v);
            }
        });
    }


    @Override
    public int getHeight() {
        // The screen height is positive, so onStart takes this value instead of wrapping the
        // content.
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError("onStart");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // The width is 90% of the screen width, truncated: a 1080 px screen gives 972 px.
        params.width = (int) (DensityUtil.getScreenWidth(getActivity()) * 0.9);
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_subscribe_prompt;
    }

    public interface OnButtonClickListener {
        void onOkClick(View v);

        void onCloseClick(View v);
    }
}
