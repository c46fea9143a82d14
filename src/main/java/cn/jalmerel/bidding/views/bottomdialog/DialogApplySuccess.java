/*
 * A centered card shows an apply-success message with one got-it button, which dismisses the card
 * and forwards the view to an optional OnOkClickListener.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;

public class DialogApplySuccess extends BottomDialog {

    private OnOkClickListener mOnOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_apply_success;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * The window layout is overridden after super.onStart. Width is the screen width minus 60 dp.
     * Height is the screen height from getHeight, falling back to WRAP_CONTENT only if that were
     * zero or less. For example, a 1080-pixel-wide screen at density 3 gives 1080 - 180 = 900
     * pixels. Gravity CENTER places the card mid-screen instead of at the bottom.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError("onStart");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = getDimAmount();
        wl.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 60);

        if (getHeight() > 0) {
            wl.height = getHeight();
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void bindView(View view) {

        view.findViewById(R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(view);
                }
            }
        });
    }

    public interface OnOkClickListener {
        void onClick(View view);
    }
}
