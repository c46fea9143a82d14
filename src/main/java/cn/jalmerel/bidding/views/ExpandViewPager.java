/*
 * Keeps a map from position to page view. onMeasure measures the page at mCurrent with unlimited
 * height and forces the pager to exactly that height. resetHeight changes mCurrent and sets the
 * layout params again, which requests a new layout and so a new measure.
 */
package cn.jalmerel.bidding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page it shows. Pages register their root view with
 * setObjectForPosition; resetHeight(position) switches the measured page and relays out.
 */
public class ExpandViewPager extends ViewPager {

    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    private int mCurrent;
    private int mHeight;

    public ExpandViewPager(Context context) {
        super(context);
    }

    public ExpandViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(mCurrent);
        if (child != null) {
            // An UNSPECIFIED height yields the page's natural height. The last such height stays
            // in mHeight, so an unregistered position reuses the previous page's height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeight = child.getMeasuredHeight();
        }
        // Until some page has measured above 0, the pager uses the spec its parent gave.
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        mCurrent = current;
        // For an unregistered position only mCurrent changes; no layout is requested here.
        if (mChildrenViews.containsKey(current)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }
}
