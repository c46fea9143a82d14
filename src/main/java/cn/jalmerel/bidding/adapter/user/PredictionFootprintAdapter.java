package cn.jalmerel.bidding.adapter.user;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds prediction rows from browsing history. Pages accumulate in mDatas, and rows are recycled.
 */
public class PredictionFootprintAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {
    public List<String> keyWordResults;
    private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();
    private Context context;
    private String keyword;
    private OnStartClickListener mOnStartClickListener;

    public PredictionFootprintAdapter(Context context) {
        this.context = context;
    }


    /**
     * Marks matches in red. The first occurrence of the stored uppercased keyword is marked if
     * present; otherwise every occurrence of each uppercased keyWordResults entry is marked. Plain
     * text is set when the keyword or the text is empty.
     */
    private void markKeywordRed(TextView textView, String replace) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(replace)) {
            if (replace.contains(keyword)) {
                StringBuilder stringBuilder = new StringBuilder(replace);
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                textView.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                if (keyWordResults != null && keyWordResults.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder(replace);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String replace1 = stringBuilder.toString().replace(keyWordResults.get(i).toUpperCase(),
                                "\u0001" + keyWordResults.get(i).toUpperCase() + "\u0002");
                        stringBuilder = new StringBuilder(replace1);
                    }
                    textView.setText(Html.fromHtml(stringBuilder.toString().replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")));
                } else {
                    textView.setText(replace);
                }
            }
        } else {
            textView.setText(replace);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Same row layout as PredictionAttentionAdapter, so the ids looked up in ViewHolder
            // must exist in it.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_prediction, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fields are bound only when both the item and its info are non-null.
        if (mDatas.get(position) != null && mDatas.get(position).getInfo() != null) {
            BrowseBean browseBean = mDatas.get(position).getInfo();
            holder.mTvTitle.setText(browseBean.getTitle());
            if (!TextUtils.isEmpty(browseBean.getCityName())) {
                holder.mTvCity.setText(browseBean.getCityName());
                holder.mTvCity.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCity.setVisibility(View.GONE);
            }

            if (browseBean.getPurchaseCount() > 0) {
                // Keyword, full-width colon, count and "次", e.g. keyword "K" with count 3 gives
                // "K：3次". The label is hidden when the count is zero or less.
                holder.mTvCount.setText(browseBean.getKeyword() + "：" + browseBean.getPurchaseCount() + "次");
                holder.mTvCount.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCount.setVisibility(View.GONE);
            }

            if (browseBean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }

            if (!TextUtils.isEmpty(browseBean.getPredictionShowTime())) {
                holder.mTvTime.setText(browseBean.getPredictionShowTime());
            } else {
                // "--" is shown when there is no display time.
                holder.mTvTime.setText("--");
            }

        }

        return convertView;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setKeyword(String keyword) {
        // Null or empty input keeps the previous keyword; otherwise it is stored trimmed and
        // uppercased.
        if (TextUtils.isEmpty(keyword)) return;
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    @Override
    public List<BrowseHistoryRoot.PageContentDTO> getData() {
        return mDatas;
    }

    @Override
    public BrowseHistoryRoot.PageContentDTO getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return mDatas != null && mDatas.size() > position ? mDatas.get(position) : null;
    }

    @Override
    public void notifyDataChanged(List<BrowseHistoryRoot.PageContentDTO> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }

    /**
     * Caches the four text views so lookups happen once per inflated row.
     */
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        public TextView mTvCount;
        public TextView mTvTime;

        public ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_title_bidding);
            mTvCity = view.findViewById(R.id.tv_city_bidding);
            mTvCount = view.findViewById(R.id.tv_keyword_count);
            mTvTime = view.findViewById(R.id.tv_time_bidding);
        }
    }
}
