/*
 * Builds and shows MaterialDialog instances for an Activity through one lazily created shared
 * instance. Each method sets the message, an optional title and the button texts. It attaches
 * click objects that receive this factory, the dialog and, where given, a DialogClickListener,
 * sets whether an outside touch cancels, then shows and returns the dialog. Three methods call
 * show() only for a non-null activity that is not finishing; the rest call it unconditionally.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 对话框创建类
 */
public class DialogFactory {

    public static DialogFactory instance;

    /**
     * The lock is taken only while instance is null. The second null check inside it stops two
     * threads that both saw null from creating two factories.
     */
    public static DialogFactory getInstance() {
        if (instance == null) {
            synchronized (DialogFactory.class) {
                if (instance == null) {
                    instance = new DialogFactory();
                }
            }
        }
        return instance;
    }

    public MaterialDialog showAlertDialog(String message, final Activity context, final DialogClickListener listener) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message)
                .setPositiveButton("确定", new DismissAndNotifyCallClick(this, dialog, listener));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Here title is the button text, not a dialog title; setTitle is never called.
     */
    public MaterialDialog showSimpleDialog(String message, String title, Activity context) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message)
                .setPositiveButton(title, new PlainClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * The positive ButtonClickListener dismisses the dialog and then calls listener, which may be
     * null. The "取消" button's DialogDismissListener only dismisses.
     */
    public MaterialDialog showDialogWithCancel(String message, String title, Activity context, final DialogClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message).setPositiveButton(title,
                new ButtonClickListener(this, dialog, listener)).setNegativeButton("取消", new DialogDismissListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * title labels the positive button and btnTitle the negative one. listener goes with the
     * positive button and listener2 with the negative one. cancelable controls only cancelling by
     * an outside touch.
     */
    public MaterialDialog showCustomDialog(
            String message, String title,
            Activity context,
            boolean cancelable,
            String btnTitle,
            final DialogClickListener listener,
            final DialogClickListener listener2) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message).setPositiveButton(title,
                new DismissAndNotifyListener(this, dialog, listener)).setNegativeButton(btnTitle,
                new DismissingClickListener(this, dialog, listener2));
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Callback type accepted by the factory methods; it receives the clicked View.
     */
    public interface DialogClickListener {
        void onClick(View v);
    }

    public MaterialDialog showTitledDialog(String message, String tip, String btnTitle, Activity context) {
        MaterialDialog dialog = new MaterialDialog(context);
        // The tip goes to setMessage and the message to setTitle, the reverse of the parameter order.
        dialog.setMessage(tip).setTitle(message).setPositiveButton(btnTitle,
                new PlainClickListenerTwo(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public MaterialDialog showMessageDialog(String message, Activity context) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message)
                .setPositiveButton("确定", new DismissClick(this, dialog));

        dialog.setCanceledOnTouchOutside(true);
        // show() is skipped when the activity is null or finishing. The dialog is returned either
        // way, so callers cannot assume show() ran.
        if (context!=null && !context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public MaterialDialog buildConfirmDialog(
            String tip,
            String message,
            String btnTitle,
            Activity context,
            final DialogClickListener listener) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // Unlike showTitledDialog, tip becomes the title and message stays the message body.
        dialog.setMessage(message).setTitle(tip)
                .setPositiveButton(btnTitle,
                        new DismissAndNotifyAltClick(this, dialog, listener));
        dialog.setCanceledOnTouchOutside(true);
        // Same guard as showMessageDialog: show() runs only for a live activity.
        if (context!=null && !context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public MaterialDialog showTitledOptionalDialog(String message, String tip, boolean cancelable, Activity context, final DialogClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context);
        // Same swap as showTitledDialog: tip is the body and message the title. cancelable affects
        // only outside touches.
        dialog.setMessage(tip).setTitle(message).setPositiveButton("确定",
                new ActionClickListenerTwo(this, dialog, listener));
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    public MaterialDialog showTitledConfirmCancel(
            String message,
            String tip,
            Activity context,
            final DialogClickListener listener) {
        final MaterialDialog dialog = new MaterialDialog(context);
        // Same swap again: tip is the body and message the title.
        dialog.setMessage(tip).setTitle(message)
                .setPositiveButton("确定", new ActionClickListener(this, dialog, listener))
                .setNegativeButton("取消", new DismissClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public MaterialDialog showActionDialog(String message, Activity context, final DialogClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message).setPositiveButton("确定",
                new ActionClickListenerAlt(this, dialog, listener)).setNegativeButton("取消", new PlainClickListenerThree(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public MaterialDialog showOptionalDialog(String message, Activity context, boolean cancelable, final DialogClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(message)
            .setPositiveButton("确定", new DismissAndNotifyTrackClick(this, dialog, listener));
        // cancelable decides only whether a touch outside closes the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    public MaterialDialog showConfirmCancelDialog(
            String message,
            String title,
            String btnTitle,
            Activity context,
            final DialogClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context);
        // The title goes to setMessage and the message to setTitle.
        dialog.setMessage(title).setTitle(message).setPositiveButton(btnTitle,
                new DismissAndNotifyClick(this, dialog, listener)).setNegativeButton("取消", new DismissClickAlt(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        // Same guard as showMessageDialog: show() runs only for a live activity.
        if (context!=null && !context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
