/*
 * Shows a scrolling list of BiddingBean win-result rows with title, city, publish time, amount and
 * winning company. notifyDataChanged fills or extends mDatas, and getView binds each recycled row
 * through ViewHolder, hiding the city, amount or winner when that value is empty. The title takes
 * its colour from the read state. markKeywordRed wraps the keyword in red font markup, or, when
 * the title lacks it, every keyword result. The keyword and results only apply to rows bound after
 * they are set.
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
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryWinAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private List<BiddingBean> mDatas = new ArrayList<>();
    private Context context;
    private OnStartClickListener mOnStartClickListener;
    /**
     * Held trimmed and upper-cased, and null until setKeyword first gets a non-empty value.
     */
    private String keyword;
    /**
     * Fallback terms, used only when a keyword is set but the title does not contain it.
     */
    public List<String> keyWordResults;
    public QueryWinAdapter(Context context) {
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
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so only new rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_win_query_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BiddingBean biddingBean = mDatas.get(position);
        // The text is set before the visibility check, so a hidden city view still loses the
        // previous row's value.
        holder.mTvCity.setText(biddingBean.getCityName());
        if(!TextUtils.isEmpty(biddingBean.getCityName())){
            holder.mTvCity.setVisibility(View.VISIBLE);
        }else{
            holder.mTvCity.setVisibility(View.GONE);
        }
        holder.mTvPubTime.setText(biddingBean.getPublishTime());
        // The win price wins over the budget; with an empty win price and a budget "100万", the
        // budget is shown, and with both empty the view is hidden.
        if(!TextUtils.isEmpty(biddingBean.getWinPriceStr())){
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(biddingBean.getWinPriceStr());
        }else if(!TextUtils.isEmpty(biddingBean.getProjectBudgetStr())){
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(biddingBean.getProjectBudgetStr());
        }else{
            holder.mTvMoney.setVisibility(View.GONE);
        }
        holder.mTvWinCompany.setText(biddingBean.getExt_winCompany());
        if(!TextUtils.isEmpty(biddingBean.getExt_winCompany())){
            holder.mTvWinCompany.setVisibility(View.VISIBLE);
        }else{
            holder.mTvWinCompany.setVisibility(View.GONE);
        }
        // The title passes through markKeywordRed, so it may carry red markup for the keyword or
        // its results.
        markKeywordRed(holder.mTvTitle, biddingBean.getTitle());
        // Both branches set a colour because recycled rows keep the colour of the row they showed
        // last.
        if(biddingBean.isIsRead()){
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.read));
        }else{
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.noread));
        }
        return convertView;
    }
    /**
     * Returns the normalized form, so a caller sees "ABC" after setKeyword(" abc ").
     */
    public String getKeyword() {
        return keyword;
    }
    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }
    public void setKeyword(String keyword) {
        // A null or empty value leaves the earlier keyword in place.
        if(!TextUtils.isEmpty(keyword)){
            this.keyword = keyword.trim().toUpperCase();
        }
    }
    public void setOnStartClickListener(OnStartClickListener mOnStartClickListener) {
        this.mOnStartClickListener = mOnStartClickListener;
    }
    // Highlights the keyword in red, or else every keyword result.
    private void markKeywordRed(TextView textView, String companyName){
        // Without a keyword, the keyword results are not applied and the title is shown plain.
        if(TextUtils.isEmpty(keyword)||TextUtils.isEmpty(companyName)){
            textView.setText(companyName);
        }else{
            if(companyName.contains(keyword)){
                StringBuilder stringBuilder = new StringBuilder(companyName);
                // Only the first occurrence of the keyword is wrapped; later repeats stay
                // uncoloured.
                int index = stringBuilder.indexOf(keyword);
                stringBuilder.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                textView.setText(Html.fromHtml(stringBuilder.toString()));
            }else{
                if(keyWordResults!=null && keyWordResults.size()>0){
                    StringBuilder stringBuilder = new StringBuilder(companyName);
                    // Replacements pile up: each pass works on the text the previous pass
                    // produced, so with results ["ab", "cd"] the title "ABCD" ends with both parts
                    // wrapped.
                    for(int i=0;i<keyWordResults.size();i++){
                        String string = stringBuilder.toString();
                        // Each result is upper-cased and matched as literal text by
                        // replace, so every match is wrapped.
                        String result = string.replace(keyWordResults.get(i).toUpperCase(), "<font color='#EC191B'>" + keyWordResults.get(i).toUpperCase() + "</font>");
                        stringBuilder = new StringBuilder(result);
                    }
                    textView.setText(Html.fromHtml(stringBuilder.toString()));
                }else{
                    textView.setText(companyName);
                }
            }
        }
    }
    /**
     * Passes the subtitle to BiddingListHelper with the keyword when the subtitle contains it,
     * otherwise with the keyword results, and shows it plain when neither applies.
     */
    private void markSubtitleRed(TextView textView, String subtitle){
        if(TextUtils.isEmpty(subtitle)){
            textView.setText(subtitle);
            return;
        }
        // The keyword is tried first, so the results list is used only when the keyword is absent
        // or not found.
        if(!TextUtils.isEmpty(keyword) && subtitle.contains(keyword)){
            BiddingListHelper.showMarkSubtitle(textView, subtitle, keyword);
        }else if(keyWordResults!=null && keyWordResults.size()>0){
            BiddingListHelper.showMarkSubtitle(textView, subtitle, keyWordResults);
        }else{
            textView.setText(subtitle);
        }
    }
    /**
     * Caches the five text views of a row, found by id once when the row is inflated.
     */
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        public TextView mTvMoney;
        public TextView mTvWinCompany;
        public TextView mTvPubTime;

        public ViewHolder(View convertView) {
            mTvTitle =  convertView.findViewById(R.id.tv_win_title);
            mTvCity =   convertView.findViewById(R.id.tv_win_city);
            mTvPubTime =  convertView.findViewById(R.id.tv_win_day);
            mTvMoney =   convertView.findViewById(R.id.tv_win_money);
            mTvWinCompany =  convertView.findViewById(R.id.tv_win_company);
        }
    }
    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> data, boolean isRefresh) {
        // A refresh drops the old rows; a load-more keeps them and appends the new page.
        if (isRefresh) {
            mDatas.clear();
        }
        // Null or empty data adds nothing, yet the list is still redrawn, so an empty refresh
        // shows an empty list.
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnStartClickListener {
        void onClick(int postion);
    }
}
