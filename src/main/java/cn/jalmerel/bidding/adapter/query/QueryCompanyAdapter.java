/*
 * Feeds a list of company search results into an Android list through BaseAdapter, and takes pages
 * of results through IDataAdapter. notifyDataChanged clears or appends to the shared mDatas list
 * and asks the list to redraw. getView then reads mDatas by position and fills a recycled row
 * through the ViewHolder cached in the row's tag. markKeywordRed reads keyword and keyWordResults
 * on every bind, so setKeyword and setKeyWordResults must be called before rows are bound for
 * highlighting to apply. Labels, counts, contacts and the latest bidding notice are reset on each
 * bind, because a recycled row keeps whatever the previous item left in it.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryCompanyAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {
    /**
     * Fallback words to highlight when the keyword itself is not in a name. Each entry is
     * upper-cased when used, not when stored. Null or empty means no fallback highlighting.
     */
    public List<String> keyWordResults;
    /**
     * Only cleared or appended to, never reassigned, so getData hands callers the live list.
     */
    private List<CompanyBean> mDatas = new ArrayList<>();
    /**
     * Holds the trimmed, upper-cased form from setKeyword, and stays null until a non-empty
     * keyword is set.
     */
    private String keyword;
    private Context context;
    private OnStartClickListener mOnStartClickListener;

    /**
     * 构造器
     *
     * @param context context
     */
    public QueryCompanyAdapter(Context context) {
        this.context = context;
    }


    /**
     * 把匹配关键字变红色
     */
    private void markKeywordRed(TextView tvTitle, String title) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(title)) {
            // contains is case-sensitive against the upper-cased keyword, so a title holding only
            // "ab" for keyword "ab" falls through to the keyWordResults path. Only the first
            // occurrence is wrapped: keyword "AB" on "XABYAB" gives "X<font…>AB</font>YAB".
            if (title.contains(keyword)) {
                StringBuilder str = new StringBuilder(title);
                int index = str.indexOf(keyword);
                str.replace(index, index + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo" + "nt>");
                tvTitle.setText(Html.fromHtml(str.toString()));
            } else if (keyWordResults != null && keyWordResults.size() > 0) {
                // One flag per title character. Any index covered by an occurrence of any entry is
                // set, so overlapping or touching matches from different entries merge into one
                // span.
                boolean[] marked = new boolean[title.length()];
                for (int i = 0; i < keyWordResults.size(); i++) {
                    // Each entry is matched literally against the original title, so markup is
                    // only inserted once all matches are known.
                    String word = keyWordResults.get(i).toUpperCase();
                    // An empty entry must be skipped: indexOf("") returns the search start, so
                    // index + 0 would never advance and the while loop would not end.
                    if (word.isEmpty()) {
                        continue;
                    }
                    int index = title.indexOf(word);
                    while (index >= 0) {
                        for (int j = index; j < index + word.length(); j++) {
                            marked[j] = true;
                        }
                        // The search resumes after the whole match, so occurrences of one entry
                        // never overlap: "AA" in "AAA" marks only indices 0 and 1.
                        index = title.indexOf(word, index + word.length());
                    }
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < title.length(); j++) {
                    // A tag opens at the first character of each marked run and closes after its
                    // last. For example, title "ABCDE" with entries "bc" and "cd" marks indices 1
                    // to 3 and yields "A<font…>BCD</font>E".
                    if (marked[j] && (j == 0 || !marked[j - 1])) {
                        stringBuilder.append("<font color='#EC191B'>");
                    }
                    stringBuilder.append(title.charAt(j));
                    // The end-of-title test comes first, so marked[j + 1] is never read past the
                    // array's end.
                    if (marked[j] && (j == title.length() - 1 || !marked[j + 1])) {
                        stringBuilder.append("</font>");
                    }
                }
                tvTitle.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                tvTitle.setText(title);
            }
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            // A row is inflated only when the list offers no recycled view. The ViewHolder goes
            // into the tag so later binds skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_project_new_layout, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        CompanyBean dataBean = mDatas.get(position);

        // The name is highlighted first, and its text color is then set from the read state below.
        markKeywordRed(viewholder.mTvCompanyName, (dataBean.getName()));

        // Hands the name and the row position to ViewUtils.setTagText for the logo text view.
        ViewUtils.setTagText(viewholder.ivCompanyLogo,dataBean.getName(),position);

        //  未读设为黑色，已读设为灰色
        if (dataBean.isRead()) {
            // Both branches set a color so a recycled row does not keep the previous item's read
            // color.
            viewholder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.color_bbb));
        } else {
            viewholder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.common_c1F2329));
        }

        //标签
        List<CompanyBean.BidUnitTypeListDTO> typeList = dataBean.getBidUnitTypeList();
        if (typeList != null && typeList.size() > 0) {
            viewholder.llEnterpriseUnit.setVisibility(View.VISIBLE);
            // Without clearing first, a recycled row would pile up labels from earlier items.
            viewholder.llEnterpriseUnit.removeAllViews();
            //  审核信息
            if (!TextUtils.isEmpty(dataBean.getEnterpriseStatus())) {
                View viewUnit = LayoutInflater.from(context).inflate(R.layout.item_enterprise_newlabel_layout, null);
                TextView tv = viewUnit.findViewById(R.id.tv_label);
                tv.setText(dataBean.getEnterpriseStatus());
                tv.setTextColor(Color.parseColor("#05AA64"));
                tv.setBackgroundResource(R.drawable.logo_efficient);
                viewholder.llEnterpriseUnit.addView(viewUnit);
            }
            for (int i = 0; i < typeList.size(); i++) {
                View viewUnit = LayoutInflater.from(context).inflate(R.layout.item_enterprise_newlabel_layout, null);
                TextView tv = viewUnit.findViewById(R.id.tv_label);
                String name = typeList.get(i).getName();
                tv.setText(name);
                // Codes 101, 102 and 103 each pick a text color and a background. A label with any
                // other code keeps the inflated layout's defaults but is still added.
                if (101 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#0284ff"));
                    tv.setBackgroundResource(R.drawable.logo_tender_label);
                } else if (102 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#A063D7"));
                    tv.setBackgroundResource(R.drawable.logo_winbidding_label);
                } else if (103 == typeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#ff6c00"));
                    tv.setBackgroundResource(R.drawable.logo_supplier_label);
                }
                viewholder.llEnterpriseUnit.addView(viewUnit);
            }
        } else {
            // With no type list only the status label can appear, and the container's visibility
            // is left as it was.
            viewholder.llEnterpriseUnit.removeAllViews();
            //  审核信息
            if (!TextUtils.isEmpty(dataBean.getEnterpriseStatus())) {
                View viewUnit = LayoutInflater.from(context).inflate(R.layout.item_enterprise_newlabel_layout, null);
                TextView tv = viewUnit.findViewById(R.id.tv_label);
                tv.setText(dataBean.getEnterpriseStatus());
                tv.setTextColor(Color.parseColor("#05AA64"));
                tv.setBackgroundResource(R.drawable.logo_efficient);
                viewholder.llEnterpriseUnit.addView(viewUnit);
            }
        }

        //招投标：   近一年
        String bidCount = "招投标：" + "<font color='#0284FF'>" + dataBean.getBidCountOne() + "</font>" + "<font color='#333333'>（招采</font>" + "<font color='#0284FF'>" + dataBean.getTenderCountOne() + "</font>" + "<font color='#333333'>&#8194;投标</font>" + "<font color='#0284FF'>" + dataBean.getBiddingCountOne() + "</font>" + "<font color='#333333'>&#8194;中标</font>" + "<font color='#0284FF'>" + dataBean.getWinCountOne() + "</font>" + "<font color='#333333'>）</font>";
        // The string above places four one-year counts in highlight tags. The numeric entity puts
        // a space between the segments.
        viewholder.tvBiddingCount.setText(Html.fromHtml(bidCount, Html.FROM_HTML_MODE_LEGACY));
        // The same count goes to BiddingListHelper.showViewByCount with the view.
        BiddingListHelper.showViewByCount(viewholder.tvBiddingCount,dataBean.getBidCountOne());

        //成交客户
        String clinchCount = "成交客户：" + "<font color='#0284FF'>" + dataBean.getTenderUnitCount() + "</font><font color='#333333'>家</font>";
        viewholder.tvClinchCount.setText(Html.fromHtml(clinchCount, Html.FROM_HTML_MODE_LEGACY));
        //成交供应商
        String supplyCount = "成交供应商：" + "<font color='#0284FF'>" + dataBean.getWinUnitCount() + "</font><font color='#333333'>家</font>";
        viewholder.tvSupplyCount.setText(Html.fromHtml(supplyCount, Html.FROM_HTML_MODE_LEGACY));

        //成交信息显示
        if (dataBean.getTenderUnitCount() > 0 && dataBean.getWinUnitCount() > 0) {
            // If both counts are positive, both texts and the divider line show. If only one is
            // positive, only that text shows, without the line. If neither is, the whole block is
            // hidden and its children keep their old visibility. Example: tender 3 and win 0 shows
            // only the clinch text.
            viewholder.layoutCooperate.setVisibility(View.VISIBLE);
            viewholder.tvCooperateLine.setVisibility(View.VISIBLE);
            viewholder.tvClinchCount.setVisibility(View.VISIBLE);
            viewholder.tvSupplyCount.setVisibility(View.VISIBLE);
        } else if (dataBean.getTenderUnitCount() > 0) {
            viewholder.layoutCooperate.setVisibility(View.VISIBLE);
            viewholder.tvCooperateLine.setVisibility(View.GONE);
            viewholder.tvClinchCount.setVisibility(View.VISIBLE);
            viewholder.tvSupplyCount.setVisibility(View.GONE);
        } else if (dataBean.getWinUnitCount() > 0) {
            viewholder.layoutCooperate.setVisibility(View.VISIBLE);
            viewholder.tvCooperateLine.setVisibility(View.GONE);
            viewholder.tvClinchCount.setVisibility(View.GONE);
            viewholder.tvSupplyCount.setVisibility(View.VISIBLE);
        } else {
            viewholder.layoutCooperate.setVisibility(View.GONE);
        }

        //业务分布
        String distributedCount = "业务分布：" + "<font color='#0284FF'>" + dataBean.getBusinessProvinceCount() + "</font>" + "<font color='#333333'>省</font>";
        viewholder.tvDistributedCount.setText(Html.fromHtml(distributedCount, Html.FROM_HTML_MODE_LEGACY));
        BiddingListHelper.showViewByCount(viewholder.tvDistributedCount,dataBean.getBusinessProvinceCount());
        //联系方式
        if (dataBean.getContactTelList() != null && dataBean.getContactTelList().size() > 0) {
            // Only the first number in the list is shown. The "more" text uses
            // getEnterpriseContactCount, not the list size.
            viewholder.tvBiddingContacts.setText(Html.fromHtml("联系方式：" + "<font color='#0283FF'>" + dataBean.getContactTelList().get(0) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            viewholder.tvContactsMore.setText("更多" + dataBean.getEnterpriseContactCount());
            viewholder.tvBiddingContacts.setVisibility(View.VISIBLE);
            viewholder.layoutBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            // Hiding the outer layout hides both the number and the "more" text.
            viewholder.layoutBiddingContacts.setVisibility(View.GONE);
        }

        //    最新一条标讯
        BiddingBean bidingInfoVO = dataBean.getLastApiAllDataInfoVO();
        if (bidingInfoVO != null) {
            // The lambda below captures this row's notice and replaces any listener from an
            // earlier bind of the recycled row.
            viewholder.llLastBidding.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bidingInfoVO.getTitle())) {
                viewholder.mTvNoticeBidding.setText(bidingInfoVO.getTitle());
            } else {
                // Clearing the text stops a recycled row from showing the previous notice's title.
                viewholder.mTvNoticeBidding.setText("");
            }
            viewholder.tvBiddingTime.setText(bidingInfoVO.getPublishTime());
            //标签
            if (!TextUtils.isEmpty(bidingInfoVO.getProcessTypeName())) {
                viewholder.mTvBiddingType.setText(bidingInfoVO
                        .getProcessTypeName());
                viewholder.mTvBiddingType.setVisibility(View.VISIBLE);
            } else {
                viewholder.mTvBiddingType.setVisibility(View.GONE);
            }
            //  最新动态
            viewholder.llLastBidding.setOnClickListener(v ->
                    BiddingListHelper.startDetailActivity(context,bidingInfoVO));
        } else {
            viewholder.llLastBidding.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up on the next bind.
     */
    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * A null or empty argument returns early and the previous keyword stays in effect. Otherwise "
     * ab " becomes "AB".
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    @Override
    public List<CompanyBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public CompanyBean getItem(int position) {
        // Like getView, this indexes mDatas directly, so a position outside it throws
        // IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    /**
     * Child views are looked up once, when the row is inflated, and reused on every later bind.
     */
    public static class ViewHolder {
        public TextView ivCompanyLogo;
        public TextView mTvCompanyName;

        public LinearLayout llEnterpriseUnit;   //  企业标签

        public TextView mTvBiddingType;
        public TextView mTvNoticeBidding;
        public TextView tvBiddingTime;
        public View llLastBidding;  //  最新动态

        public TextView tvBiddingCount;     //  招投标
        public TextView tvClinchCount;     //  成交客户

        public TextView tvSupplyCount;     //  成交供应商

        public View layoutCooperate;    //    合作信息
        public View tvCooperateLine;    //    合作线条

        public TextView tvDistributedCount;     //  分布数

        public TextView tvBiddingContacts;     //  联系人
        public View layoutBiddingContacts;     //  联系人布局
        public TextView tvContactsMore;        //  联系方式更多




        public ViewHolder(View view) {
            ivCompanyLogo = view.findViewById(R.id.iv_company_logo);
            mTvCompanyName = view.findViewById(R.id.tv_company_name);
            llEnterpriseUnit = view.findViewById(R.id.ll_enterprise_unit);

            mTvBiddingType = view.findViewById(R.id.tv_bidding_type);
            mTvNoticeBidding = view.findViewById(R.id.tv_notice_bidding);
            tvBiddingTime = view.findViewById(R.id.tv_bidding_time);

            llLastBidding = view.findViewById(R.id.layout_last_bidding);

            tvBiddingCount = view.findViewById(R.id.tv_bidding_count);
            tvClinchCount = view.findViewById(R.id.tv_clinch_count);

            tvSupplyCount = view.findViewById(R.id.tv_supply_count);

            layoutCooperate = view.findViewById(R.id.layout_cooperate);
            tvCooperateLine = view.findViewById(R.id.tv_cooperate_line);

            tvDistributedCount = view.findViewById(R.id.tv_distributed_count);
            tvBiddingContacts = view.findViewById(R.id.tv_bidding_contacts);
            layoutBiddingContacts = view.findViewById(R.id.layout_bidding_contacts);
            tvContactsMore = view.findViewById(R.id.tv_contacts_more);
        }
    }

    /**
     * Callback that takes a row position.
     */
    public interface OnStartClickListener {
        void onClick(int position);
    }

}
