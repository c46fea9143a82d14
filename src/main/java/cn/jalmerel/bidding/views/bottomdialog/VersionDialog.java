/*
 * Builds an upgrade prompt whose title, release notes, package size and close option are supplied
 * through chained setters before the view is bound. bindView reads those fields once, so values
 * set after binding are not shown. It also turns off cancelling and gives the OK button a
 * background in a fixed blue with a text color picked by that color's lightness. OK and the close
 * icon each dismiss first and then call the listener's matching method.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.ColorUtil;
import app.util.DensityUtil;
import app.util.SelectorDrawables;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;

/**
 * 升级版本弹框
 *
 */
public class VersionDialog extends BottomDialog {
    private OnButtonClickListener mOnButtonClickListener;
    private String updateInfo;
    private String title;
    private String apkSize;
    /**
     * Defaults to true. When false, the ll_close view is hidden.
     */
    private boolean showCancel = true;

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Back presses cannot cancel the dialog, and the base class is told not to cancel on
        // outside touches.
        setCancelable(false);
        setCancelOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_update_info);
        TextView tvApkSize = view.findViewById(R.id.tv_apk_size);
        View ivClose = view.findViewById(R.id.ll_close);
        if (showCancel) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // Values that StringUtils.isEmpty treats as empty keep the layout's default text.
        if (!StringUtils.isEmpty(title)) tvTitle.setText(title);
        if (!StringUtils.isEmpty(updateInfo)) tvContent.setText(updateInfo);
        // The size row appears only when a size is given, behind a label. For example, "12.3MB"
        // displays as 新版本大小：12.3MB.
        if (!StringUtils.isEmpty(apkSize)) {
            tvApkSize.setVisibility(View.VISIBLE);
            tvApkSize.setText("新版本大小：" + apkSize);
        } else {
            tvApkSize.setVisibility(View.GONE);
        }
        Button upgradeBtn = (Button) view.findViewById(R.id.btn_ok);
        int themeColor = Color.parseColor("#3981E9");
        // The background is built from a 4 dp size converted to pixels and the theme color.
        Drawable drawable = SelectorDrawables.createPressedSelector(DensityUtil.dp2px(getActivity(), 4.0F), themeColor);
        upgradeBtn.setBackgroundDrawable(drawable);
        // The text color contrasts with the background: black on a light color, white otherwise.
        int textColor = ColorUtil.isLightColor(themeColor) ? Color.BLACK : Color.WHITE;
        upgradeBtn.setTextColor(textColor);
        upgradeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mOnButtonClickListener) mOnButtonClickListener.onOkClick(v);
            }
        });

        view.findViewById(R.id.iv_version_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, then reports onCloseClick. With no listener, the tap only
                // closes the dialog.
                dismiss();
                if (null != mOnButtonClickListener) mOnButtonClickListener.onCloseClick(v);
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_version_prompt;
    }


    public VersionDialog setOnButtonClickListener(OnButtonClickListener onConfirmOrCancelListener) {
        mOnButtonClickListener = onConfirmOrCancelListener;
        return this;
    }

    @Override
    public int getHeight() {
        // Reports the full screen height as this dialog's height.
        return DensityUtil.getScreenHeight(getActivity());
    }

    public VersionDialog setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }


    public VersionDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VersionDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public VersionDialog setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public interface OnButtonClickListener {
        void onOkClick(View v);

        void onCloseClick(View v);
    }
}
