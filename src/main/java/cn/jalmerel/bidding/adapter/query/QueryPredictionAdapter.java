/*
 * Binds the prediction rows of a query screen. getView fills each recycled row with city, purchase
 * count, time and title, and markKeywordRed highlights the title using the same keyword and
 * fallback-term rules as the enterprise list. Data enters through notifyDataChanged, which
 * replaces or appends to the single list read by getCount, getItem and getView. setKeyword and
 * setKeyWordResults only take effect on the next bind.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PredictionBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryPredictionAdapter extends BaseAdapter implements IDataAdapter<List<PredictionBean>> {


    /**
     * Never reassigned. notifyDataChanged only clears it and appends to it, and getData hands out
     * this same list.
     */
    private List<PredictionBean> mDatas = new ArrayList<>();
    private String keyword;
    private Context context;

    public List<String> keyWordResults;

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public PredictionBean getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (mDatas == null || mDatas.size() <= position) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private OnStartClickListener mOnStartClickListener;

    public QueryPredictionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //先拿到view
        ViewHolder viewHolder;
        // A view is inflated only when none is recycled. Otherwise the cached ViewHolder is
        // reused, and every field below is reset for the new bean.
        if (convertView == null) {
            //创建view
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_query_alert_item, null);
            //创建viewholder
            viewHolder = new ViewHolder(convertView);
            //把viewholder设置给view
            convertView.setTag(viewHolder);
        } else {
            //拿到viewholder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //拿到对应位置的数据
        PredictionBean bean = mDatas.get(position);
        //给控件设置数据
        if (!TextUtils.isEmpty(bean.getCityName())) {
            // The city line is made visible again here because a recycled row may have hidden it.
            viewHolder.mTvCity.setText(bean.getCityName());
            viewHolder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvCity.setVisibility(View.GONE);
        }
        // The count line is shown only for a positive count. For example, keyword "pump" with
        // count 3 reads "pump：3次".
        if (bean.getPurchaseCount() > 0) {
            viewHolder.mTvCount.setText(bean.getKeyword() + "：" + bean.getPurchaseCount() + "次");
            viewHolder.mTvCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvCount.setVisibility(View.GONE);
        }
        // Both colors are set because a recycled row keeps its previous one.
        if (bean.isRead()) {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black999));
        } else {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black333));
        }
        if (!TextUtils.isEmpty(bean.getPredictionShowTime())) {
            viewHolder.mTvTime.setText(bean.getPredictionShowTime());
        } else {
            // An empty time shows "--" rather than leaving the recycled row's old text.
            viewHolder.mTvTime.setText("--");
        }
        markKeywordRed(viewHolder.mTvTitle, bean.getTitle());
        return convertView;
    }

    /**
     * Same rules as the enterprise list: an exact upper-case keyword match, first occurrence only,
     * otherwise every occurrence of each keyWordResults entry, matched as literal text.
     */
    private void markKeywordRed(TextView mTextView, String content) {
        // With no keyword or no title, plain text is shown.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(content)) {
            mTextView.setText(content);
        } else {
            if (content.contains(keyword)) {
                StringBuilder htmlStr = new StringBuilder(content);
                // Only the first exact occurrence of the upper-case keyword is wrapped.
                int indexOf = htmlStr.indexOf(keyword);
                htmlStr.replace(indexOf, indexOf + keyword.length(),
                        "<font color='#EC191B'>" + keyword + "</font>");
                mTextView.setText(Html.fromHtml(htmlStr.toString()));
            } else {
                if (null == keyWordResults || keyWordResults.size() <= 0) {
                    mTextView.setText(content);
                } else {
                    StringBuilder htmlStr = new StringBuilder(content);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String main = htmlStr.toString();
                        String term = keyWordResults.get(i).toUpperCase();
                        // Pattern.quote and Matcher.quoteReplacement make the term and its markup
                        // literal, so characters such as '.', '$' or '\' are not read as regex or
                        // group syntax, and every occurrence is wrapped. For example, the term
                        // "A.B" in "A.B AxB" wraps only "A.B".
                        String maind = main.replaceAll(Pattern.quote(term), Matcher.quoteReplacement("<font color='#EC191B'>" + term + "</font>"));
                        htmlStr = new StringBuilder(maind);
                    }
                    mTextView.setText(Html.fromHtml(htmlStr.toString()));
                }
            }
        }
    }

    public static class ViewHolder {
        public TextView mTvTitle; //标题
        public TextView mTvCity; //城市
        public TextView mTvCount; //采购次数 xx次
        public TextView mTvTime; //时间

        public ViewHolder(View convertView) {
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_prediction_title);
            mTvCity = (TextView) convertView.findViewById(R.id.tv_prediction_city);
            mTvCount = (TextView) convertView.findViewById(R.id.tv_prediction_count);
            mTvTime = (TextView) convertView.findViewById(R.id.tv_prediction_time);
        }
    }

    @Override
    public List<PredictionBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<PredictionBean> datas, boolean isRefresh) {
        // A refresh clears the list first. Null or empty data appends nothing but still triggers a
        // redraw.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    public void setKeyword(String keywords) {
        // Empty input is ignored and the earlier keyword stays. Otherwise the keyword is trimmed
        // and upper-cased.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        keyword = keywords.trim().toUpperCase();
    }

    public String getKeyword() {
        // Returns the stored upper-case form, or null if no non-empty keyword was ever set.
        return keyword;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        // Kept as passed in and upper-cased per entry only when matching.
        this.keyWordResults = keyWordResults;
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
