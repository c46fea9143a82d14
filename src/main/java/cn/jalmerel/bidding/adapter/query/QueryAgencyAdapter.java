/*
 * Feeds a list of agency search results: pages of AgencyBean arrive through notifyDataChanged and
 * are kept in mDatas, and getView binds each row's name, one-year agency count, amount and an
 * optional latest-notice line that opens the notice detail through BiddingListHelper. Name
 * highlighting depends on state set beforehand: setKeyword stores a trimmed, uppercased keyword
 * and setKeyWordResults stores a list of terms. markKeywordRed reads both on every bind, so they
 * must be set before the rows are refreshed. The name's left icon follows the row position, not
 * the data.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.AgencyBean;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryAgencyAdapter extends BaseAdapter implements IDataAdapter<List<AgencyBean>> {

    private Context context;
    /**
     * Owned by the adapter and never replaced; getData hands out this same list, so edits made
     * through it change the rows without a notify call.
     */
    private List<AgencyBean> mDatas = new ArrayList<>();
    private String keyword;
    public List<String> keyWordResults;


    public QueryAgencyAdapter(Context context){
        this.context = context;
    }

    @Override
    public List<AgencyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<AgencyBean> data, boolean isRefresh) {
        // A refresh replaces the rows, otherwise new data is appended; a refresh with null or
        // empty data leaves the list empty, and the view is notified in every case.
        if (isRefresh){
            mDatas.clear();
        }
        if (data !=null && data.size()>0){
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null? 0 :mDatas.size();
    }

    @Override
    public AgencyBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter offers no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled: the holder is built once per inflated view and kept in its tag, so
        // every bind below must set each field in both branches or a reused row would keep the
        // previous agency's values.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.query_agency_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AgencyBean bean = mDatas.get(position);

        // The text is set here and the read or unread colour afterwards, since the highlight
        // markup only colours the matched part.
        markKeywordRed(viewHolder.mTvCompanyName, bean.getName());
        if (bean.isIsRead()) {
            viewHolder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.font_gray));
        } else {
            viewHolder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.font_deep));
        }
        setTitleDrawable(viewHolder.mTvCompanyName,position);

        //近一年代理*个
        viewHolder.mTvBiddingCount.setText("近一年代理" + bean.getAgencyCountOne() + "个");
        //代理金额：***
        if (!TextUtils.isEmpty(bean.getAgencyPriceStrOne()) ){
            viewHolder.mTvPrice.setText("代理金额：" + bean.getAgencyPriceStrOne());
        }else {
            viewHolder.mTvPrice.setText("代理金额：--");
        }


        final BiddingBean lastAppBidInfoVO = bean.getLastApiAllDataInfoVO();
        if (lastAppBidInfoVO != null) {
            viewHolder.llLastBidding.setVisibility(View.VISIBLE);
            //灰色显示公告内容
            if (!TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
                viewHolder.mTvNoticeBidding.setText(lastAppBidInfoVO.getTitle());
            } else {
                viewHolder.mTvNoticeBidding.setText("");
            }
            if (lastAppBidInfoVO.isIsRead()) {
                viewHolder.mTvNoticeBidding.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.mTvNoticeBidding.setTextColor(Color.parseColor("#666666"));
            }
            // A new listener is set on each bind so a recycled row opens the notice captured for
            // this position, not one from an earlier bind.
            viewHolder.llLastBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(context, lastAppBidInfoVO);
                }
            });
        } else {
            viewHolder.llLastBidding.setVisibility(View.GONE);
        }




        return convertView;
    }


    public static class ViewHolder {
        //代理单位名称
        public TextView mTvCompanyName;
        //近一年代理*个
        public TextView mTvBiddingCount;
        //代理金额：***
        public TextView mTvPrice;
        //上一条相关项目的文章内容
        public View llLastBidding;
        //招标标题
        public TextView mTvNoticeBidding;


        public ViewHolder(View view) {
            mTvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
            mTvBiddingCount = (TextView) view.findViewById(R.id.tv_bidding_count);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvNoticeBidding = (TextView) view.findViewById(R.id.tv_notice_bidding);
            llLastBidding = view.findViewById(R.id.ll_last_bidding);
        }
    }

    /**
     *设置左边图标
     * @param model
     * @param position
     */
    private void setTitleDrawable(TextView model, int position) {
        Drawable leftDrawable;
        // Icons cycle every three rows: positions 0, 3 and 6 get red_num, 1 and 4 get orange_num,
        // and 2 and 5 get circle_gray_bg.
        int drawableNum = position % 3;
        if (drawableNum == 0) {
            leftDrawable = context.getResources().getDrawable(R.drawable.red_num);
        } else if (drawableNum == 1) {
            leftDrawable = context.getResources().getDrawable(R.drawable.orange_num);
        } else {
            leftDrawable = context.getResources().getDrawable(R.drawable.circle_gray_bg);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first; without this the icon would not appear.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        model.setCompoundDrawables(leftDrawable, null, null, null);
    }

    /**
     * 设置搜索关键词
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // A null or empty keyword is ignored, so the previous keyword stays in effect and cannot
        // be cleared through this method.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only the keyword is uppercased, not the names it is matched against, and contains is
        // case-sensitive: keyword "abc" becomes "ABC" and matches only "ABC" in a name.
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }
    /**
     *单一关键词标红
     * @param model
     * @param info
     */
    private void markKeywordRed(TextView model, String info) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(info)) {
            model.setText(info);
            return;
        }
        // A direct match on the single keyword takes priority; the term list is used only when the
        // keyword is not in the name.
        if (info.contains(keyword)) {
            //关键词处于中间位置
            StringBuilder markContentStr = new StringBuilder(info);
            int beginIndex = markContentStr.indexOf(keyword);
            // Only the first occurrence is wrapped: for name "XX建设集团" and keyword "建设", beginIndex
            // is 2 and endIndex is 4, and those two characters become a red font tag.
            int endIndex = keyword.length()+beginIndex;
            markContentStr.replace(beginIndex,
                    endIndex, "<font color='#EC191B'>" + keyword + "</font>");
            String replaceHtml = markContentStr.toString();
            model.setText(Html.fromHtml(replaceHtml));
        }else {
            //关键词标红显示
            if (keyWordResults!=null && keyWordResults.size()>0){
                StringBuilder markContentStr = new StringBuilder(info);
                // Each term is uppercased and every occurrence of it is wrapped in turn, with each
                // pass working on the text produced by the previous one; an empty list shows the
                // name unmarked.
                for (int i=0;i<keyWordResults.size();i++){
                    String replaceHtml = markContentStr.toString().replace(
                            keyWordResults.get(i).toUpperCase(),
                            "<font color='#EC191B'>" + keyWordResults.get(i).toUpperCase() + "</font>" );
                    markContentStr = new StringBuilder(replaceHtml);
                }
                model.setText(Html.fromHtml(markContentStr.toString()));
            }else {
                model.setText(info);
            }
        }
    }

   public interface OnStartClickListener {
       void onClick(int position);
   }
}
