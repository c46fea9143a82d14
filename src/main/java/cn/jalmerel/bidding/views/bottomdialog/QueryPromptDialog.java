/*
 * A prompt dialog whose single clickable text dismisses it and notifies the listener's onOkClick.
 * bindView reads an int "type" from the fragment arguments, falling back to 0 when there are no
 * arguments or no such key. Type 1 narrows the banner view to 16dp. The dialog asks for the full
 * screen height and lets a tap outside cancel it.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

/**
 * @description :标的查询提示 Dialog
 */
public class QueryPromptDialog extends BottomDialog {
    private OnButtonClickListener mOnButtonClickListener;

    @Override
    public void bindView(View view) {
        Bundle arguments = getArguments();
        int type = 0;
        if (arguments != null) {
            // Any value other than 1 leaves the banner at its layout width.
            type = arguments.getInt("type", 0);
        }

        view.findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(v);
                }
            }
        });


        View textBannerView = view.findViewById(R.id.tv_text_banner);
        if (1 == type) {
            // The banner's own layout params are changed and set back so that the new width takes
            // effect.
            ViewGroup.LayoutParams layoutParams = textBannerView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 16);
            textBannerView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int getHeight() {
        // Returns the full screen height in place of the base value.
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_query_prompt;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * 按钮点击回调
     */
    public interface OnButtonClickListener{
        void onCloseClick(View v);

        void onOkClick(View v);
    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }
}
