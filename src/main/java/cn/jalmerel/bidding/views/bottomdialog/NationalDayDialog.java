/*
 * Shows a promotional image sheet loaded with Glide from iconPath. Tapping the image dismisses the
 * sheet and reports onOkClick, and the close icon dismisses it and reports onCloseClick. Touching
 * outside does not dismiss it, and the sheet asks for the full screen height.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

/**
 * 国庆活动弹窗
 */
public class NationalDayDialog extends BottomDialog {

    private OnButtonClickListener mOnButtonClickListener;
    private String title;
    private ImageView ivNational;
    private String iconPath;

    public NationalDayDialog() {
    }

    @Override
    public void bindView(View v) {

        //关闭
        v.findViewById(R.id.iv_close_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        ivNational = v.findViewById(R.id.iv_national);
        ivNational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image itself acts as the confirm control, and the listener receives the
                // image view.
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(view);
                }
            }
        });
        // The image loads only when iconPath is non-empty and Util.isOnMainThread() returns true. Otherwise the
        // dialog dismisses itself during binding and never shows without an image, so setIconPath
        // must be called before showing.
        if (!TextUtils.isEmpty(iconPath) && Util.isOnMainThread()) {
            // Glide.with(this) binds the request to this fragment's lifecycle, so the load is
            // cancelled if the dialog goes away first.
            Glide.with(this).load(iconPath).into(ivNational);
        } else {
            // The state-loss variant lets the sheet close from inside bindView without an
            // exception, even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean getCancelOutside() {
        // Outside touches are ignored, so the image and the close icon are the controls that close
        // the sheet.
        return false;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_national_day_activity;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface OnButtonClickListener {
        void onCloseClick(View view);
        void onOkClick(View view);
    }
}
