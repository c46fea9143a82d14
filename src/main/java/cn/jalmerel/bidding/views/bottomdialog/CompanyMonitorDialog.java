/*
 * Shows a centred dialog asking the user to confirm company monitoring, with a choice made in a
 * radio group. Confirm dismisses the dialog and passes the checked radio button's id to the OK
 * listener as its status. Cancel dismisses it and calls the cancel listener. onStart sizes the
 * window to the screen width less a margin, and to getHeight() or wrap content. The title must be
 * set before the view is bound.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;

/**
 * 公司监控
 */
public class CompanyMonitorDialog extends BaseBottomDialog {

    public interface OnOkClickListener {
        /**
         * status is the checked RadioButton's view id, or -1 from RadioGroup when none is checked;
         * it is not a position index.
         */
        void onClick(View view, int status);
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    private String title;
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    private RadioGroup rbCompanyMonitor;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_company_monitor;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View v) {
        LogUtil.logError("2>>>>");

        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyMonitorDialog.this.dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick();
                }
            }
        });
        v.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyMonitorDialog.this.dismiss();
                if (mOnOkClickListener != null) {
                    // rbCompanyMonitor is assigned later in bindView, and bindView has finished
                    // before any click arrives.
                    mOnOkClickListener.onClick(view, rbCompanyMonitor.getCheckedRadioButtonId());
                }
            }
        });


        TextView tvTitle = v.findViewById(R.id.tv_title);

        // The title is set with no empty check, so an unset title replaces the layout text with an
        // empty one.
        tvTitle.setText(title);

        rbCompanyMonitor = v.findViewById(R.id.rb_group);
    }

    public void setmOnOkClickListener(OnOkClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logError("onStart");
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.dimAmount = getDimAmount();
        // The same 45dp side margin is used as in CenterDialog.
        params.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(),45.0F);
        // A positive getHeight() is used as-is in pixels; otherwise the window wraps its content.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
