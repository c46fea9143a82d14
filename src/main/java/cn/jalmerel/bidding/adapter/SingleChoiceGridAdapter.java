/*
 * Renders a grid of integer options as text tiles in which one position at a time is highlighted.
 * changeState stores the chosen position and calls notifyDataSetChanged, so the grid redraws every
 * tile. getView then picks the blue or gray style by comparing each position with the stored one.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

import java.util.List;

public class SingleChoiceGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first tile is highlighted before changeState is ever called.
     */
    private int selectorPosition;
    private List<Integer> titles;

    public SingleChoiceGridAdapter(Context context, List<Integer> titles) {
        this.context = context;
        this.titles = titles;
    }

    /**
     * No range check is done. A position outside the list simply leaves every tile gray after the
     * refresh.
     */
    public void changeState(int position) {
        this.selectorPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is built on every call and convertView is ignored, so the styling below
        // is applied in full each time.
        TextView textView = new TextView(context);
        // The integer is turned into text followed by a fixed suffix. For example, a title of 10
        // shows as "10" plus that suffix.
        textView.setText(titles.get(position) + "人版");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The dp values are converted to pixels for the current screen density before they are
        // used as padding.
        int horizontal = DensityUtil.dp2px(context, 10);
        int vertical = DensityUtil.dp2px(context, 3);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        if (selectorPosition == position) {
            textView.setBackgroundResource(R.drawable.bg_rect_blue_r5);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.bg_rect_gray7_r5);
            textView.setTextColor(context.getResources().getColor(R.color.gray3b));
        }
        return textView;
    }
}
