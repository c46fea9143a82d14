package cn.jalmerel.bidding.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FlowLayout of selectable tags built from a TagAdapter. A click toggles the tag (at most
 * setMaxSelectCount tags checked; with a maximum of 1 the new tag replaces the old one), then the
 * OnTagClickListener is told.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private int mSelectedMax = -1;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            }
            container.addView(tagView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(container);
            final int position = i;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performChildClick(container, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Toggles the tag as a click does (the selection only: adapters replay saved states with it while binding, so the
     * tag click listener is told by the click itself).
     */
    public void performChildClick(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1) {
                for (int i = 0; i < getChildCount(); i++) {
                    ((TagView) getChildAt(i)).setChecked(false);
                }
                child.setChecked(true);
            } else if (mSelectedMax <= 0 || getCheckedCount() < mSelectedMax) {
                child.setChecked(true);
            }
        } else {
            child.setChecked(false);
        }
    }

    private int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                count++;
            }
        }
        return count;
    }
}
