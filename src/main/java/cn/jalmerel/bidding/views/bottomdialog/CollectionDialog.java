/*
 * Shows a bottom-style prompt pointing the user to the project contacts screen. Tapping the
 * highlighted link text closes the dialog and opens ProjectContactActivity. The btn_ight button
 * closes the dialog and calls the optional listener's onCloseClick. Nothing in this dialog calls
 * onOkClick.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.ProjectContactActivity;

/**
 * 提示前往项目联系人查看的弹窗
 */
public class CollectionDialog extends BottomDialog {

    public interface OnButtonClickListener {
        void onOkClick(View view);

        void onCloseClick(View view);

    }

    private OnButtonClickListener mOnButtonClickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_collection;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View v) {

        TextView tvLink = v.findViewById(R.id.tv_link);
        tvLink.setText(Html.fromHtml("请前往<font color='#0284ff'>我的-项目联系人</font>查看"));
        v.findViewById(R.id.btn_ight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dismissAllowingStateLoss lets the close go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCloseClick(view);
                }
            }
        });
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                // Opens the contacts screen without reporting to mOnButtonClickListener.
                getContext().startActivity(new Intent(getContext(), ProjectContactActivity.class));
            }
        });
    }

    @Override
    public int getHeight() {
        // The dialog takes the full screen height.
        return DensityUtil.getScreenHeight(getContext());
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }
}
