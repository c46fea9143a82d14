package app.util;

import android.app.Activity;
import android.view.View;

import i.a.a.c_2;

/**
 * 对话框创建类
 */
public class DialogFactory {

    public static DialogFactory instance;

    /**
     * Lazily created shared instance; the lock keeps two threads from each creating one.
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

    /**
     * Every builder hands this factory and its own new dialog to the button listeners, so each
     * handler acts on the dialog it belongs to.
     */
    public c_2 showAlertDialog(String message, final Activity context, final DialogClickListener listener) {
        final c_2 dialog = new c_2(context);
        dialog.E(message)
                .G("确定", new DismissAndNotifyCallClick(this, dialog, listener));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showSimpleDialog(String message, String title, Activity context) {
        c_2 dialog = new c_2(context);
        dialog.E(message)
                .G(title, new PlainClickListener(this, dialog));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showDialogWithCancel(String message, String title, Activity context, final DialogClickListener listener) {
        c_2 dialog = new c_2(context);
        dialog.E(message).G(title,
                new ButtonClickListener(this, dialog, listener)).F("取消", new DialogDismissListener(this, dialog));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showCustomDialog(
            String message, String title,
            Activity context,
            boolean cancelable,
            String btnTitle,
            final DialogClickListener listener,
            final DialogClickListener listener2) {
        c_2 dialog = new c_2(context);
        dialog.E(message).G(title,
                new DismissAndNotifyListener(this, dialog, listener)).F(btnTitle,
                new DismissingClickListener(this, dialog, listener2));
        // Here the cancelable flag comes from the caller. The other builders pass true, except
        // showTitledOptionalDialog and showOptionalDialog.
        dialog.C(cancelable);
        dialog.I();
        return dialog;
    }

    /**
     * Receives the view of the clicked button.
     */
    public interface DialogClickListener {
        void onClick(View v);
    }

    public c_2 showTitledDialog(String message, String tip, String btnTitle, Activity context) {
        c_2 dialog = new c_2(context);
        // The tip goes to E and the message to H, the reverse of the parameter order.
        dialog.E(tip).H(message).G(btnTitle,
                new PlainClickListenerTwo(this, dialog));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showMessageDialog(String message, Activity context) {
        final c_2 dialog = new c_2(context);
        dialog.E(message)
                .G("确定", new DismissClick(this, dialog));

        dialog.C(true);
        // I() is skipped when the activity is null or finishing. The dialog is returned either
        // way, so callers cannot assume I() ran.
        if (context!=null && !context.isFinishing()) {
            dialog.I();
        }
        return dialog;
    }

    public c_2 buildConfirmDialog(
            String tip,
            String message,
            String btnTitle,
            Activity context,
            final DialogClickListener listener) {
        final c_2 dialog = new c_2(context);
        dialog.E(message).H(tip)
                .G(btnTitle,
                        new DismissAndNotifyAltClick(this, dialog, listener));
        dialog.C(true);
        // Same guard as showMessageDialog: I() runs only for a live activity.
        if (context!=null && !context.isFinishing()) {
            dialog.I();
        }
        return dialog;
    }

    public c_2 showTitledOptionalDialog(String message, String tip, boolean cancelable, Activity context, final DialogClickListener listener) {
        c_2 dialog = new c_2(context);
        dialog.E(tip).H(message).G("确定",
                new ActionClickListenerTwo(this, dialog, listener));
        dialog.C(cancelable);
        dialog.I();
        return dialog;
    }

    public c_2 showTitledConfirmCancel(
            String message,
            String tip,
            Activity context,
            final DialogClickListener listener) {
        final c_2 dialog = new c_2(context);
        dialog.E(tip).H(message)
                .G("确定", new ActionClickListener(this, dialog, listener))
                .F("取消", new DismissClickListener(this, dialog));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showActionDialog(String message, Activity context, final DialogClickListener listener) {
        c_2 dialog = new c_2(context);
        dialog.E(message).G("确定",
                new ActionClickListenerAlt(this, dialog, listener)).F("取消", new PlainClickListenerThree(this, dialog));
        dialog.C(true);
        dialog.I();
        return dialog;
    }

    public c_2 showOptionalDialog(String message, Activity context, boolean cancelable, final DialogClickListener listener) {
        c_2 dialog = new c_2(context);
        dialog.E(message)
            .G("确定", new DismissClickAlt(this, dialog, listener));
        dialog.C(cancelable);
        dialog.I();
        return dialog;
    }

    public c_2 showConfirmCancelDialog(
            String message,
            String title,
            String btnTitle,
            Activity context,
            final DialogClickListener listener) {
        c_2 dialog = new c_2(context);
        // The title goes to E and the message to H.
        dialog.E(title).H(message).G(btnTitle,
                new DismissAndNotifyClick(this, dialog, listener)).F("取消", new PlainClickListenerFour(this, dialog));
        dialog.C(true);
        // Same guard as showMessageDialog: I() runs only for a live activity.
        if (context!=null && !context.isFinishing()) {
            dialog.I();
        }
        return dialog;
    }
}
