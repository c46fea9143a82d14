/*
 * Feeds a list of bidding-notice search results: pages of BiddingBean are collected in mDatas by
 * notifyDataChanged. getView fills each recycled row with location, date, process label, amount,
 * highlighted title and body snippet, deadline, three company lines, contacts and candidates,
 * hiding each part whose data is missing. Highlighting goes through markSubtitleRed, which hands
 * the text to BiddingListHelper with either the term list from setKeyWordResults or the uppercased
 * keyword from setKeyword, so these and setShowType must be set before rows are rebound. Company
 * lines link to DetailsNavigator only when the notice carries an id for that company or allows
 * lookup by name.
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

import app.ui.callback.PositionListener;
import app.datasource.CompanyListSource;
import app.util.ActivityStackManager;
import app.util.DetailsNavigator;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryBiddingAdapter extends BaseAdapter implements
        IDataAdapter<List<BiddingBean>> {

    private List<BiddingBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Taken once from the top of ActivityStackManager when the adapter is built; a non-null top
     * that is not a BaseActivity makes the cast throw ClassCastException.
     */
    private BaseActivity currentActivity;
    private int searchType;
    private String keyword;
    /**
     * Read only at the end of getView: the default 1 hides the details block, and any other value
     * shows it.
     */
    private int showType = 1;
    private PositionListener mOnPositionListener;
    /**
     * When non-null and non-empty, these terms are used for highlighting instead of keyword.
     */
    public List<String> keyWordResults;
    private boolean isCompany = false;
    private OnStartClickListener mOnStartClickListener;
    private boolean isPreview = false;



    public QueryBiddingAdapter(Context context) {
        this.context = context;
        currentActivity = (BaseActivity) ActivityStackManager.getInstance()
                .getTop();
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * 监听开始点击事件
     *
     * @param listener
     */
    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mOnStartClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers needing the bean must go through
        // getData().get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in the tag, so each block below sets both the
        // shown and the hidden state; skipping one would leak the previous notice's values into
        // this row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.query_bidding_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BiddingBean biddingBean = mDatas.get(position);
        viewHolder.mTvCity.setText(biddingBean.getCityName());

        if (!TextUtils.isEmpty(biddingBean.getCityName())) {
            viewHolder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvCity.setVisibility(View.GONE);
        }
        viewHolder.mTvPubTime.setText(biddingBean.getPublishTime());


        if (!StringUtils.isEmpty(
                biddingBean.getProcessTypeName())) {
            viewHolder.mTvProcess.setVisibility(View.VISIBLE);
            viewHolder.mTvProcess.setText(biddingBean.getProcessTypeName());
        } else {
            viewHolder.mTvProcess.setVisibility(View.GONE);
        }


        // Only flag 0 hides the attachment label; any other value, including negatives, shows it.
        if (biddingBean.getAppendixFileFlag() == 0) {
            viewHolder.mTvBiddingAnnex.setVisibility(View.GONE);
        } else {
            viewHolder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            // The snippet is uppercased so that the case-sensitive contains check against the
            // uppercased keyword in markSubtitleRed can match it; false selects the subtitle
            // highlighting path.
            markSubtitleRed(viewHolder.mTvBiddingContent,
                    "正文内容：" + biddingBean.getSnapshoot_hithlight().toUpperCase(), false);
            viewHolder.mTvBiddingContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingContent.setVisibility(View.GONE);
        }



        // Called whatever the process name, even when the label was just hidden above.
        BiddingListHelper.showMarkText(viewHolder.mTvProcess, biddingBean.getProcessTypeId());


        // The win price is preferred over the budget: with win "100万" and budget "120万" the row
        // shows 100万, with only a budget it shows the budget, and with neither the label hides.
        if (!TextUtils.isEmpty(biddingBean.getWinPriceStr())) {
            viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            viewHolder.mTvMoney.setText(biddingBean.getWinPriceStr());
        } else if (!TextUtils.isEmpty(biddingBean.getProjectBudgetStr())) {
            viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            viewHolder.mTvMoney.setText(biddingBean.getProjectBudgetStr());
        } else {
            viewHolder.mTvMoney.setVisibility(View.GONE);
        }


        // The title takes the showMarkText path with a limit of 100 when isOnlyOneFlag is true and
        // the subtitle path otherwise; unlike the snippet, it is not uppercased first.
        markSubtitleRed(viewHolder.mTvTitle, biddingBean.getTitle(), biddingBean.isOnlyOneFlag());


        if (biddingBean.isIsRead()) {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.font_gray));
        } else {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.font_deep));
        }

        if (!TextUtils.isEmpty(biddingBean.getOverTimeSignStr())) {
            viewHolder.mTvBiddingOpen.setText(Html.fromHtml("截止时间：<font color='#333333'>" + biddingBean.getOverTimeSignStr() + "</font>"));
            viewHolder.mTvBiddingOpen.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingOpen.setVisibility(View.GONE);
        }



        // The tenderer, winner and agency lines share one pattern: each is shown only with a name.
        // It is grey and not clickable when the matching guid is empty and isGoToEntByName is
        // false, otherwise blue and clickable; each line passes a different CompanyListSource mode
        // to DetailsNavigator.
        if (!TextUtils.isEmpty(biddingBean.getExt_tender())) {
            if (TextUtils.isEmpty(biddingBean.getTenderGuid()) && !biddingBean.isGoToEntByName()) {
                // setClickable(false) keeps touches from firing a listener this recycled view may
                // still hold from an earlier row.
                viewHolder.mTvBiddingEnterprise.setClickable(false);
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#888888'>" + biddingBean.getExt_tender() + "</font>"));
            } else {
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#0284FF'>" + biddingBean.getExt_tender() + "</font>"));
                // The new listener captures this row's bean, replacing whatever a recycled view
                // held.
                viewHolder.mTvBiddingEnterprise.setClickable(true);
                viewHolder.mTvBiddingEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context,biddingBean,CompanyListSource.MODE_ALL);
                    }
                });
            }
            viewHolder.mTvBiddingEnterprise.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingEnterprise.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(biddingBean.getExt_winCompany())) {
            if (TextUtils.isEmpty(biddingBean.getWinCompanyGuid()) && !biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingWinner.setClickable(false);
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#888888'>" + biddingBean.getExt_winCompany() + "</font>"));
            } else {
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#0284FF'>" + biddingBean.getExt_winCompany() + "</font>"));
                viewHolder.mTvBiddingWinner.setClickable(true);
                viewHolder.mTvBiddingWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context,biddingBean, CompanyListSource.MODE_BIDDING);
                    }
                });
            }
            viewHolder.mTvBiddingWinner.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingWinner.setVisibility(View.GONE);
        }
        //代理单位
        if (!TextUtils.isEmpty(biddingBean.getExt_agency())) {
            if (TextUtils.isEmpty(biddingBean.getAgencyGuid()) && !biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingAgency.setClickable(false);
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#888888'>" + biddingBean.getExt_agency() + "</font>"));
            } else {
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#0284FF'>" + biddingBean.getExt_agency() + "</font>"));
                viewHolder.mTvBiddingAgency.setClickable(true);
                viewHolder.mTvBiddingAgency.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context,biddingBean, CompanyListSource.MODE_WINNING);
                    }
                });
            }
            viewHolder.mTvBiddingAgency.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingAgency.setVisibility(View.GONE);
        }

        // Contacts show when the type count is above zero, with the 更多 label only above one: count
        // 1 hides it, and count 3 shows 更多3.
        if (biddingBean.getContactTelTypeNum() > 0) {
            viewHolder.mTvBiddingContacts.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" + biddingBean.getContactTel() + "</font>"));
            viewHolder.tvContactsMore.setText("更多" + biddingBean.getContactTelTypeNum());
            viewHolder.tvContactsMore.setVisibility(biddingBean.getContactTelTypeNum() > 1 ? View.VISIBLE : View.GONE);
            viewHolder.mTvBiddingContacts.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBiddingContacts.setVisibility(View.GONE);
        }

        if (biddingBean.getWinCandidateCount() > 0) {
            // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY exists only from API level
            // 24, unlike the one-argument calls elsewhere in this method.
            viewHolder.mTvBiddingCandidate.setText(Html.fromHtml("中标候选人：<font color='#0283FF'>" + biddingBean.getWinCandidateFirst() + "</font>", Html.FROM_HTML_MODE_LEGACY));
            // The count label reads 等N家 with N in orange, for example 等5家 for five candidates.
            viewHolder.tvCandidateMore.setText(Html.fromHtml("等<font color='#FF550E'>" + biddingBean.getWinCandidateCount() + "</font>家", Html.FROM_HTML_MODE_LEGACY));
            viewHolder.mTvBiddingCandidate.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingCandidate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBiddingCandidate.setVisibility(View.GONE);
        }
        // Compares against 1 rather than tracking whether setShowType was called, so a
        // setShowType(1) call and no call at all both hide the details block.
        viewHolder.layoutBiddingDetails.setVisibility(1 != showType ? View.VISIBLE : View.GONE);


        return convertView;

    }

    public static class ViewHolder {
        //省市
        public TextView mTvCity;
        //标题
        public TextView mTvTitle;
        //发布时间
        public TextView mTvPubTime;
        //金额
        public TextView mTvMoney;
        //项目进度
        public TextView mTvProcess;
        //正文内容
        public TextView mTvBiddingContent;
        //公告附件
        public TextView mTvBiddingAnnex;
        //截止时间
        public TextView mTvBiddingOpen;
        //招采单位
        public TextView mTvBiddingEnterprise;
        //代理单位
        public TextView mTvBiddingAgency;
        //中标单位
        public TextView mTvBiddingWinner;
        //中标候选人
        public TextView mTvBiddingCandidate;
        public TextView tvCandidateMore;
        public View layoutBiddingCandidate;
        public View layoutBiddingDetails;
        public View layoutBiddingContacts;
        public TextView tvContactsMore;
        public TextView mTvBiddingContacts;
        public ViewHolder(View v) {
            mTvCity = (TextView) v.findViewById(R.id.tv_city);
            mTvTitle = (TextView) v.findViewById(R.id.tv_title);
            mTvPubTime = (TextView) v.findViewById(R.id.tv_pub_time);
            mTvMoney = (TextView) v.findViewById(R.id.tv_money);

            mTvProcess = (TextView) v.findViewById(R.id.tv_process);

            mTvBiddingEnterprise = (TextView) v.findViewById(R.id.tv_bidding_enterprise);

            mTvBiddingOpen = (TextView) v.findViewById(R.id.tv_bidding_open);

            mTvBiddingAgency = (TextView) v.findViewById(R.id.tv_bidding_agency);

            mTvBiddingContent = (TextView) v.findViewById(R.id.tv_bidding_content);

            mTvBiddingWinner = (TextView) v.findViewById(R.id.tv_bidding_winner);

            mTvBiddingCandidate = (TextView) v.findViewById(R.id.tv_bidding_candidate);
            tvCandidateMore = (TextView) v.findViewById(R.id.tv_candidate_more);

            layoutBiddingCandidate = v.findViewById(R.id.layout_bidding_candidate);

            mTvBiddingAnnex = (TextView) v.findViewById(R.id.tv_bidding_annex);
            mTvBiddingContacts = (TextView) v.findViewById(R.id.tv_bidding_contacts);
            tvContactsMore = (TextView) v.findViewById(R.id.tv_contacts_more);
            layoutBiddingContacts = v.findViewById(R.id.layout_bidding_contacts);

            layoutBiddingDetails = v.findViewById(R.id.layout_bidding_details);
        }
    }

    private void markKeywordRed(TextView tvItemTitle, String info, int searchType) {
    }


    /**
     * Two paths: searchTitle true always goes to showMarkText with a limit of 100, using the term
     * list when present. False goes to showMarkSubtitle with the term list, or with the keyword
     * only when info contains it, and otherwise sets plain text.
     */
    private void markSubtitleRed(TextView tvSubTitle, String info, boolean searchTitle) {
        if (searchTitle) {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkText(context,tvSubTitle, info,keyWordResults,100);
            } else {
                BiddingListHelper.showMarkText(context,tvSubTitle, info,100);
            }
        } else {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkSubtitle(tvSubTitle, info,keyWordResults);
            } else if (!TextUtils.isEmpty(keyword) && info.contains(keyword)) {
                BiddingListHelper.showMarkSubtitle(tvSubTitle, info,keyword);

            } else {
                tvSubTitle.setText(info);
            }
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 设置搜索关键词
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        // Null or empty input is ignored and the earlier keyword kept; otherwise it is trimmed and
        // uppercased, so " abc " is stored as "ABC".
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public List<BiddingBean> getData() {
        // Returns the live list itself, so changes made through it skip notifyDataSetChanged.
        return mDatas;

    }

    @Override
    public void notifyDataChanged(List<BiddingBean> data, boolean isRefresh) {
        // A refresh clears before adding and paging appends; null or empty data adds nothing, but
        // the list is still notified.
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
