/*
 * Feeds a ListView of bidding contract search results, one row per BiddingBean. Rows are built in
 * getView, which reuses recycled rows through the ViewHolder cached in each row's tag. getView
 * fills each row with the highlighted title, the tender and winner units (which open a details
 * screen when tapped), the contact, the contract period and the text summary. Data comes in
 * through notifyDataChanged, which replaces the list on refresh and appends to it otherwise.
 * Highlighting reads keyword and keyWordResults when rows are drawn, and their setters do not
 * redraw, so set them before new data arrives.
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

import app.datasource.CompanyListSource;
import app.ui.callback.PositionListener;
import app.util.ActivityStackManager;
import app.util.DetailsNavigator;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QueryContractAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private boolean isCompany = false;
    private boolean isPreview = false;
    private int showType = 1;
    /**
     * Created non-null and only changed in place, so getData always returns this same list
     * instance.
     */
    private List<BiddingBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Stored trimmed and upper-cased by setKeyword, and used only when keyWordResults is null or
     * empty.
     */
    private String keyword;
    /**
     * When non-empty, this list takes precedence over keyword in markSubtitleRed.
     */
    public List<String> keyWordResults;
    private int searchType;
    private BaseActivity currentActivity;

    public interface OnStartClickListener {
        void onClick(int searchType);
    }

    private OnStartClickListener mOnStartClickListener;

    public QueryContractAdapter(Context context) {
        this.context = context;
        // The cast requires the top activity on the stack to be a BaseActivity; otherwise
        // construction throws ClassCastException.
        this.currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
    }

    /**
     * 关键词高亮
     */
    private void markSubtitleRed(TextView tv, String subtitle, boolean isShowReaded) {
        if (isShowReaded) {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkText(context, tv, subtitle, keyWordResults, 100);
            } else {
                BiddingListHelper.showMarkText(context, tv, subtitle, 100);
            }
        } else {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkSubtitle(tv, subtitle, keyWordResults);
            } else {
                // The subtitle must be non-null here, since contains is called on it.
                if (!TextUtils.isEmpty(keyword) && subtitle.contains(keyword)) {
                    BiddingListHelper.showMarkSubtitle(tv, subtitle, keyword);
                } else {
                    tv.setText(subtitle);
                }
            }
        }

    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached through getData, not through getItem, which always returns null here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated without a parent and its holder is cached in the tag. Because rows
        // are recycled, every field below is set or hidden on each call so no value from a
        // previous item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_query_contract_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BiddingBean biddingBean = mDatas.get(position);
        boolean isReaded;

        //标题
        isReaded = biddingBean.isOnlyOneFlag();
        markSubtitleRed(holder.mTvTitle, biddingBean.getTitle(), isReaded);
        //有无附件
        if (biddingBean.getAppendixFileFlag() == 0) {
            holder.mTvBiddingAnnex.setVisibility(View.GONE);
        } else {
            holder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
        }
        // The read state changes only the title colour, applied after the highlight text has been
        // set.
        if (biddingBean.isIsRead()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
        }
        if (!TextUtils.isEmpty(biddingBean.getExt_tender())) {
            // The unit is tappable only when it has a guid or may be looked up by name. It is
            // drawn grey (#888888) when plain and blue (#0284FF) when tappable.
            if (TextUtils.isEmpty(biddingBean.getTenderGuid()) && !biddingBean.isGoToEntByName()) {
                holder.mTvBiddingEnterprise.setClickable(false);
                holder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#888888'>" + biddingBean.getExt_tender() + "</font>",
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#0284FF'>" + biddingBean.getExt_tender() + "</font>",
                        Html.FROM_HTML_MODE_LEGACY));
                holder.mTvBiddingEnterprise.setClickable(true);
                holder.mTvBiddingEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tender unit opens details in MODE_ALL, while the winner unit below
                        // uses MODE_BIDDING.
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_ALL);
                    }
                });
            }

            holder.mTvBiddingEnterprise.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingEnterprise.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getExt_winCompany())) {
            // Follows the same grey-or-blue, tappable-or-not rule as the tender unit above.
            if (TextUtils.isEmpty(biddingBean.getWinCompanyGuid()) && !biddingBean.isGoToEntByName()) {
                holder.mTvBiddingWinner.setClickable(false);
                holder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#888888'>" + biddingBean.getExt_winCompany() + "</font>",
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#0284FF'>" + biddingBean.getExt_winCompany() + "</font>",
                        Html.FROM_HTML_MODE_LEGACY));
                holder.mTvBiddingWinner.setClickable(true);
                holder.mTvBiddingWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_BIDDING);
                    }
                });
            }
            holder.mTvBiddingWinner.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingWinner.setVisibility(View.GONE);
        }
        // The contact line appears only when getContactTelTypeNum is positive, whatever the phone
        // string holds.
        if (biddingBean.getContactTelTypeNum() > 0) {
            holder.mTvBiddingContract.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" + biddingBean.getContactTel() + "</font>", Html.FROM_HTML_MODE_LEGACY));
            holder.mTvBiddingContract.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingContract.setVisibility(View.GONE);
        }

        // The start and end times are always written, even when empty, so recycled rows never keep
        // old dates.
        holder.mTvBiddingTime.setText(biddingBean.getContractPeriodStartTimeStr());
        holder.mTvContractTime.setText(biddingBean.getContractPeriodEndTimeStr());
        // The period value and its label are shown or hidden together.
        if (!TextUtils.isEmpty(biddingBean.getContractPeriod())) {
            holder.mTvContractYear.setText(biddingBean.getContractPeriod());
            holder.mTvContractYear.setVisibility(View.VISIBLE);
            holder.mTvContractYearName.setVisibility(View.VISIBLE);
        } else {
            holder.mTvContractYear.setVisibility(View.GONE);
            holder.mTvContractYearName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            // Only the snapshot text is upper-cased, so an upper-case keyword from setKeyword can
            // match it. Passing false sends this through the showMarkSubtitle paths.
            markSubtitleRed(holder.mTvBiddingSummary, "正文内容：" + biddingBean.getSnapshoot_hithlight().toUpperCase(), false);
            holder.mTvBiddingSummary.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingSummary.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter answers this from getCount, so it is true when the list has no items.
        return super.isEmpty();
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }


    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * 设置关键词高亮 关键字转为大写
     */
    public void setKeyword(String word) {
        // Null or empty input is ignored and keeps the previous keyword. For example, "  road "
        // becomes "ROAD".
        if (!TextUtils.isEmpty(word)) {
            keyword = word.trim().toUpperCase();
        }
    }

    private PositionListener mOnPositionListener;

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * 适配不同样式
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Holds the row's TextViews so that findViewById runs once per inflated row, not once per
     * bind.
     */
    public static class ViewHolder {

        public TextView mTvBiddingAnnex;
        public TextView mTvTitle;
        public TextView mTvBiddingEnterprise;
        public TextView mTvBiddingWinner;
        public TextView mTvBiddingContract;
        public TextView mTvContractYear;
        public TextView mTvBiddingTime;
        public TextView mTvContractTime;
        public TextView mTvBiddingSummary;
        public TextView mTvContractYearName;
        public TextView mTvBiddingTimeName;


        public ViewHolder(View convertView) {

            mTvBiddingAnnex = (TextView) convertView.findViewById(R.id.tv_bidding_annex);
            mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mTvBiddingEnterprise = (TextView) convertView.findViewById(R.id.tv_bidding_enterprise);
            mTvBiddingWinner = (TextView) convertView.findViewById(R.id.tv_bidding_winner);
            mTvBiddingContract = (TextView) convertView.findViewById(R.id.tv_bidding_contract);
            mTvContractYear = (TextView) convertView.findViewById(R.id.tv_contract_year);
            mTvBiddingTime = (TextView) convertView.findViewById(R.id.tv_bidding_time);
            mTvContractTime = (TextView) convertView.findViewById(R.id.tv_contract_time);
            mTvContractYearName = (TextView) convertView.findViewById(R.id.tv_contract_year_name);
            mTvBiddingTimeName = (TextView) convertView.findViewById(R.id.tv_bidding_time_name);
            mTvBiddingSummary = (TextView) convertView.findViewById(R.id.tv_bidding_summary);

        }
    }

    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }


    @Override
    public void notifyDataChanged(List<BiddingBean> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

}
