/*
 * Lists tender documents in a ListView fed through the IDataAdapter contract, replacing or
 * appending pages. Each row shows the title with the current search keyword highlighted, an icon
 * chosen by document type, and grey or black text depending on whether the item was read.
 * setKeyword only stores the term; rows pick it up the next time getView runs.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.TenderLibraryBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class TenderLibraryAdapter extends BaseAdapter implements IDataAdapter<List<TenderLibraryBean>> {
	private List<TenderLibraryBean> mDatas = new ArrayList<>();
	private Context mContext;
	private String keyword;

	public TenderLibraryAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public List<TenderLibraryBean> getData() {
		return mDatas;
	}

	@Override
	public void notifyDataChanged(List<TenderLibraryBean> data, boolean isRefresh) {
		if (isRefresh) mDatas.clear();
		if (data != null && data.size() > 0) mDatas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public TenderLibraryBean getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Row views are recycled: the holder is created once per inflated view and kept in its
			// tag.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tender, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TenderLibraryBean bean = mDatas.get(position);
		holder.tvLibraryName.setText(bean.getTenderTitle());
		// Replaces the plain text set just above with the highlighted version.
		markKeywordRed(holder.tvLibraryName, bean.getTenderTitle());
		// Type matching is exact and case-sensitive: "pdf" gets the PDF icon, "xls" or "xlsx" the
		// spreadsheet icon, and every other value, including "PDF" or an empty type, the Word
		// icon.
		if (!TextUtils.isEmpty(bean.getDocType())) {
			if (bean.getDocType().equals("pdf")) {
				holder.ivLibraryType.setImageResource(R.drawable.icon_library_page_pdf);
			} else if (bean.getDocType().equals("xls") || bean.getDocType().equals("xlsx")) {
				holder.ivLibraryType.setImageResource(R.drawable.icon_library_page_excel);
			} else {
				holder.ivLibraryType.setImageResource(R.drawable.icon_library_page_word);
			}
		} else {
			holder.ivLibraryType.setImageResource(R.drawable.icon_library_page_word);
		}
		// Read items are greyed so unread ones stand out; both branches set a color, so recycled
		// rows are reset.
		if (bean.isIsRead()) {
			holder.tvLibraryName.setTextColor(mContext.getResources().getColor(R.color.color_AFB0B9));
		} else {
			holder.tvLibraryName.setTextColor(mContext.getResources().getColor(R.color.color_000000));
		}
		return convertView;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public static class ViewHolder {
		public ImageView ivLibraryType;
		public TextView tvLibraryName;

		public ViewHolder(View view) {
			ivLibraryType = view.findViewById(R.id.iv_library_type);
			tvLibraryName = view.findViewById(R.id.tv_library_name);
		}
	}

	/**
	 * Only the first occurrence is wrapped in a red font tag, and matching is case-sensitive. For
	 * the title "road and road" with keyword "road", index is 0 and the tag wraps the first "road"
	 * while " and road" stays plain. The whole string then goes through Html.fromHtml, so the
	 * title itself is parsed as HTML too.
	 */
	private void markKeywordRed(TextView tvLibraryName, String title) {
		// A null or empty keyword or title falls back to plain text.
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(title)) {
			tvLibraryName.setText(title);
			return;
		}
		if (title.contains(keyword)) {
			StringBuilder builder = new StringBuilder(title);
			int index = builder.indexOf(keyword);
			builder.replace(index, (index + keyword.length()), "<font color='#EC191B'>" + keyword + "</font>");
			tvLibraryName.setText(Html.fromHtml(builder.toString()));
		} else {
			tvLibraryName.setText(title);
		}
	}
}
