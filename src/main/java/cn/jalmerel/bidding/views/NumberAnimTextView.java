/*
 * Counts a number up from zero. Each setNumberString call parses the text as a BigDecimal and
 * starts a fresh ValueAnimator whose 0-to-1 fraction scales the target on every frame; null or
 * unparsable input is shown unchanged with no animation.
 */
package cn.jalmerel.bidding.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts up from 0 to the number it is given, over the set duration, keeping the
 * number's decimal places. Text that is not a number is shown as it is.
 */
public class NumberAnimTextView extends TextView {

    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only animations started after this call use the new duration.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setNumberString(String number) {
        if (mAnimator != null) {
            // A running count is stopped first so two animators never write the text at once.
            mAnimator.cancel();
        }
        final BigDecimal end;
        try {
            end = new BigDecimal(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            setText(number);
            return;
        }
        // Negative scales, as in "1E+3", are raised to zero so the shown values have no decimals.
        final int scale = Math.max(end.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Values in between are truncated to the target's scale; e.g. "12.50" at fraction
                // 0.5 gives 6.250, shown as 6.25. The last frame shows the exact target.
                BigDecimal value = fraction >= 1f ? end
                        : end.multiply(new BigDecimal(Float.toString(fraction))).setScale(scale, RoundingMode.DOWN);
                setText(value.toPlainString());
            }
        });
        mAnimator.start();
    }
}
