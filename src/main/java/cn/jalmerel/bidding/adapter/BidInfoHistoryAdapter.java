package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;
import app.util.ActivityStackManager;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain-list adapter for browse-history rows, fed through IDataAdapter. Consecutive rows with the
 * same browse-time string share one header, shown on the first of them.
 */
public class BidInfoHistoryAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {
	private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();
	public List<String> keyWordResults;
	private String keyword;
	private boolean isHomeFragment = false;
	private BaseActivity currentActivity;
	private Context context;
	private PositionListener mOnPositionListener;
	private int searchType;
	private OnStartClickListener mOnStartClickListener;

	public BidInfoHistoryAdapter(Context context) {
		this.context = context;
		currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
	}

	@Override
	public List<BrowseHistoryRoot.PageContentDTO> getData() {
		return mDatas;
	}

	@Override
	public void notifyDataChanged(List<BrowseHistoryRoot.PageContentDTO> datas, boolean isRefresh) {
		// A refresh replaces the list, otherwise pages are appended. Null or empty input adds
		// nothing.
		if (isRefresh) {
			mDatas.clear();
		}
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_bidinfo_history, null);
		}
		// The tag holds the process id, not the holder, so child views are looked up again on
		// every bind.
		ViewHolder viewHolder = new ViewHolder(convertView);
		//绑定内容
		if (mDatas.get(position) == null || mDatas.get(position).getInfo() == null) {
			return LayoutInflater.from(context).inflate(R.layout.listitem_bidinfo_history, null);
		}
		BrowseBean dataList = mDatas.get(position).getInfo();
		BrowseHistoryRoot.PageContentDTO historyRoot = mDatas.get(position);
		convertView.setTag(dataList.getProcessId());
		viewHolder.mTvPubTime.setText(dataList.getPublishTime());
		// 处理关键字标红
		markKeywordRed(viewHolder.mTvTitle, dataList.getTitle());
		if (!StringUtils.isEmpty(dataList.getCityName())) {
			viewHolder.mTvCity.setVisibility(View.VISIBLE);
			viewHolder.mTvCity.setText(dataList.getCityName());
		} else {
			viewHolder.mTvCity.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(dataList.getSnapshoot_hithlight())) {
			// On the home list, a highlighted subtitle leaves its visibility as it was.
			if (!isHomeFragment) {
				viewHolder.mTvSubtitle.setVisibility(View.VISIBLE);
				markSubtitleRed(viewHolder.mTvSubtitle, dataList.getSnapshoot_hithlight());
			}
		} else {
			viewHolder.mTvSubtitle.setVisibility(View.GONE);
		}
		// The win price takes precedence over the budget.
		if (!TextUtils.isEmpty(dataList.getWinPriceStr())) {
			viewHolder.mTvMoney.setVisibility(View.VISIBLE);
			viewHolder.mTvMoney.setText(dataList.getWinPriceStr());
		} else if (!TextUtils.isEmpty(dataList.getProjectBudgetStr())) {
			viewHolder.mTvMoney.setVisibility(View.VISIBLE);
			viewHolder.mTvMoney.setText(dataList.getProjectBudgetStr());
		} else {
			viewHolder.mTvMoney.setVisibility(View.GONE);
		}
		if ((!StringUtils.isEmpty(dataList.getProcessTypeName()))) {
			viewHolder.mTvProcess.setVisibility(View.VISIBLE);
			viewHolder.mTvProcess.setText(dataList.getProcessTypeName());
		} else {
			viewHolder.mTvProcess.setVisibility(View.GONE);
		}
		BiddingListHelper.showMarkText(viewHolder.mTvProcess, dataList.getProcessTypeId());
		if (position == 0 && isHomeFragment) {
			viewHolder.llBidding.setBackgroundResource(R.drawable.listitem_bidinfo_first_item);
		} else {
			viewHolder.llBidding.setBackgroundResource(R.drawable.listitem_bidinfo_item);
		}
		//设置是否浏览过
		if (dataList.isIsRead()) {
			viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_chosen_color));
		} else {
			viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_title_color));
		}
		if (mOnPositionListener != null) {
			mOnPositionListener.onPositionChanged(position);
		}
		// The header shows on row 0, when either browse-time string is empty, or when the time
		// differs from the previous row's. Example: times "A", "A", "B" give headers on rows 0 and
		// 2 only.
		if (position - 1 >= 0 && mDatas.get(position - 1) != null && !TextUtils.isEmpty(historyRoot.getBrowseTimeStr()) && !TextUtils.isEmpty(mDatas.get(position - 1).getBrowseTimeStr())) {
			if (!historyRoot.getBrowseTimeStr().equals(mDatas.get(position - 1).getBrowseTimeStr())) {
				viewHolder.mTvHeaderTime.setText(historyRoot.getBrowseTimeStr());
				viewHolder.mTvHeaderTime.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mTvHeaderTime.setVisibility(View.GONE);
			}
		} else {
			viewHolder.mTvHeaderTime.setText(historyRoot.getBrowseTimeStr());
			viewHolder.mTvHeaderTime.setVisibility(View.VISIBLE);
		}
		if (dataList.getAppendixFileFlag() == 0) {
			viewHolder.mTvBiddingAnnex.setVisibility(View.GONE);
		} else {
			viewHolder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * On the home list the adapter never reports empty, so the list's empty view stays hidden
	 * there.
	 */
	@Override
	public boolean isEmpty() {
		if (isHomeFragment) {
			return false;
		} else {
			return super.isEmpty();
		}
	}

	/**
	 * 是否为首页Fragment
	 *
	 * @param isHomeFragment
	 */
	public void setIsHomeFragment(boolean isHomeFragment) {
		this.isHomeFragment = isHomeFragment;
	}

	public void setKeyWordResults(List<String> keyWordResults) {
		this.keyWordResults = keyWordResults;
	}

	public void setKeyword(String keyword) {
		// A null keyword throws here. Matching is case-sensitive, so the uppercased keyword only
		// finds uppercase text.
		this.keyword = keyword.trim().toUpperCase();
	}

	private void markKeywordRed(TextView title, String projectName) {
		if (TextUtils.isEmpty(keyword)) {
			title.setText(projectName);
		} else {
			if (!TextUtils.isEmpty(projectName)) {
				String[] keys = keyword.split(",");
				// With comma-separated keys, each key is marked at its first occurrence only.
				// Later keys are searched in text that holds plain markers; tags replace them last.
				if (keys.length > 1) {
					StringBuilder projectNameTemp = new StringBuilder(projectName);
					for (int i = 0; i < keys.length; i++) {
						String k = keys[i];
						if (projectNameTemp.toString().contains(k)) {
							int indexOf = projectNameTemp.indexOf(k);
							projectNameTemp.replace(indexOf, k.length() + indexOf, "\u0001" + k + "\u0002");
						}
					}
					title.setText(Html.fromHtml(projectNameTemp.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
				} else if (!TextUtils.isEmpty(keyword)) {
					StringBuilder projectNameTemp = new StringBuilder(projectName);
					// With a single keyword, the pieces from splitKeyword are merged greedily. A
					// later piece is appended while the merged text still occurs in the untagged
					// title, and i then skips the appended pieces.
					List<String> splitKeywords = StringUtils.splitByLength(keyword, 1);
					for (int i = 0; i < splitKeywords.size(); i++) {
						StringBuilder sb = new StringBuilder(splitKeywords.get(i));
						for (int j = i + 1; j < splitKeywords.size(); j++) {
							String k = sb.toString() + splitKeywords.get(j);
							if (projectName.contains(k) && !splitKeywords.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
								sb.append(splitKeywords.get(j));
								i = j;
							} else {
								break;
							}
						}
						// A one-character run is marked only when the whole keyword is one
						// character, and a longer run only when the keyword is longer. The run
						// is replaced as literal text. Every occurrence is marked.
						if (!sb.toString().matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*") && ((sb.length() > 1 && keyword.length() > 1) || (sb.length() == 1 && keyword.length() == 1))) {
							String k = projectNameTemp.toString().replace(sb.toString(),
									"<font color='#EC191B'>" + sb.toString() + "</font>");
							projectNameTemp = new StringBuilder(k);
						}
					}
					title.setText(Html.fromHtml(projectNameTemp.toString()));
				}
			} else {
				title.setText(projectName);
			}
		}
	}

	private void markSubtitleRed(TextView mTvSubtitle, String subtitle) {
		if (TextUtils.isEmpty(subtitle)) {
			mTvSubtitle.setText(subtitle);
		} else {
			// The whole keyword takes precedence; keyWordResults is used only when the keyword is
			// absent from the subtitle.
			if (!TextUtils.isEmpty(keyword) && subtitle.contains(keyword)) {
				BiddingListHelper.showMarkSubtitle(mTvSubtitle, subtitle, keyword);
			} else if (keyWordResults != null && keyWordResults.size() > 0) {
				BiddingListHelper.showMarkSubtitle(mTvSubtitle, subtitle, keyWordResults);
			} else {
				mTvSubtitle.setText(subtitle);
			}
		}
	}

	public void setOnPositionListener(PositionListener listener) {
		this.mOnPositionListener = listener;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public void setOnStartClickListener(OnStartClickListener listener) {
		this.mOnStartClickListener = listener;
	}

	public interface OnStartClickListener {
		void onClick(int position);
	}

	public static class ViewHolder {
		public TextView mTvCity;
		public TextView mTvSubtitle;
		public TextView mTvTitle;
		public TextView mTvMoney;
		public View llBidding;
		public TextView mTvPubTime;
		public TextView mTvProcess;
		public TextView mTvHeaderTime;
		public TextView mTvBiddingAnnex;

		public ViewHolder(View view) {
			mTvCity = (TextView) view.findViewById(R.id.listitem_bidinfo_city);
			mTvTitle = (TextView) view.findViewById(R.id.listitem_bidinfo_title);
			mTvPubTime = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_pubtime);
			mTvSubtitle = (TextView) view.findViewById(R.id.listitem_bidinfo_subtitle);
			mTvMoney = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_money);
			llBidding = view.findViewById(R.id.listitem_bidinfo_ll_bidding);
			mTvProcess = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_process);
			mTvHeaderTime = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_header_time);
			mTvBiddingAnnex = (TextView) view.findViewById(R.id.tv_bidding_annex);
		}
	}
}
