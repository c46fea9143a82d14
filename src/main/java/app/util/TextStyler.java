package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Puts a label image in front of a title.
 */
public abstract class TextStyler {

    /**
     * The "-" is the placeholder the image covers and the two spaces keep a gap, so the text
     * starts at index 3. Spans already on text are kept.
     */
    public static SpannableStringBuilder prependImage(Context context, CharSequence text, int drawableId) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("-  ");
        ssb.append(text);
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ssb.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
