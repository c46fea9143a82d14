/*
 * Keeps a list of texts and an index into it. init installs a view factory and shows the first
 * text, and mRollTask then advances the index and re-posts itself on the view's own message queue.
 * Attaching to a window restarts the schedule and detaching removes it, so nothing rolls off
 * screen. setNewTexts swaps the list at any time and starts again from its first entry.
 */
package cn.jalmerel.bidding.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.jalmerel.bidding.views.listener.OnAdChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolls through a list of short texts, one at a time, sliding each new one up from below every
 * interval milliseconds while attached to a window.
 */
public class ADTextView extends TextSwitcher {

    private static final long ANIM_DURATION = 500;

    private List<String> mTexts = new ArrayList<>();
    private int mIndex;
    private int mInterval = 3000;
    private OnAdChangeListener mListener;
    private int mViewCount;

    /**
     * The index wraps around the list; with 3 texts, index 2 goes to 0. With a single text nothing
     * changes, but the task still re-posts, so the loop runs until it is detached or reset.
     */
    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex));
            }
            postDelayed(this, mInterval);
        }
    };

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The incoming view starts one own height below its place and rises into it, while the
        // outgoing one rises one height up, giving the upward roll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void init(List<String> texts, OnAdChangeListener listener) {
        mListener = listener;
        // The factory is installed only once. setFactory creates the switcher's two child views,
        // and mViewCount hands the listener 0 and 1 for them, so a second init keeps those views
        // and only swaps the listener field and the texts.
        if (getChildCount() == 0) {
            setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(getContext());
                    tv.setSingleLine(true);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    if (mListener != null) {
                        mListener.DiyTextView(tv, mViewCount);
                    }
                    mViewCount++;
                    return tv;
                }
            });
        }
        setNewTexts(texts);
    }

    public void setNewTexts(List<String> texts) {
        mTexts = texts == null ? new ArrayList<String>() : texts;
        mIndex = 0;
        removeCallbacks(mRollTask);
        // Before init there are no child views, so a list set then is only stored. Pending rolls
        // are removed first so two loops never run together, and setCurrentText shows the first
        // entry without animation.
        if (mTexts.size() > 0 && getChildCount() > 0) {
            setCurrentText(mTexts.get(0));
            postDelayed(mRollTask, mInterval);
        }
    }

    public List<String> getTexts() {
        return mTexts;
    }

    /**
     * The text now on show, or null when there is none.
     */
    public String getCurrentWord() {
        // getTexts hands out this same list, which may shrink from outside, so the index is
        // checked against its current size.
        if (mTexts.isEmpty() || mIndex >= mTexts.size()) {
            return null;
        }
        return mTexts.get(mIndex);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves exactly one pending roll when the view is attached again.
        removeCallbacks(mRollTask);
        if (mTexts.size() > 0) {
            postDelayed(mRollTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }
}
