/*
 * Shows a prompt sheet whose ok image and open text both dismiss it and then report onOkClick to
 * the registered listener, while the close image only dismisses it. A type value, taken from the
 * arguments in bindView or from setType, decides whether the view_line spacer is stretched to
 * 88dp. Touching outside cancels the sheet, and it asks for the full screen height.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.view.ViewGroup;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

/**
 * 首页弹窗
 */
public class HomePromptDialog extends BottomDialog {

    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Read only in bindView, so setType must be called before the view is bound to have any
     * effect.
     */
    private int type = 0;

    public HomePromptDialog() {
    }

    @Override
    public void bindView(View v) {
        // Arguments, when present, set type from the key named by this class's simple name. A
        // missing key keeps the type given by setType, and only type 1 stretches the view_line spacer to 88dp.
        if (getArguments() != null && getArguments().containsKey(HomePromptDialog.class.getSimpleName())) {
            type = getArguments().getInt(HomePromptDialog.class.getSimpleName());
        }
        View viewLine = v.findViewById(R.id.view_line);
        if (1 == type) {
            ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(getContext(), 88);
            viewLine.setLayoutParams(layoutParams);
        }
        v.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with the state-loss variant avoids an exception if the host has
                // already saved its state; the listener runs after the sheet has started closing.
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(view);
                }
            }
        });
        v.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    // The open text reports the same onOkClick as the ok image, so a listener can
                    // tell them apart only by the view passed in.
                    mOnButtonClickListener.onOkClick(v);
                }
            }
        });
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; onCloseClick on the listener is not called from here.
                dismissAllowingStateLoss();

            }
        });


    }

    @Override
    public boolean getCancelOutside() {
        return true;
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_dialog_home_prompt;
    }

    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface OnButtonClickListener {
        void onCloseClick(View view);
        void onOkClick(View view);
    }
}
