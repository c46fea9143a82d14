/*
 * Shows a centred dialog with a grid of member categories, a title, content text and OK/cancel
 * buttons. It reports the user's choice through two listeners. The mButtonHandled flag links the
 * buttons to onDismiss so that each close fires at most one callback: OK reaches only the OK
 * listener, and cancel, back or an outside touch reach the cancel listener. onStart resizes the
 * window to nearly full width and a fraction of the height after the base class has run.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import app.filter.CategoryLists;
import app.util.DensityUtil;
import app.util.LogUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MemberCategoryAdapter;

/**
 * 中间弹窗
 */
public class CenterDialog extends BaseBottomDialog {

    public interface OnOkClickListener {
        void onClick(View view);
    }

    public interface OnCancelClickListener {
        void onClick();
    }

    private String title;
    private String content;
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    /**
     * Set by either button before dismiss and cleared at the end of onDismiss, so the next show
     * starts clear.
     */
    private boolean mButtonHandled;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_center;
    }

    @Override
    public void bindView(View v) {
        initViews(v);
    }

    @Override
    public void setCancelable(boolean cancel) {
        // 忽略外部对可取消状态的设置
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    private void initViews(View v) {
        GridView gridView = v.findViewById(R.id.gvCategoryList);
        // The grid shows the exported category list, and nothing in this dialog reads a selection
        // back from it.
        MemberCategoryAdapter adapter = new MemberCategoryAdapter(getContext(), CategoryLists.exportCategories());
        gridView.setAdapter(adapter);

        v.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() also leads to onDismiss, which skips the cancel listener for a button
                // that has already been handled.
                mButtonHandled = true;
                CenterDialog.this.dismiss();
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(view);
                }
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this button the cancel listener is reached here only, not through onDismiss.
                mButtonHandled = true;
                CenterDialog.this.dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick();
                }
            }
        });

        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvTitle = v.findViewById(R.id.tv_title);

        // An empty title or content keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void setmOnOkClickListener(OnOkClickListener mOnOkClickListener) {
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This reaches the cancel listener on a dismissal by back or an outside touch; the buttons
        // call their own listener.
        if (!mButtonHandled && mOnCancelClickListener != null) {
            mOnCancelClickListener.onClick();
        }
        mButtonHandled = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after super.onStart, so here an outside touch closes the dialog whatever
            // getCancelOutside returns. That close reaches the cancel listener through onDismiss.
            dialog.setCanceledOnTouchOutside(true);
        }
        LogUtil.logError("onStart");
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.dimAmount = getDimAmount();
        // The width leaves a 45dp margin: a 1080px screen at 3x density gives 1080 − 135 = 945px.
        params.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 45.0F);
        // The height is 80% of getHeight() when that is positive, otherwise 80% of the screen: a
        // 2000px-high screen gives 1600px.
        if (getHeight() > 0) {
            params.height = (int) (getHeight() * 0.8);
        } else {
            params.height = (int) (DensityUtil.getScreenHeight(getActivity()) * 0.8);
        }
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
