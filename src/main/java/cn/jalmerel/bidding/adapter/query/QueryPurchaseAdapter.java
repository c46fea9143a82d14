/*
 * Shows a scrolling list of CompanyBean rows, each with the company name and, when there is one,
 * its latest bidding notice. Data comes in through notifyDataChanged, which either replaces or
 * extends mDatas. getView then binds each row using the holder and layout of QueryCompanyAdapter.
 * The keyword and keyword results set beforehand decide which parts of the name markKeywordRed
 * turns red. They only take effect on rows bound after they are set. Tapping the latest-notice
 * block opens its detail screen through BiddingListHelper.
 */
package cn.jalmerel.bidding.adapter.query;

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
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class QueryPurchaseAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {
    private List<CompanyBean> mDatas = new ArrayList<>();
    /**
     * Held trimmed and upper-cased, and null until setKeyword first gets a non-empty value.
     */
    private String keyword;
    /**
     * Fallback terms, used for highlighting only when a keyword is set but the name does not
     * contain it.
     */
    public List<String> keyWordResults;
    private Context context;
    private
    QueryCompanyAdapter.OnStartClickListener mOnStartClickListener;
    public QueryPurchaseAdapter(Context context) {
        this.context = context;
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
        QueryCompanyAdapter.ViewHolder holder;
        // Rows are recycled, so a reused view already carries its holder in its tag and is not
        // inflated again.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_inquiry_company_item, null);
            holder = new QueryCompanyAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QueryCompanyAdapter.ViewHolder) convertView.getTag();
        }

        // Every field below is set in both branches, so a recycled row never keeps text, colour or
        // visibility from the company it showed before.
        final CompanyBean companyBean = mDatas.get(position);
        markKeywordRed(holder.mTvCompanyName, companyBean.getName());
        if(companyBean.isRead()){
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.read));
        }else{
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.noread));
        }
        final BiddingBean lastAppBidInfoVO = companyBean.getLastApiAllDataInfoVO();
        if(lastAppBidInfoVO != null){
            holder.llLastBidding.setVisibility(View.VISIBLE);
            // An empty title writes an empty string rather than skipping the call, which would
            // leave the previous row's title showing.
            if(!TextUtils.isEmpty(lastAppBidInfoVO.getTitle())){
                holder.mTvNoticeBidding.setText(lastAppBidInfoVO.getTitle());
            }else{
                holder.mTvNoticeBidding.setText("");
            }
            holder.tvBiddingTime.setText(lastAppBidInfoVO.getPublishTime());
            holder.mTvBiddingType.setText("最新" + lastAppBidInfoVO.getProcessTypeName());
            // The listener is replaced on each bind and captures this row's bean, so a recycled
            // row opens the notice it now shows.
            holder.llLastBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(context, lastAppBidInfoVO);
                }
            });
        }else{
            holder.llLastBidding.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setKeyword(String keyword) {
        // A null or empty value keeps the previous keyword instead of clearing it.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        // For example, " abc " is stored as "ABC".
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnStartClickListener(QueryCompanyAdapter.OnStartClickListener mOnStartClickListener) {
        this.mOnStartClickListener = mOnStartClickListener;
    }

    // Highlights the keyword in red, or else every keyword result.
    private void markKeywordRed(TextView textView, String companyName){
        // With no keyword set, the keyword results are ignored and the name is shown plain.
        if(TextUtils.isEmpty(keyword)||TextUtils.isEmpty(companyName)){
            textView.setText(companyName);
        }else{
            // The match is case-sensitive against the upper-cased keyword, so lower-case letters
            // in the name never match.
            if(companyName.contains(keyword)){
                StringBuilder stringBuilder = new StringBuilder(companyName);
                // Only the first occurrence is wrapped; with keyword "AB", the name "XABYAB" gives
                // "X<font color='#EC191B'>AB</font>YAB".
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                textView.setText(Html.fromHtml(stringBuilder.toString()));
            }else{
                if(keyWordResults!=null && keyWordResults.size()>0){
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i=0;i<keyWordResults.size();i++){
                        // Each result is upper-cased and quoted, so it is matched as literal text,
                        // and all results are wrapped in one pass over the name only.
                        if(stringBuilder.length()>0){
                            stringBuilder.append("|");
                        }
                        stringBuilder.append(Pattern.quote(keyWordResults.get(i).toUpperCase()));
                    }
                    // $0 re-inserts the matched text, so with results ["ab", "cd"] the name "ABCD"
                    // becomes two red spans.
                    String result = companyName.replaceAll(stringBuilder.toString(), "<font color='#EC191B'>$0</font>");
                    textView.setText(Html.fromHtml(result));
                }else{
                    textView.setText(companyName);
                }
            }
        }
    }

    private void setTitleDrawable(ImageView imageView, int position) {
        // Picks one of three icons in turn by position; position 4 gives remainder 1, so ic_flyer.
        int temp = position % 3;
        if (temp == 0) {
            imageView.setImageResource(R.drawable.ic_signbroad);
        } else if (temp == 1) {
            imageView.setImageResource(R.drawable.ic_flyer);
        } else {
            imageView.setImageResource(R.drawable.ic_notice);
        }
    }

    /**
     * Looks up each child view by id once, so a recycled row does not search its layout again.
     */
    public static class ViewHolder {
        public TextView mTvBiddingCity;
        public TextView mTvCompanyName;
        public TextView mTvEnterprise;
        public TextView mTvCompanyAmount;
        public TextView mTvBiddingType;
        public TextView mTvNoticeBidding;
        public ImageView ivBiddingStatus;
        public TextView tvBiddingTime;
        public View llLastBidding;

        public ViewHolder(View convertView) {
            ivBiddingStatus = (ImageView) convertView.findViewById(R.id.iv_bidding_status);
            mTvCompanyName = (TextView) convertView.findViewById(R.id.tv_companyname);
            mTvEnterprise = (TextView) convertView.findViewById(R.id.tv_old_enterprise);
            mTvCompanyAmount = (TextView) convertView.findViewById(R.id.tv_company_amount);
            mTvBiddingType = (TextView) convertView.findViewById(R.id.tv_bidding_type);
            mTvNoticeBidding = (TextView) convertView.findViewById(R.id.tv_notice_bidding);
            tvBiddingTime = (TextView) convertView.findViewById(R.id.tv_bidding_time);
            llLastBidding = convertView.findViewById(R.id.ll_last_bidding);
        }
    }

    @Override
    public List<CompanyBean> getData() {
        // Returns the adapter's own list, not a copy, so changes made through it show up on the
        // next redraw.
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> data, boolean isRefresh) {
        // A refresh clears the old rows first; otherwise the new page is appended after them.
        if (isRefresh) {
            mDatas.clear();
        }
        // Null or empty data adds nothing, but notifyDataSetChanged still runs, so a refresh with
        // no data leaves an empty list on screen.
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Callback that takes the position of a row.
     */
    public interface OnStartClickListener {
        void onClick(int postion);
    }
}
