/*
 * Asks the user to confirm logging off in a centred dialog whose width is the screen width less
 * 45dp. Cancel dismisses the dialog and then notifies its listener, while ok dismisses and
 * notifies only when an ok listener is set. Touching outside does not dismiss it.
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
 * 确认注销
 */
public class LogOffDialog extends BaseBottomDialog {

    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
            }
        });
        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ok listener registered, the tap does nothing and the dialog stays open.
                if (mOnOkClickListener != null) {
                    // Dismissing before the callback means the listener runs after the dialog has
                    // already started closing.
                    dismiss();
                    mOnOkClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_log_off;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError("onStart");
        //调整dialog大小
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        // Example: if dp2px turns 45dp into 135 px, a 1080 px wide screen gives a 945 px wide
        // window.
        lp.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45);
        // A positive getHeight from the base class fixes the height; otherwise the window wraps
        // its content.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public interface OnOkClickListener {
        void onClick(View view);
    }

    public interface OnCancelClickListener {
        void onClick(View view);
    }
}
