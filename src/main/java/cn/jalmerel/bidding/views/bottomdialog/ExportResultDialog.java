/*
 * A screen-height bottom dialog shows an export result with a title, a content text, and cancel
 * and OK buttons. Both buttons dismiss with state loss allowed, then call the optional
 * OnButtonClickListener, with cancel mapped to onCloseClick. Title and content come from setTitle
 * and setContent, which must be called before the view is bound.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;

public class ExportResultDialog extends BottomDialog {

    private OnButtonClickListener mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_export_result_dialog;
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
        // The cancel button reports through onCloseClick, the same method the coupon dialogs use
        // for their close button.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOkClick(view);
                }
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Each text is applied on its own. A null or empty content keeps the layout's text even
        // when a title was set.
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public interface OnButtonClickListener {
        void onOkClick(View view);

        void onCloseClick(View view);
    }
}
