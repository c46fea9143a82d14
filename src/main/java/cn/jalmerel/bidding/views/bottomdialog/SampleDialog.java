/*
 * Shows a centered feature-teaser dialog whose title, text and image are chosen by a type code set
 * before the view is bound. bindView delegates to initViews, which wires the buttons and applies
 * any custom content. The type branch then overwrites that content, and the upgrade or close icon
 * is shown depending on whether the current user is a member. The upgrade icon opens the payment
 * screen through the activity given to setActivity. Cancelling reaches the cancel listener either
 * from the tv_cancel handler or from onCancel, and onStart sizes the window and lets outside
 * touches cancel.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

/**
 * 样例弹窗
 *
 */
public class SampleDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Type codes accepted by setType. Any other value leaves the layout's own title and image in
     * place, with only the custom content applied.
     */
    public static final int PROJECT_PROGRESS_CODE = 1;
    public static final int BIDDING_HISTORY_CODE = 2;
    public static final int BIDDING_ATLAS_CODE = 3;
    public static final int TENDER_ATLAS_CODE = 4;
    public static final int DATA_EXPORT_CODE = 5;
    /**
     * Used to launch the payment screen. While it is null, tapping upgrade does nothing, not even
     * dismiss.
     */
    private Activity activity;
    private String content;
    private int type = PROJECT_PROGRESS_CODE;
    private OnCancelClickListener mOnCancelClickListener;
    private View.OnClickListener mOnOkClickListener;

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sample;
    }

    private void initViews(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivContent = view.findViewById(R.id.iv_content);
        View ivUpgrade = view.findViewById(R.id.iv_become_member);
        View ivClose = view.findViewById(R.id.iv_close);

        ivUpgrade.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mOnCancelClickListener) mOnCancelClickListener.onClick();
            }
        });
        // Custom content is applied first, but each of the five known types replaces it with fixed
        // text below. Content therefore only shows for a type outside 1 to 5, for example
        // setType(0).
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        if (PROJECT_PROGRESS_CODE == type) {
            tvTitle.setText("项目进度");
            tvContent.setText("从项目预告到中标全流程时间线整合清晰明了此功能在标讯详情查看");
            ivContent.setImageResource(R.drawable.project_progress_icon);
        } else if (BIDDING_HISTORY_CODE == type) {
            tvTitle.setText("历史中标");
            tvContent.setText("招采单位历史中标人、中标金额、中标次数多维度统计");
            ivContent.setImageResource(R.drawable.bidding_history_icon);
        } else if (BIDDING_ATLAS_CODE == type) {
            tvTitle.setText("招标关系图谱");
            tvContent.setText("通过图谱查看企业招标关系，此功能在公司详情查看");
            ivContent.setImageResource(R.drawable.bidding_map_icon);
        } else if (TENDER_ATLAS_CODE == type) {
            tvTitle.setText("投标关系图谱");
            tvContent.setText("通过图谱查看企业投标关系，此功能在公司详情查看");
            ivContent.setImageResource(R.drawable.tender_map_icon);
        } else if (DATA_EXPORT_CODE == type) {
            tvTitle.setText("数据导出");
            tvContent.setText("海量数据、轻松获取、快速筛选、一键导出");
            ivContent.setImageResource(R.drawable.data_export_icon);
        }
        // Members see only the close icon and non-members see only the upgrade icon, so exactly
        // one of the two is visible.
        boolean user = GyApplication.instance.isUserMember();
        if (user) {
            ivUpgrade.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivUpgrade.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(View view) {
        initViews(view);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Upgrade requires a non-null activity. The payment screen is started before the dialog is
        // dismissed.
        if (R.id.iv_become_member == id && null != activity) {
            activity.startActivity(new Intent(activity, PayMainActivity.class));
            dismiss();
        } else if (R.id.iv_close == id) {
            dismiss();
        }
    }

    /**
     * The cancel listener runs when the dialog is cancelled by back press or an outside touch.
     * The tv_cancel handler calls it itself, since dismiss() does not cancel; upgrade and close
     * do not reach it.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (null != mOnCancelClickListener) mOnCancelClickListener.onClick();
        // The listener is notified before the base class handles the cancel.
        super.onCancel(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Lets an outside touch cancel the dialog. That path goes through onCancel and so also
        // reaches the cancel listener.
        if (dialog != null) dialog.setCanceledOnTouchOutside(true);
        LogUtil.logError("onStart");
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // The width is the screen width minus 45 dp, split evenly on both sides by the centered
        // gravity. For example, on a 1080 px screen where 45 dp converts to 135 px, the width is
        // 945 px.
        params.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setActivity(Activity mActivity) {
        this.activity = mActivity;
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public void setOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        this.mOnOkClickListener = onOkClickListener;
    }

    /**
     * initViews reads the type once while binding, so it must be set before the dialog is shown to
     * take effect.
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    public interface OnOkClickListener {
        void onClick(View v);
    }
}
