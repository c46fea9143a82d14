/*
 * Enables a button only while a set of EditTexts are all non-empty and an optional Validator
 * agrees. bind stores the fields and attaches an EditTextWatcher to each one. Those watchers call
 * back into allFilled and validator on every change.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

public class TextWatchBinder {
    public EditText[] editTexts;
    public TextView   button;
    public Validator   validator;

    public TextWatchBinder(TextView button) {
        this.button = button;
    }

    /**
     * bind must run before allFilled is used, since it loops over editTexts. The button's state is
     * not set here; it first changes on a text change.
     */
    public TextWatchBinder bind(EditText... editTexts) {
        this.editTexts = editTexts;
        addWatchers();
        return this;
    }

    public boolean allFilled() {
        for (EditText editText : editTexts) {
            // A field holding only spaces counts as filled, because isEmpty checks length only.
            if (TextUtils.isEmpty(editText.getText() + "")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 给所有EditText添加文本监听
     */
    public final void addWatchers() {
        Log.i("TAG", "调用了遍历editext的方法");
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new EditTextWatcher(this));
        }
    }

    public static TextView getButton(TextWatchBinder textWatchBinder) {
        return textWatchBinder.button;
    }
}
