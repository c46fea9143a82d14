/*
 * A single watcher is registered on several fields and recomputes one button's enabled state on
 * every text change. The button is on only when every field is non-empty and the optional extra
 * condition also agrees.
 */
package cn.jalmerel.bidding.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables a button only while all watched fields hold text.
 */
public class WorksSizeCheckUtil {

    public static class textChangeListener implements TextWatcher {

        public Button button;
        public EditText[] editTexts;
        public ExtraCondition extraCondition;

        public interface ExtraCondition {
            boolean isEnable();
        }

        public textChangeListener(Button button) {
            this.button = button;
        }

        /**
         * The array passed here is the one checkAllEdit walks. Call this before any watched text
         * changes, since editTexts starts null.
         */
        public void addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(this);
            }
        }

        /**
         * Checked after the fields are all filled; the button stays off while it says false.
         */
        public void setExtraCondition(ExtraCondition extraCondition) {
            this.extraCondition = extraCondition;
        }

        public boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This runs only on text changes, so the button keeps its state until a watched field
            // is edited, and a newly set extra condition first counts on the next edit.
            button.setEnabled(checkAllEdit() && (extraCondition == null || extraCondition.isEnable()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
