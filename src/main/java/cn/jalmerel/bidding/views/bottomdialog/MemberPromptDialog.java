/*
 * Shows a centred membership prompt whose buttons either request an example through AnalysisApi or
 * open PayMainActivity. The host activity passed to setActivity is required: without it taps do
 * nothing, and with it every dismissal finishes that activity after notifying the cancel listener.
 * In horizontal mode every tap routed to onClick goes to the ok listener instead, and the window
 * is 80% of the screen width. setContent, setProductType and setCompanyType must run before the
 * view is bound or the example is requested.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.company.list.AnalysisApi;
import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

/**
 * 会员提示弹框
 */
public class MemberPromptDialog extends BaseBottomDialog implements View.OnClickListener {

    private OnCancelClickListener mOnCancelClickListener;
    private String content;
    private View.OnClickListener mOnOkClickListener;
    private int companyType;
    private FragmentActivity activity;
    private int productType;
    private boolean isHorizontal = false;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This check comes first, so even horizontal mode forwards nothing until an activity is
        // set.
        if (activity == null) {
            return;
        }
        // Horizontal mode skips the id checks, so both the example and view-more buttons reach the
        // ok listener.
        if (isHorizontal) {
            if (mOnOkClickListener != null) {
                mOnOkClickListener.onClick(view);
            }
            return;
        }
        if (id == R.id.tv_example) {
            // Product types 1 and 2 both load a product example. Any other value, including the
            // default 0, loads a company example that also uses companyType; this dialog is passed
            // as the final argument in every case.
            if (1 == productType) {
                AnalysisApi.loadProductExample(activity, productType, this);
            } else if (2 == productType) {
                AnalysisApi.loadProductExample(activity, productType, this);
            } else {
                AnalysisApi.loadCompanyExample(activity, productType, companyType, this);
            }
        } else if (id == R.id.tv_view_more) {
            // dismiss runs onDismiss, which notifies the cancel listener and finishes the host, so
            // opening the pay screen also reports a cancel.
            activity.startActivity(new Intent(activity, PayMainActivity.class));
            dismiss();
            activity.finish();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every dismissal, including the cancel text and view-more paths, reports to the cancel
        // listener and then closes the host activity.
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onClick();
        }
        if (activity != null) {
            activity.finish();
        }
        super.onDismiss(dialog);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_pay_prompt;
    }

    @Override
    public void bindView(View v) {
        initViews(v);
    }

    private void initViews(View v) {

        TextView tvMsg = v.findViewById(R.id.tv_msg);//详情
        // Cancel only dismisses; the listener call and the activity finish happen in onDismiss.
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(content)) {
            tvMsg.setText(content);
        }
        v.findViewById(R.id.tv_example).setOnClickListener(this);
        v.findViewById(R.id.tv_view_more).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Allows outside-touch dismissal at each start; through onDismiss this also finishes the
        // host activity.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        LogUtil.logError("onStart");
        //调整dialog大小
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45);
        if (getHeight() > 0) {
            lp.height = (int) (getHeight() * 0.8);
        } else {
            lp.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.8);
        }
        // Horizontal mode narrows the window to 80% of the screen width, otherwise it is the
        // screen width less 45dp. In both cases height is 80% of getHeight when positive, else 80%
        // of the screen height; for example, a 1080 px wide screen gives 864 px in horizontal
        // mode.
        if (isHorizontal) {
            lp.width = (int) (DensityUtil.getScreenWidth(getActivity()) * 0.8);
            if (getHeight() > 0) {
                lp.height = (int) (getHeight() * 0.8);
            } else {
                lp.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.8);
            }
        } else {
            lp.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45);
            if (getHeight() > 0) {
                lp.height = (int) (getHeight() * 0.8);
            } else {
                lp.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.8);
            }
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public void setOnOkClickListener(View.OnClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnOkClickListener {
        void onClick(View view);
    }
}
