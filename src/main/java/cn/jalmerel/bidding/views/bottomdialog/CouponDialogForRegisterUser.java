/*
 * A screen-height bottom dialog shows the register-user coupon layout with close and OK buttons.
 * Each button dismisses the dialog and then notifies the optional OnButtonClickListener. Unlike
 * the other coupon dialogs it uses plain dismiss, and the close path checks the host activity's
 * state first. A title set before binding replaces the layout's title text.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;

public class CouponDialogForRegisterUser extends BottomDialog {

    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_coupon_dialog_for_register_user;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed only while the host activity exists and is neither
                // finishing nor destroyed. onCloseClick is still called in every case.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    dismiss();
                }
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onOkClick is called, so the listener runs with
                // the dialog already closing.
                dismiss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(view);
                }
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public interface OnButtonClickListener {
        void onOkClick(View view);

        void onCloseClick(View view);
    }
}
