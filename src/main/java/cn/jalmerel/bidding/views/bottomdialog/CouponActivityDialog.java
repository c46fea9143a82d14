/*
 * A bottom dialog that fills the screen height shows the activity coupon layout and does not close
 * on outside taps. If a title was set beforehand, it is written into the title text view.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;

public class CouponActivityDialog extends BottomDialog {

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
        return R.layout.view_coupon_for_activity;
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
     * A title passed to setTitle after this runs is not shown. A null or empty title keeps the
     * text that comes with the layout.
     */
    @Override
    public void bindView(View view) {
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
