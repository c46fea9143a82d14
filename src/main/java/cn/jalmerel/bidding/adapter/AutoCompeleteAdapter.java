/*
 * Supplies suggestion rows as plain TextViews built in code from the public mList of strings,
 * which callers fill directly. The filter does no matching: whatever the constraint, it reports
 * the whole mList. Publishing then either refreshes the views or, when the list is empty,
 * invalidates them.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompeleteAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    public List<String> mList;
    private MyFilter mFilter;

    public AutoCompeleteAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused for every later getFilter call.
        if (mFilter == null)
            mFilter = new MyFilter();
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because the rows are plain strings with no ids of their
        // own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            TextView vItemName = new TextView(mContext);
            vItemName.setTextColor(mContext.getResources().getColor(R.color.text_hint));
            vItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            int vPaddingLeft = DensityUtil.dp2px(mContext, 5);
            int vPaddingTop = DensityUtil.dp2px(mContext, 2);
            // The first row gets 4 dp of top padding instead of 2 dp; left padding is 5 dp and
            // right and bottom are 2 dp. Padding is set only when the view is built, so a recycled
            // view keeps the padding it was created with.
            if (position == 0) {
                vItemName.setPadding(vPaddingLeft, DensityUtil.dp2px(mContext, 4), vPaddingTop,
                        vPaddingTop);
            } else {
                vItemName.setPadding(vPaddingLeft, vPaddingTop, vPaddingTop, vPaddingTop);
            }
            view = vItemName;
        }

        TextView vTag = (TextView) view;
        vTag.setText(mList.get(position));

        return view;
    }

    public class MyFilter extends Filter {

        private MyFilter() {}

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread and returns mList itself, unfiltered, with its
            // current size.
            FilterResults filterResults = new FilterResults();
            if (mList == null) mList = new ArrayList<String>();
            filterResults.values = mList;
            filterResults.count = mList.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint,
                                      FilterResults filterResults) {
            // A count of 0 marks the data set as invalid rather than changed.
            if (filterResults.count > 0) {
                AutoCompeleteAdapter.this.notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
