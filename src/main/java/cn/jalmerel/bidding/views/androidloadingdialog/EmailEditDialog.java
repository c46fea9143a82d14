package cn.jalmerel.bidding.views.androidloadingdialog;

import android.content.Context;
import android.text.InputType;

/**
 * Dialog asking for a new e-mail address. The yes button hands the entered text to its listener
 * (which checks it) and closes the dialog; the cancel button only closes it.
 */
public class EmailEditDialog extends EditDialog {

    public interface onYesOnclickListener {
        void onYesClick(String content);
    }

    public EmailEditDialog(Context context) {
        super(context);
        setTitle("更换邮箱");
        setHintContent("请输入新的邮箱地址");
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void setYesOnclickListener(final onYesOnclickListener listener) {
        setYesOnclickListener(null, listener == null ? null : listener::onYesClick);
    }
}
