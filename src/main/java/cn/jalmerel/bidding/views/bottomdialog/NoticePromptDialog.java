/*
 * A bottom dialog with confirm and cancel buttons that reports the user's choice to one listener.
 * bindView wires both buttons so each first dismisses the dialog and then, if a listener was set
 * through setOnOkClickListener, calls onSureClick or onCancelClick. The layout comes from
 * getLayoutRes, and the height is left to the base class.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.view.View;

import cn.jalmerel.bidding.R;

/**
 * @description :提示框
 */
public class NoticePromptDialog extends BaseBottomDialog {
    private OnOkClickListener onOkClickListener;
    @Override
    public void bindView(View view) {
        // Dismissal is requested before the callback runs. With no listener, a tap only closes the
        // dialog.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onOkClickListener != null){
                    onOkClickListener.onSureClick();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onOkClickListener != null){
                    onOkClickListener.onCancelClick();
                }
            }
        });
    }


    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_notice_prompt;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * 按钮点击回调
     */
    public interface OnOkClickListener{
        void onSureClick();

        void onCancelClick();
    }

    @Override
    public String getDialogName() {
        return "订阅推送";
    }
}
