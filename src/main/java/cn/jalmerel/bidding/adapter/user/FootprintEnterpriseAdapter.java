package cn.jalmerel.bidding.adapter.user;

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

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds browsing-history rows for companies. Pages accumulate in mDatas, and rows are recycled, so
 * getView must set every view it touches on each call.
 */
public class FootprintEnterpriseAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {
    public List<String> keyWordResults;
    private String keyword;
    private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();
    private Context context;
    private OnStartClickListener mOnStartClickListener;

    public FootprintEnterpriseAdapter(Context context) {
        this.context = context;
    }


    /**
     * Sets the text and marks matches in red with HTML font markup. If the stored keyword (trimmed
     * and uppercased by setKeyword) occurs in the text, only its first occurrence is wrapped. The
     * match is case-sensitive, so "abc" in the text does not match keyword "ABC". Otherwise every
     * occurrence of each uppercased keyWordResults entry is marked, one entry after another, and
     * the marks become tags last. With no keyword or empty text, the plain text is set.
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

    /**
     * Uses up to the first four characters of the name as the logo text. A six-character name
     * shows its first four; a two-character name shows both. The logo's parent gets one of three
     * backgrounds by position % 3, so neighbouring rows differ. Failures while setting the
     * background are only logged.
     */
    private void setTitleDrawable(TextView ivCompanyLogo, String name, int position) {
        if (!TextUtils.isEmpty(name)) {
            ivCompanyLogo.setText(name.substring(0, Math.min(4, name.length())));
        } else {
            ivCompanyLogo.setText(name);
        }
        try {
            View view = (View) ivCompanyLogo.getParent();
            if (view != null) {
                if (position % 3 == 0) {
                    view.setBackgroundResource(R.drawable.enterprise_logo_bg_c);
                } else if (position % 3 == 1) {
                    view.setBackgroundResource(R.drawable.enterprise_logo_bg_a);
                } else {
                    view.setBackgroundResource(R.drawable.enterprise_logo_bg_b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_footprint_enterprise, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused row: the holder was stored as its tag when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Each item and its info must be non-null here, because this path does not check them.
        BrowseBean browseBean = mDatas.get(position).getInfo();
        markKeywordRed(holder.mTvCompanyName, browseBean.getName());
        String companyName = browseBean.getName();
        setTitleDrawable(holder.ivCompanyLogo, companyName, position);
        if (browseBean.isRead()) {
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
        } else {
            holder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
        }

        List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList = browseBean.getBidUnitTypeList();
        if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
            holder.llEnterpriseUnit.setVisibility(View.VISIBLE);
            // Drops the tags left from the item this row showed before; without this they would
            // pile up on reuse.
            holder.llEnterpriseUnit.removeAllViews();
            // When present, the enterprise status tag always comes first, ahead of the unit-type
            // tags.
            if (!TextUtils.isEmpty(browseBean.getEnterpriseStatus())) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_unit_tag, null);
                TextView mTvUnitName = view.findViewById(R.id.tv_unit_name);
                mTvUnitName.setText(browseBean.getEnterpriseStatus());
                mTvUnitName.setTextColor(Color.parseColor("#05AA64"));
                mTvUnitName.setBackgroundResource(R.drawable.label_enterprise_status_bg);
                holder.llEnterpriseUnit.addView(view);
            }
            for (int i = 0; i < bidUnitTypeList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_unit_tag, null);
                TextView mTvUnitName = view.findViewById(R.id.tv_unit_name);
                mTvUnitName.setText(bidUnitTypeList.get(i).getName());
                // Types 101, 102 and 103 each get their own text colour and background. Any other
                // type keeps the default look of the freshly inflated tag.
                if (101 == bidUnitTypeList.get(i).getType()) {
                    mTvUnitName.setTextColor(Color.parseColor("#0284ff"));
                    mTvUnitName.setBackgroundResource(R.drawable.bg_tag_blue);
                } else if (102 == bidUnitTypeList.get(i).getType()) {
                    mTvUnitName.setTextColor(Color.parseColor("#A063D7"));
                    mTvUnitName.setBackgroundResource(R.drawable.bg_tag_purple);
                } else if (103 == bidUnitTypeList.get(i).getType()) {
                    mTvUnitName.setTextColor(Color.parseColor("#ff6c00"));
                    mTvUnitName.setBackgroundResource(R.drawable.bg_tag_amber);
                }
                holder.llEnterpriseUnit.addView(view);
            }
        } else {
            // Cleared here too, so a recycled row with no unit types shows at most the status tag.
            holder.llEnterpriseUnit.removeAllViews();
            if (!TextUtils.isEmpty(browseBean.getEnterpriseStatus())) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_unit_tag, null);
                TextView mTvUnitName = view.findViewById(R.id.tv_unit_name);
                mTvUnitName.setText(browseBean.getEnterpriseStatus());
                mTvUnitName.setTextColor(Color.parseColor("#05AA64"));
                mTvUnitName.setBackgroundResource(R.drawable.label_enterprise_status_bg);
                holder.llEnterpriseUnit.addView(view);
            }
        }

        // Each count goes into a blue span between grey labels. &#8194; is an en space that
        // separates the three sub-counts.
        String s = "招投标：<font color='#0284FF'>" + browseBean.getBidCountOne() + "</font><font color='#333333'>" +
                "（招采</font><font color='#0284FF'>" + browseBean.getTenderCountOne() + "</font><font color='#333333'>" +
                "&#8194;投标</font><font color='#0284FF'>" + browseBean.getBiddingCountOne() + "</font><font color='#333333'>" +
                "&#8194;中标</font><font color='#0284FF'>" + browseBean.getWinCountOne() + "</font><font color='#333333'>）</font>";
        holder.tvBiddingCount.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
        BiddingListHelper.showViewByCount(holder.tvBiddingCount, browseBean.getBidCountOne());

        String s1 = "成交客户：<font color='#0284FF'>" + browseBean.getTenderUnitCount() + "</font><font color='#333333'>家</font>";
        holder.tvClinchCount.setText(Html.fromHtml(s1, Html.FROM_HTML_MODE_LEGACY));

        String s2 = "成交供应商：<font color='#0284FF'>" + browseBean.getWinUnitCount() + "</font><font color='#333333'>家</font>";
        holder.tvSupplyCount.setText(Html.fromHtml(s2, Html.FROM_HTML_MODE_LEGACY));

        // The divider shows only when both counts are positive. Each branch sets all four views
        // because a recycled row may still carry another row's state. When both counts are zero
        // the whole block is hidden and its children are left as they were.
        if (browseBean.getTenderUnitCount() > 0 && browseBean.getWinUnitCount() > 0) {
            holder.layoutCooperate.setVisibility(View.VISIBLE);
            holder.tvCooperateLine.setVisibility(View.VISIBLE);
            holder.tvClinchCount.setVisibility(View.VISIBLE);
            holder.tvSupplyCount.setVisibility(View.VISIBLE);
        } else if (browseBean.getTenderUnitCount() > 0) {
            holder.layoutCooperate.setVisibility(View.VISIBLE);
            holder.tvCooperateLine.setVisibility(View.GONE);
            holder.tvClinchCount.setVisibility(View.VISIBLE);
            holder.tvSupplyCount.setVisibility(View.GONE);
        } else if (browseBean.getWinUnitCount() > 0) {
            holder.layoutCooperate.setVisibility(View.VISIBLE);
            holder.tvCooperateLine.setVisibility(View.GONE);
            holder.tvClinchCount.setVisibility(View.GONE);
            holder.tvSupplyCount.setVisibility(View.VISIBLE);
        } else {
            holder.layoutCooperate.setVisibility(View.GONE);
        }

        String s3 = "业务分布：<font color='#0284FF'>" + browseBean.getBusinessProvinceCount() + "</font><font color='#333333'>省</font>";
        holder.tvDistributedCount.setText(Html.fromHtml(s3, Html.FROM_HTML_MODE_LEGACY));
        BiddingListHelper.showViewByCount(holder.tvDistributedCount, browseBean.getBusinessProvinceCount());

        if (browseBean.getContactTelList() != null && browseBean.getContactTelList().size() > 0) {
            // Only the first number is shown, and the "more" label carries the total, e.g. three
            // numbers give "更多3".
            holder.tvBiddingContacts.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" + browseBean.getContactTelList().get(0) + "</font>", Html.FROM_HTML_MODE_LEGACY));
            holder.tvContactsMore.setText("更多" + browseBean.getContactTelList().size());
            holder.layoutBiddingContacts.setVisibility(View.VISIBLE);
            holder.tvBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            holder.layoutBiddingContacts.setVisibility(View.GONE);
        }

        //        最後一次開標
        BiddingBean lastAppBidInfoVO = browseBean.getLastApiAllDataInfoVO();
        // The last-bid block appears only when a bid with a non-empty title exists.
        if (lastAppBidInfoVO != null && !TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
            holder.llLastBidding.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
                holder.mTvNoticeBidding.setText(lastAppBidInfoVO.getTitle());
            } else {
                holder.mTvNoticeBidding.setText("");
            }

            holder.tvBiddingTime.setText(lastAppBidInfoVO.getPublishTime());

            if (!TextUtils.isEmpty(lastAppBidInfoVO.getProcessTypeName())) {
                holder.mTvBiddingType.setText(lastAppBidInfoVO.getProcessTypeName());
                holder.mTvBiddingType.setVisibility(View.VISIBLE);
            } else {
                holder.mTvBiddingType.setVisibility(View.GONE);
            }

            // Set on every bind so a recycled row opens the bid of its current item, not the bid
            // of the item it was first bound to.
            holder.llLastBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BiddingListHelper.startDetailActivity(context, lastAppBidInfoVO);
                }
            });
        } else {
            holder.llLastBidding.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * Null or empty input is ignored and the previous keyword stays. Otherwise the keyword is
     * stored trimmed and uppercased for markKeywordRed.
     */
    public void setKeyword(String keyword) {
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
        // Unlike getCount, this has no range check, so an out-of-range position throws.
        return mDatas.get(position);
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

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static class ViewHolder {
        public TextView mTvCompanyName;
        public View llLastBidding;
        public LinearLayout llEnterpriseUnit;
        public TextView tvBiddingCount;
        public TextView tvClinchCount;
        public TextView tvSupplyCount;
        public TextView tvDistributedCount;
        public TextView tvBiddingContacts;
        public TextView tvContactsMore;
        public TextView ivCompanyLogo;
        public View layoutBiddingContacts;
        public TextView tvBiddingTime;
        public TextView mTvNoticeBidding;
        public TextView mTvBiddingType;
        public View layoutCooperate;
        public View tvCooperateLine;

        public ViewHolder(View view) {
            tvSupplyCount = view.findViewById(R.id.tv_supply_count);
            layoutCooperate = view.findViewById(R.id.layout_cooperate);
            tvCooperateLine = view.findViewById(R.id.tv_cooperate_line);
            ivCompanyLogo = view.findViewById(R.id.iv_company_logo);
            mTvCompanyName = view.findViewById(R.id.tv_company_name);
            llEnterpriseUnit = view.findViewById(R.id.layout_enterprise_unit);
            mTvBiddingType = view.findViewById(R.id.tv_bidding_type);
            mTvNoticeBidding = view.findViewById(R.id.tv_notice_bidding);
            tvBiddingTime = view.findViewById(R.id.tv_bidding_time);
            llLastBidding = view.findViewById(R.id.layout_last_bidding);
            tvBiddingCount = view.findViewById(R.id.tv_bidding_count);
            tvClinchCount = view.findViewById(R.id.tv_clinch_count);
            tvDistributedCount = view.findViewById(R.id.tv_distributed_count);
            tvBiddingContacts = view.findViewById(R.id.tv_bidding_contacts);
            layoutBiddingContacts = view.findViewById(R.id.layout_bidding_contacts);
            tvContactsMore = view.findViewById(R.id.tv_contacts_more);
        }
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
