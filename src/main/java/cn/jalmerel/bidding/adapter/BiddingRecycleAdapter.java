package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.ui.callback.PositionListener;
import app.util.ActivityStackManager;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * RecyclerView adapter for bidding rows, fed through IDataAdapter, that also sends follow and
 * unfollow requests.
 */
public class BiddingRecycleAdapter extends RecyclerView.Adapter<BiddingRecycleAdapter.ViewHolder> implements IDataAdapter<List<BiddingBean>> {
	private List<BiddingBean> mDatas = new ArrayList<>();
	private String keyword;
	private Context context;
	public List<String> keyWordResults;
	private PositionListener mOnPositionListener;
	private BaseActivity currentActivity;
	private boolean isHomeFragment = false;
	private OnStartClickListener mOnStartClickListener;

	public BiddingRecycleAdapter(Context context) {
		this.context = context;
		currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
	}

	public BiddingRecycleAdapter(Context context, boolean isHomeFragment) {
		this.context = context;
		this.isHomeFragment = isHomeFragment;
		currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
	}

	@Override
	public List<BiddingBean> getData() {
		return mDatas;
	}

	@Override
	public void notifyDataChanged(List<BiddingBean> datas, boolean isRefresh) {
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
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_bidinfo_recommendation, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		BiddingBean dataList = mDatas.get(holder.getAdapterPosition());
		// A null entry skips binding, so the holder keeps its previous content.
		if (dataList != null) {
			holder.mTvPubTime.setText(dataList.getPublishTime());
			// 处理关键字标红
			markKeywordRed(holder.mTvTitle, dataList.getTitle());
			if (!StringUtils.isEmpty(dataList.getCityName())) {
				holder.mTvCity.setVisibility(View.VISIBLE);
				holder.mTvCity.setText(dataList.getCityName());
			} else {
				holder.mTvCity.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(dataList.getSnapshoot_hithlight())) {
				// Here a highlighted subtitle on the home list keeps its current visibility.
				if (!isHomeFragment) {
					holder.mTvSubtitle.setVisibility(View.VISIBLE);
					markSubtitleRed(holder.mTvSubtitle, dataList.getSnapshoot_hithlight());
				}
			} else {
				holder.mTvSubtitle.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(dataList.getWinPriceStr())) {
				holder.mTvMoney.setVisibility(View.VISIBLE);
				holder.mTvMoney.setText(dataList.getWinPriceStr());
			} else if (!TextUtils.isEmpty(dataList.getProjectBudgetStr())) {
				holder.mTvMoney.setVisibility(View.VISIBLE);
				holder.mTvMoney.setText(dataList.getProjectBudgetStr());
			} else {
				holder.mTvMoney.setVisibility(View.GONE);
			}
			if ((!StringUtils.isEmpty(dataList.getProcessTypeName()))) {
				holder.mTvProcess.setVisibility(View.VISIBLE);
				holder.mTvProcess.setText(dataList.getProcessTypeName());
			} else {
				holder.mTvProcess.setVisibility(View.GONE);
			}
			BiddingListHelper.showMarkText(holder.mTvProcess, dataList.getProcessTypeId());
			//设置是否浏览过
			if (dataList.isIsRead()) {
				holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_chosen_color));
			} else {
				holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_title_color));
			}
			if (mOnPositionListener != null) {
				// This fires on every bind, including rebinds of the same row.
				mOnPositionListener.onPositionChanged(holder.getAdapterPosition());
			}
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView mTvCity;
		public TextView mTvSubtitle;
		public TextView mTvTitle;
		public TextView mTvMoney;
		public View llBidding;
		public TextView mTvPubTime;
		public TextView mTvProcess;

		public ViewHolder(View view) {
			super(view);
			mTvCity = (TextView) view.findViewById(R.id.listitem_bidinfo_city);
			mTvTitle = (TextView) view.findViewById(R.id.listitem_bidinfo_title);
			mTvPubTime = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_pubtime);
			mTvSubtitle = (TextView) view.findViewById(R.id.listitem_bidinfo_subtitle);
			mTvMoney = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_money);
			llBidding = view.findViewById(R.id.listitem_bidinfo_ll_bidding);
			mTvProcess = (TextView) view.findViewById(R.id.listitem_bidinfo_tv_process);
		}
	}

	@Override
	public boolean isEmpty() {
		return mDatas == null || mDatas.isEmpty();
	}

	public void setKeyWordResults(List<String> keyWordResults) {
		this.keyWordResults = keyWordResults;
	}

	public void setKeyword(String keyword) {
		// A null keyword throws. Title matching is case-sensitive against this uppercased value.
		this.keyword = keyword.trim().toUpperCase();
	}

	private void markKeywordRed(TextView title, String projectName) {
		if (TextUtils.isEmpty(keyword)) {
			title.setText(projectName);
		} else {
			if (!TextUtils.isEmpty(projectName)) {
				String[] keys = keyword.split(",");
				// Each comma-separated key is marked at its first occurrence only, searched in
				// text that holds plain markers; tags replace them last.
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
					// Pieces are merged greedily while the merged text still occurs in the
					// untagged title. Setting i to j skips the pieces already consumed.
					List<String> splitKeywords = StringUtils.splitByLength(keyword, 1);
					for (int i = 0; i < splitKeywords.size(); i++) {
						StringBuilder sb = new StringBuilder(splitKeywords.get(i));
						for (int j = i + 1; j < splitKeywords.size(); j++) {
							String k = sb.toString() + splitKeywords.get(j);
							// A piece containing punctuation is never appended to a run.
							if (projectName.contains(k) && !splitKeywords.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
								sb.append(splitKeywords.get(j));
								i = j;
							} else {
								break;
							}
						}
						// A one-character run is marked only when the keyword is one character,
						// and a longer run only when it is longer. The run is replaced as literal
						// text. All occurrences are marked.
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

	public void setOnStartClickListener(OnStartClickListener listener) {
		this.mOnStartClickListener = listener;
	}

	public interface OnStartClickListener {
		void onClick(int position);
	}

	/**
	 * 关注操作
	 *
	 * @param resultData    关注的信息
	 * @param isAttention   是否关注或取消关注
	 * @param btnAttention  关注按钮
	 */
	private void cancelOrAttention(final int position, String resultData, final int isAttention, final ImageButton btnAttention) {
		// The activity is read again if none was on top at construction, since every callback
		// below uses it.
		if (currentActivity == null) {
			currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
		}
		// Only following is logged, with a prefix chosen by isHomeFragment.
		if (isAttention == 1) {
			String userActionLog = "";
			if (isHomeFragment) {
				userActionLog =  "1-10-" + resultData + "-0";
			} else {
				userActionLog =  "4-8-" + resultData + "-0";
			}
			GyApplication.instance.writeUserActionLog(userActionLog);
		}
		// type is always "1", and id and isAttention are sent as strings.
		ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention", new String[][]{{"id", "" + resultData}, {"isAttention", "" + isAttention}, {"type", "1"}});
		OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new BaseStringCallback() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				// new Handler() binds to the looper of the thread running onBefore. The loading
				// dialog appears only if the request is still open after 300 ms, so fast responses
				// show none.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isRequestFinished) {
							if (isAttention == 0) {
								currentActivity.showLoadingDialog("正在取消关注");
							} else {
								currentActivity.showLoadingDialog("正在关注");
							}
						}
					}
				}, 300);

			}

			// This is set in onAfter, which dismisses the dialog whatever the result. A dialog
			// still pending after that point is skipped.
			private boolean isRequestFinished = false;

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				isRequestFinished = true;
				currentActivity.dimissLoadingDialog();
			}

			@Override
			public void onFail(String errorMsg) {
				currentActivity.showToast(errorMsg);
			}

			@Override
			public void onSuccess(final String data, int id) {
				// position is the one given at the call, and mDatas must still hold that row when
				// the response arrives. The icon and the stored attention state change together.
				if (isAttention == 0) {
					currentActivity.showToast("关注已取消");
					btnAttention.setImageResource(R.drawable.bidding_list_icon_unfocus);
					mDatas.get(position).setAttentionState(0);
				} else {
					currentActivity.showToast("关注成功");
					btnAttention.setImageResource(R.drawable.bidding_list_icon_focused);
					mDatas.get(position).setAttentionState(1);
				}
				EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
			}
		});
	}
}
