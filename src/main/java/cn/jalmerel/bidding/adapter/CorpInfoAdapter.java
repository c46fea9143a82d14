/*
 * Shows a list of company-name strings, one TextView row per name, and setNewData lets the caller
 * swap the whole list. Rows reuse a ViewHolder kept as the view's tag. getFilter hands out one
 * lazily created ArrayFilter instance that is reused on later calls.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

import java.util.List;

public class CorpInfoAdapter extends BaseAdapter implements Filterable {

	private List<String> corpNames;
	private Context context;
	private ArrayFilter mFilter;

	public CorpInfoAdapter(Context cnContext, List<String> cnCorpName) {
		corpNames = cnCorpName;
		context = cnContext;
	}

	@Override
	public int getCount() {
		return (corpNames == null ? 0 : corpNames.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns the name string itself, while getItemId uses the position as the id.
		return corpNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		CorpInfoAdapter.ViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the row is not attached here; the list attaches the
			// returned view itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_corpinfo, null);
			holder = new CorpInfoAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CorpInfoAdapter.ViewHolder) convertView.getTag();
		}
		String corpName = corpNames.get(i);
		holder.tvCorpName.setText(corpName);
		return convertView;
	}

	public void setNewData(List<String> toList) {
		// The given list is kept by reference, so later changes to it appear on the next redraw.
		corpNames=toList;
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	public static class ViewHolder {
		private TextView tvCorpName;

		public ViewHolder(View root) {
			tvCorpName = (TextView) root.findViewById(R.id.item_corpinfo_tvCorpName);
		}
	}

	public class ArrayFilter extends Filter {

		private ArrayFilter() {
		}

		@Override
		public Filter.FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults(); 
			results.values = corpNames;
			results.count = corpNames.size();
			return results;
		}

		@Override
		public void publishResults(CharSequence cs, Filter.FilterResults result) {

		}
	}
}
