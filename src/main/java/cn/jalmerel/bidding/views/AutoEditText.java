package cn.jalmerel.bidding.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search box whose clear icon appears by itself whenever it holds text, focused or not; a tap on
 * the icon empties it. The icon is the layout's right drawable, or the platform clear icon.
 */
public class AutoEditText extends ClearEditText {

    public AutoEditText(Context context) {
        this(context, null);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean showsClearIcon() {
        return getText() != null && getText().length() > 0;
    }
}
