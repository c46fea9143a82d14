/*
 * Keeps the bound button's enabled state in step with the TextWatchBinder's fields on every text
 * change. The button is enabled only when every bound EditText is non-empty and, if a Validator is
 * set, validate() returns true. The before and after callbacks do nothing.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class EditTextWatcher implements TextWatcher {
    public final TextWatchBinder owner;

    public EditTextWatcher(TextWatchBinder textWatchBinder) {
        owner = textWatchBinder;
    }

    /**
     * The Placeholder2 argument is ignored; this overload differs only in signature and builds the
     * same watcher as the single-argument constructor.
     */
    public EditTextWatcher(TextWatchBinder textWatchBinder, Placeholder2 placeholder) {
        this(textWatchBinder);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // onTextChanged fires after the new characters are in place, so allFilled sees the updated
        // text of the field being edited.
        if (owner.allFilled()) {
            // 所有EditText都有值, 按钮可点击, 但是还是需要交给校验器判断, 如果没设置校验器就无条件可点击
            Log.i("TAG", "所有edittext有值了");
            if (owner.validator != null) {
                TextWatchBinder.getButton(owner).setEnabled(owner.validator.validate());
            } else {
                TextWatchBinder.getButton(owner).setEnabled(true);
            }

        } else {
            TextWatchBinder.getButton(owner).setEnabled(false);
            Log.i("TAG", "有edittext没值了");
        }
    }
}
