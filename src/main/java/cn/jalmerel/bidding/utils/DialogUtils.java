/*
 * Builds and shows MaterialDialog variants from one shared instance that holds no other state.
 * Each method creates a new dialog, sets the message and buttons, shows it, and returns it so the
 * caller can dismiss or change it later. A positive click always dismisses first and then calls
 * okListener when one was given. A negative click dismisses and, in one variant, also calls
 * cancelListener. The overloads differ only in the title, the button labels, whether a touch
 * outside closes the dialog, and the callbacks.
 */
package cn.jalmerel.bidding.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

public class DialogUtils {
    /**
     * Callback for a dialog button; it receives the View that was clicked.
     */
    public interface ClickOkListener {
        void onClick(View v);
    }

    /**
     * Created on the first getInstance call.
     */
    private static DialogUtils instance = null;

    private DialogUtils() {

    }

    /**
     * Creates the instance on first use without synchronization, so calls are expected from one
     * thread.
     */
    public static DialogUtils getInstance() {
        if (instance == null) instance = new DialogUtils();
        return instance;
    }

    //通用的dialog
    public MaterialDialog showDialog(String conent, Activity activity, final ClickOkListener okListener) {
        // Default variant: "确定" and "取消" buttons, and a touch outside closes it.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the callback means the dialog is already closed when
                        // the listener runs.
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        // A touch outside closes the dialog without calling okListener.
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //通用的dialog和自定义确定事件
    public MaterialDialog showDialog(String conent, String okButton, Activity activity, final ClickOkListener okListener) {
        // Same as the basic variant, but the caller sets the positive button's label.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton(okButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //通用的dialog和自定义确定事件
    public MaterialDialog showDialog(String conent, String okButton, boolean iscancelable, Activity activity, final ClickOkListener okListener) {
        // Adds the choice of whether a touch outside closes the dialog; false leaves the buttons
        // as the only way out.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton(okButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(iscancelable);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //通用的dialog和自定义确定和取消事件
    public MaterialDialog showDialog(String conent, String okButton, Activity activity, boolean iscancelable, final ClickOkListener okListener, final ClickOkListener cancelListener) {
        // The argument order differs from the previous overload: the Activity comes before the
        // boolean. This variant also takes a listener for the negative button.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton(okButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        // cancelListener runs only when "取消" is pressed, not when a touch outside
                        // dismisses the dialog.
                        if (cancelListener != null)
                            cancelListener.onClick(v);
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(iscancelable);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    public MaterialDialog showDialogNeedTitle(String title, String conent, Activity activity, final ClickOkListener okListener) {
        // Like the basic variant, with a title above the message.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setTitle(title)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //一个按钮的dialog,带title
    public MaterialDialog showConfirmDialog(String title, Spanned conent, Activity activity) {
        // Single "确定" button with no callback; the Spanned message can carry styled text.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setTitle(title)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //一个按钮的dialog
    public MaterialDialog showConfirmDialog(String conent, Activity activity, final ClickOkListener okListener) {
        // Single "确定" button that dismisses and then calls okListener if it is non-null.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //一个按钮的dialog
    public MaterialDialog showConfirmDialog(String conent, Activity activity) {
        // Single "确定" button that only dismisses.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    //一个按钮的dialog 可设置按钮的文字
    public MaterialDialog showConfirmDialog(String conent, String okText, Activity activity) {
        // Single button whose label the caller sets; it only dismisses.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton(okText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        return mMaterialDialog;
    }

    public MaterialDialog showErrorDialog(String conent, Activity activity, final ClickOkListener okListener) {
        // Two buttons like the basic variant, but the positive button's text is colored red after
        // the dialog is shown.
        final MaterialDialog mMaterialDialog = new MaterialDialog(activity);
        mMaterialDialog.setMessage(conent)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (okListener != null)
                            okListener.onClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
        // The positive button exists only once show() has built the dialog.
        mMaterialDialog.getPositiveButton().setTextColor(Color.parseColor("#EB0505"));
        return mMaterialDialog;
    }
}
