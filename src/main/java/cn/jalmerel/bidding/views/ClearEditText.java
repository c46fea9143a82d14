/*
 * Keeps one clear drawable and puts it into, or takes it out of, the right compound slot after
 * every text change and focus change, with showsClearIcon deciding; AutoEditText overrides that
 * method. A tap released on the icon empties the text, which fires the watcher and so hides the
 * icon again.
 */
package cn.jalmerel.bidding.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. A tap on the
 * icon empties the field. The icon is the layout's right drawable, or the platform clear icon.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 is the right drawable. The fallback icon is a square the size of the text; a
        // layout drawable without bounds gets its intrinsic size, because setCompoundDrawables
        // uses bounds as they are.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This first call makes an empty or unfocused field start without the icon.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Checked only while an icon is present. The icon lies between the total right
            // padding, which includes the drawable, and the plain right padding; for example width
            // 300, total 60 and plain 10 give x strictly between 240 and 290.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to EditText afterwards, so cursor and focus handling carry on.
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged, so only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], showsClearIcon() ? mClearDrawable : null, drawables[3]);
    }

    /** While focused and not empty. */
    protected boolean showsClearIcon() {
        return hasFocus() && getText() != null && getText().length() > 0;
    }
}
