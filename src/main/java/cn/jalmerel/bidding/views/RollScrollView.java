/*
 * Reports reaching the top or the bottom of the scrolled content to one registered listener,
 * checked each time the scroll position changes.
 */
package cn.jalmerel.bidding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that tells its listener when it reaches the top or the bottom of its content.
 */
public class RollScrollView extends NestedScrollView {

    public interface IScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    private IScrollChangedListener mScrollChangedListener;

    public RollScrollView(Context context) {
        super(context);
    }

    public RollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(IScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is reported without a listener, or when only the horizontal offset moved.
        if (mScrollChangedListener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // The bottom test compares the offset plus the visible height with the first child's
        // measured height; e.g. a 500px view over 1500px content reports at offset 1000 or more,
        // again on each further change there.
        if (t == 0) {
            mScrollChangedListener.onScrolledToTop();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            mScrollChangedListener.onScrolledToBottom();
        }
    }
}
