/*
 * Adapts a list of BiddingBean search results to an Android list, drawing each row with one of
 * five layouts picked from the bean's data type. Rows arrive through notifyDataChanged, which
 * refreshes or appends and then asks the list to redraw. getView then picks a layout through
 * getItemViewType, reuses a holder kept in the row view's tag, and hands the bean to the show
 * method for that layout. The show methods share the keyword, keyWordResults and showType fields,
 * so set these before new data is passed in or the visible rows won't reflect them until the next
 * redraw.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.content.Intent;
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
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

 /**
  * Also implements IDataAdapter, so the MVC helper can read the rows through getData and push
  * pages through notifyDataChanged.
  */
 public class QueryInfoAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private Context context;


   /**
    * Keyword list used for highlighting; when it is non-empty it takes precedence over the single
    * keyword in markSubtitleRed.
    */
   public List<String> keyWordResults;
    private BaseActivity currentActivity;
    /**
     * Backing rows; created once, then only cleared or appended to by notifyDataChanged, never
     * replaced.
     */
    private List<BiddingBean> mDatas = new ArrayList<BiddingBean>();
    /**
     * Stored trimmed and upper-cased by setKeyword, so the text it is compared with must also be
     * upper-cased to match.
     */
    private String keyword;
    private int searchType;
    private int dataType;

    private PositionListener mOnPositionListener;
    private OnStartClickListener mOnStartClickListener;
    private boolean isCompany = false;
    private boolean isPreview = false;
    /**
     * 1 shows the snapshot summary and hides the details block on bidding rows; any other value
     * does the reverse.
     */
    private int showType = 1;

    public QueryInfoAdapter(Context context) {
        this.context = context;
        // Takes the activity on top of the app's stack when the adapter is built; the cast throws
        // ClassCastException if that activity is not a BaseActivity.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
    }


    @Override
    public int getCount() {
        // Row count comes from the backing list, so an empty list gives 0 rows and getView is not
        // asked for any.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isEmpty() {
        // BaseAdapter answers this from getCount(), so it is true exactly when the list has no
        // rows.
        return super.isEmpty();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }


    /**
     * View-type codes must stay within 0 to getViewTypeCount() - 1, because the list keeps one
     * recycle pool per code.
     */
    private static final int PROPOSED_TYPE_CODE = 1;
    private static final int PREDICTION_TYPE_CODE = 2;
    private static final int AUCTION_TYPE_CODE = 3;
    private static final int PROPERTY_TYPE_CODE = 4;
    private static final int BIDDING_TYPE_CODE = 0;
    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list falls back to the bidding layout instead of
        // throwing. Data type 40 gives code 1, 41 gives 2, 44 gives 3, 43 gives 4, and any other
        // value gives 0.
        if (mDatas != null && mDatas.size() > position) {
            if (mDatas.get(position).getDataType() == 40) {
                return PROPOSED_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 41) {
                return PREDICTION_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 44) {
                return AUCTION_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 43) {
                return PROPERTY_TYPE_CODE;
            } else {
                return BIDDING_TYPE_CODE;
            }
        }
        return BIDDING_TYPE_CODE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes from getItemViewType (0 to 4). If it were lower,
        // a recycled view of another layout could reach getView and the holder cast there would
        // fail.
        return 5;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list only hands back a convertView of the same view type, which is what makes the
        // holder casts on the tag below valid.
        int itemViewType = getItemViewType(position);
        ViewHolder viewHolder = null;
        AuctionViewHolder auctionViewHolder = null;
        PredictionViewHolder predictionViewHolder = null;
        ProposedViewHolder proposedViewHolder = null;
        PropertyViewHolder propertyViewHolder = null;

        // Read before the switch; a position outside the list throws IndexOutOfBoundsException
        // here.
        BiddingBean data = mDatas.get(position);
        switch (itemViewType) {
            case PROPOSED_TYPE_CODE:
                if (convertView == null) {
                    // First use of a row: inflate the layout, find its views once in the holder
                    // and keep the holder in the tag so later rebinds skip findViewById.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_proposed_info, null);
                    proposedViewHolder = new ProposedViewHolder(convertView);
                    convertView.setTag(proposedViewHolder);
                } else {
                    proposedViewHolder = (ProposedViewHolder) convertView.getTag();
                }
                showProposedView(proposedViewHolder, data);
                break;
            case PREDICTION_TYPE_CODE:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_prediction, null);
                    predictionViewHolder = new PredictionViewHolder(convertView);
                    convertView.setTag(predictionViewHolder);
                } else {
                    predictionViewHolder = (PredictionViewHolder) convertView.getTag();
                }
                showPredictionView(predictionViewHolder, data);
                break;

            case AUCTION_TYPE_CODE:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_auction_info, null);
                    auctionViewHolder = new AuctionViewHolder(convertView);
                    convertView.setTag(auctionViewHolder);
                } else {
                    auctionViewHolder = (AuctionViewHolder) convertView.getTag();
                }
                showAuctionView(auctionViewHolder, data);
                break;

            case PROPERTY_TYPE_CODE:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_property_info,
                            null);
                    propertyViewHolder = new PropertyViewHolder(convertView);
                    convertView.setTag(propertyViewHolder);
                } else {
                    propertyViewHolder = (PropertyViewHolder) convertView.getTag();
                }
                showPropertyView(propertyViewHolder, data);
                break;
            // Codes 0 and any unmatched value both fall here and use the bidding layout.
            default:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_bidding_info, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                showBiddingView(viewHolder, data);
                break;
        }

        return convertView;
    }

    /**
     * Every field is set or hidden on each call, because a recycled row still holds the previous
     * bean's text and visibility.
     */
    private void showPropertyView(PropertyViewHolder propertyViewHolder, BiddingBean datum) {

        if (!TextUtils.isEmpty(datum.getTitle())) {
            // The title is upper-cased before matching, which lines it up with the upper-cased
            // keyword, e.g. keyword "ab" stored as "AB" also matches a title holding "Ab".
            markKeywordRed(propertyViewHolder.mTvTitle, datum.getTitle().toUpperCase());
        } else {
            propertyViewHolder.mTvTitle.setText(datum.getTitle());
        }

        if (!TextUtils.isEmpty(datum.getSnapshoot_hithlight())) {
            // The snapshot text gets a fixed label prefix and is upper-cased before highlighting,
            // as on the other row types.
            markSubtitleRed(propertyViewHolder.mTvContent, "正文内容：" + datum.getSnapshoot_hithlight().toUpperCase(), false);
            propertyViewHolder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvContent.setVisibility(View.GONE);
        }
        // Read state only changes the title colour; it is set after the text, and a span colour
        // from highlighting is kept inside that text.
        if (datum.isIsRead()) {
            propertyViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_read_color));
        } else {
            propertyViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_unread_color));
        }

        if (!TextUtils.isEmpty(datum.getCityName())) {
            propertyViewHolder.mTvSource.setText(datum.getCityName());
            propertyViewHolder.mTvSource.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvSource.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datum.getTransactionTypeName())) {
            propertyViewHolder.mTvType.setText(datum.getTransactionTypeName());
            propertyViewHolder.mTvType.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvType.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(datum.getPublishTime())) {
            propertyViewHolder.mTvTime.setVisibility(View.VISIBLE);
            propertyViewHolder.mTvTime.setText(datum.getPublishTime());
        } else {
            propertyViewHolder.mTvTime.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the property row, the keyword check comes first here; with a null title
     * markKeywordRed receives null and just sets empty text.
     */
    private void showAuctionView(AuctionViewHolder auctionViewHolder, BiddingBean datum) {

        if (!TextUtils.isEmpty(keyword)) {
            // Null-safe upper-casing: toUpperCase is only called on a non-null title.
            markKeywordRed(auctionViewHolder.mTvTitle, datum.getTitle() == null ? null : datum.getTitle().toUpperCase());
        } else {
            auctionViewHolder.mTvTitle.setText(datum.getTitle());
        }

        if (datum.isIsRead()) {
            auctionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_read_color));
        } else {
            auctionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_unread_color));
        }

        if (!TextUtils.isEmpty(datum.getCityName())) {
            auctionViewHolder.mTvCity.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvCity.setText(datum.getCityName());
        } else {
            auctionViewHolder.mTvCity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datum.getPublishTime())) {
            auctionViewHolder.mTvTime.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvTime.setText(datum.getPublishTime());
        } else {
            auctionViewHolder.mTvTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datum.getSnapshoot_hithlight())) {
            markSubtitleRed(auctionViewHolder.mTvContent, "正文内容：" + datum.getSnapshoot_hithlight().toUpperCase(), false);
            auctionViewHolder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            auctionViewHolder.mTvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datum.getAuctionTypeName())) {
            auctionViewHolder.mTvType.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvType.setText(datum.getAuctionTypeName());
        } else {
            auctionViewHolder.mTvType.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the title as HTML with a red font tag around the keyword. With no keyword or no text
     * it sets the text unchanged, so a null sText gives an empty view.
     */
    private void markKeywordRed(TextView textView, String sText) {
        if (TextUtils.isEmpty(this.keyword) || TextUtils.isEmpty(sText)) {
            textView.setText(sText);
            return;
        }

        // Highlights only the first occurrence of the keyword
        if (sText.contains(keyword)) {
            StringBuilder builder = new StringBuilder(sText);
            // Example: keyword "AB" and sText "XABYAB" give start 1 and end 3, so the result is
            // "X<font color='#EC191B'>AB</font>YAB".
            int start = builder.indexOf(keyword);
            int end = start + keyword.length();
            builder.replace(start, end, "<font color='" + "#EC191B" + "'>" + keyword + "</font>");
            // Html.fromHtml parses the whole string, so any markup-like characters already in the
            // title are treated as HTML too.
            textView.setText(Html.fromHtml(builder.toString()));
        } else {
            textView.setText(sText);
        }
    }

    private void markKeywordRed(TextView textView, String sText, int index) {
    }

    /**
     * A null bean leaves the recycled row showing its previous content.
     */
    private void showPredictionView(PredictionViewHolder predictionViewHolder, BiddingBean datum) {
        if (datum == null) {
            return;
        }

        if (!TextUtils.isEmpty(datum.getCityName())) {
            predictionViewHolder.mTvCity.setText(datum.getCityName());
            predictionViewHolder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            predictionViewHolder.mTvCity.setVisibility(View.GONE);
        }

        if (datum.getPurchaseCount() > 0) {
            // Shows the bean's own keyword followed by the purchase count, e.g. keyword "K" and
            // count 3 give "K：3次"; a count of 0 or less hides the view.
            predictionViewHolder.mTvCount.setText(datum.getKeyword() + "：" + datum.getPurchaseCount() + "次");
            predictionViewHolder.mTvCount.setVisibility(View.VISIBLE);
        } else {
            predictionViewHolder.mTvCount.setVisibility(View.GONE);
        }

        if (datum.isIsRead()) {
            predictionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color
                    .text_read_color));
        } else {
            predictionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color
                    .text_unread_color));
        }
        // A missing prediction time shows "--" instead of hiding the view, so the time slot keeps
        // its place.
        if (!TextUtils.isEmpty(datum.getPredictionShowTime())) {
            predictionViewHolder.mTvTime.setText(datum.getPredictionShowTime());
        } else {
            predictionViewHolder.mTvTime.setText("--");
        }

        // The title text is set last, after its colour, through the shared subtitle highlighter
        // with isOnly false.
        markSubtitleRed(predictionViewHolder.mTvTitle, datum.getTitle(), false);
    }

    /**
     * City, publish time and phase are set without empty checks, so these views stay visible and
     * show empty text when the values are missing.
     */
    private void showProposedView(ProposedViewHolder proposedViewHolder, BiddingBean datum) {
        if (datum == null) {
            return;
        }

        markSubtitleRed(proposedViewHolder.mTvTitle, datum.getTitle(), false);

        proposedViewHolder.mTvCity.setText(datum.getCityName());
        proposedViewHolder.mTvPubTime.setText(datum.getPublishTime());
        proposedViewHolder.mTvPhase.setText(datum.getProjectPhaseName());

        if (!TextUtils.isEmpty(datum.getSnapshoot_hithlight())) {
            markSubtitleRed(proposedViewHolder.mTvContent, "正文内容：" + datum.getSnapshoot_hithlight().toUpperCase(), false);
            proposedViewHolder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            proposedViewHolder.mTvContent.setVisibility(View.GONE);
        }
        if (datum.isIsRead()) {
            proposedViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_read_color));
        } else {
            proposedViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_unread_color));
        }
    }

    /**
     * Chooses a highlighter: with isOnly true it calls showMarkText with the keyword list when
     * there is one, else the form without it. With isOnly false it prefers the keyword list, then
     * the single keyword if the content contains it, else plain text.
     */
    private void markSubtitleRed(TextView textView, String content, boolean isOnly) {
        if (isOnly) {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkText(context, textView, content, keyWordResults, 100);
            } else {
                BiddingListHelper.showMarkText(context, textView, content, 100);
            }
            return;
        } else {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkSubtitle(textView, content, keyWordResults);
            } else if (!TextUtils.isEmpty(keyword) && content.contains(keyword)) {
                BiddingListHelper.showMarkSubtitle(textView, content, keyword);
            } else {
                textView.setText(content);
            }
        }
    }

    /**
     * Binds the full bidding row; each block sets both its text and visibility because the row may
     * be recycled from another bean.
     */
    private void showBiddingView(ViewHolder viewHolder, BiddingBean biddingBean) {
        if (biddingBean == null) {
            return;
        }

        // The city text is set before the empty check, so a hidden city view still holds the new
        // value.
        viewHolder.mTvCity.setText(biddingBean.getCityName());
        if (!TextUtils.isEmpty(biddingBean.getCityName())) {
            viewHolder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvCity.setVisibility(View.GONE);
        }

        viewHolder.mTvPubTime.setText(biddingBean.getPublishTime());

        if (!StringUtils.isEmpty(biddingBean.getProcessTypeName())) {
            viewHolder.mTvProcess.setVisibility(View.VISIBLE);
            viewHolder.mTvProcess.setText(biddingBean.getProcessTypeName());
        } else {
            viewHolder.mTvProcess.setVisibility(View.GONE);
        }
        // Any appendix flag other than 0 shows the annex marker.
        if (biddingBean.getAppendixFileFlag() == 0) {
            viewHolder.mTvBiddingAnnex.setVisibility(View.GONE);
        } else {
            viewHolder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            markSubtitleRed(viewHolder.mTvBiddingContent, "正文内容：" + biddingBean.getSnapshoot_hithlight().toUpperCase(), false);
            viewHolder.mTvBiddingContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingContent.setVisibility(View.GONE);
        }

        // Called with the process type id whether or not the process view was hidden above.
        BiddingListHelper.showMarkText(viewHolder.mTvProcess, biddingBean.getProcessTypeId());

        // The win price takes precedence over the budget: with both present only the win price is
        // shown, and with neither the money view is hidden.
        if (!TextUtils.isEmpty(biddingBean.getWinPriceStr())) {
            viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            viewHolder.mTvMoney.setText(biddingBean.getWinPriceStr());
        } else {
            if (!TextUtils.isEmpty(biddingBean.getProjectBudgetStr())) {
                viewHolder.mTvMoney.setVisibility(View.VISIBLE);
                viewHolder.mTvMoney.setText(biddingBean.getProjectBudgetStr());
            } else {
                viewHolder.mTvMoney.setVisibility(View.GONE);
            }
        }

        // Only the bidding title passes the bean's own flag as isOnly, which switches
        // markSubtitleRed to the showMarkText path.
        markSubtitleRed(viewHolder.mTvTitle, biddingBean.getTitle(), biddingBean.isOnlyOneFlag());

        if (biddingBean.isIsRead()) {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_read_color));
        } else {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_unread_color));
        }

        if (!TextUtils.isEmpty(biddingBean.getOverTimeSignStr())) {
            // The deadline value is wrapped in a font colour tag after a fixed label, and the
            // whole string is parsed as HTML.
            viewHolder.mTvBiddingOpen.setText(Html.fromHtml("截止时间：<font color='#333333'>" +
                    biddingBean.getOverTimeSignStr() + "</font>"));
            viewHolder.mTvBiddingOpen.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingOpen.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(biddingBean.getExt_tender())) {
            // The tendering unit links to a details page when it has a guid or the bean allows
            // lookup by name; otherwise it is shown in grey and not clickable.
            if (!TextUtils.isEmpty(biddingBean.getTenderGuid())||biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#0284FF'>" + biddingBean
                        .getExt_tender() + "</font>"));
                viewHolder.mTvBiddingEnterprise.setClickable(true);
                viewHolder.mTvBiddingEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anonymous listener captures this bean, so it opens the details for
                        // the bean bound at the time of the call.
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_ALL);
                    }
                });
            } else {
                // A recycled row may still carry a listener from an earlier bean; making the view
                // non-clickable stops that listener from being called on tap.
                viewHolder.mTvBiddingEnterprise.setClickable(false);
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#888888'>" + biddingBean
                        .getExt_tender() + "</font>"));
            }
            viewHolder.mTvBiddingEnterprise.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingEnterprise.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(biddingBean.getExt_winCompany())) {
            // Same rule as the tendering unit, but the click opens the details with
            // CompanyListSource.MODE_BIDDING.
            if (!TextUtils.isEmpty(biddingBean.getWinCompanyGuid())||biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#0284FF'>" + biddingBean
                        .getExt_winCompany() + "</font>"));
                viewHolder.mTvBiddingWinner.setClickable(true);
                viewHolder.mTvBiddingWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_BIDDING);
                    }
                });
            } else {
                viewHolder.mTvBiddingWinner.setClickable(false);
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#888888'>" + biddingBean
                        .getExt_winCompany() + "</font>"));
            }
            viewHolder.mTvBiddingWinner.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingWinner.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(biddingBean.getExt_agency())) {
            // Same rule again for the agency; its click uses CompanyListSource.MODE_WINNING.
            if (!TextUtils.isEmpty(biddingBean.getAgencyGuid())||biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#0284FF'>" + biddingBean
                        .getExt_agency() + "</font>"));
                viewHolder.mTvBiddingAgency.setClickable(true);
                viewHolder.mTvBiddingAgency.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_WINNING);
                    }
                });
            } else {
                viewHolder.mTvBiddingAgency.setClickable(false);
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#888888'>" + biddingBean
                        .getExt_agency() + "</font>"));
            }
            viewHolder.mTvBiddingAgency.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingAgency.setVisibility(View.GONE);
        }

        // The contacts block appears only with at least one contact type; the "more" label shows
        // when there are two or more, e.g. 3 gives "更多3" visible and 1 hides it.
        if (biddingBean.getContactTelTypeNum() > 0) {

            viewHolder.mTvBiddingContacts.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" +
                    biddingBean.getContactTel() + "</font>"));
            viewHolder.tvContactsMore.setText("更多" + biddingBean.getContactTelTypeNum());
            viewHolder.tvContactsMore.setVisibility(biddingBean.getContactTelTypeNum() > 1 ? View.VISIBLE : View.GONE);

            viewHolder.mTvBiddingContacts.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBiddingContacts.setVisibility(View.GONE);
        }


        // The candidate block shows the first candidate and the total count in the "等N家" text,
        // e.g. a count of 4 renders 4 in the orange font.
        if (biddingBean.getWinCandidateCount() > 0) {
            viewHolder.mTvBiddingCandidate.setText(Html.fromHtml("中标候选人：<font color='#0283FF'>" +
                    biddingBean.getWinCandidateFirst() + "</font>", Html.FROM_HTML_MODE_LEGACY));
            viewHolder.tvCandidateMore.setText(Html.fromHtml("等<font color='#FF550E'>" +
                    biddingBean.getWinCandidateCount() + "</font>家", Html.FROM_HTML_MODE_LEGACY));
            viewHolder.mTvBiddingCandidate.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingCandidate.setVisibility(View.VISIBLE);

            // The click opens CompanyBiddingActivity with the first candidate's guid as an extra
            // keyed by that activity's simple class name.
            if (!TextUtils.isEmpty(biddingBean.getWinCandidateFirstGuid())) {
                viewHolder.layoutBiddingCandidate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, CompanyBiddingActivity.class)
                                .putExtra(CompanyBiddingActivity.class.getSimpleName(),
                                        biddingBean.getWinCandidateFirstGuid()));
                    }
                });
            } else {
                // Clearing the listener keeps a recycled row from opening the previous bean's
                // candidate.
                viewHolder.layoutBiddingCandidate.setOnClickListener(null);
            }
        } else {
            viewHolder.layoutBiddingCandidate.setVisibility(View.GONE);
        }

        // With showType 1 the summary repeats the snapshot highlight already shown in the content
        // view; any other showType hides it.
        if (1 == showType) {

            if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
                markSubtitleRed(viewHolder.mTvBiddingSummary, "正文内容：" + biddingBean.getSnapshoot_hithlight().toUpperCase(), false);
                viewHolder.mTvBiddingSummary.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBiddingSummary.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTvBiddingSummary.setVisibility(View.GONE);
        }


        // The opposite of the summary rule: the details block is hidden for showType 1 and visible
        // for every other value.
        viewHolder.layoutBiddingDetails.setVisibility(1 == showType ? View.GONE : View.VISIBLE);

    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Setting the list does not redraw; call notifyDataSetChanged or push data afterwards for rows
     * to pick it up.
     */
    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    public void setOnPositionListener(PositionListener mOnPositionListener) {
        this.mOnPositionListener = mOnPositionListener;
    }

    /**
     * 设置关键词
     *
     * @param key
     */
    public void setKeyword(String key) {
        // A null or empty key is ignored and the previous keyword stays, so this setter cannot
        // clear it. Example: " abc " is stored as "ABC".
        if (!TextUtils.isEmpty(key)) {
            this.keyword = key.trim().toUpperCase();
        }
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public List<BiddingBean> getData() {
        // Returns the adapter's own list, not a copy; changing it directly does not refresh the
        // list until notifyDataSetChanged is called.
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> datas, boolean isRefresh) {
        // A refresh replaces the rows and anything else appends, e.g. 20 rows plus a page of 10
        // gives 30. A null or empty page leaves the rows unchanged but still triggers a redraw, so
        // a refresh with no data empties the list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mOnStartClickListener = listener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Holds the views of the bidding layout, looked up once when the row is inflated and reused on
     * every later bind.
     */
    public static class ViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvMoney;
        public TextView mTvProcess;
        public TextView mTvBiddingEnterprise;
        public TextView mTvBiddingOpen;
        public TextView mTvBiddingAgency;
        public TextView mTvBiddingContent;
        public TextView mTvBiddingSummary;
        public TextView mTvBiddingWinner;
        public TextView mTvBiddingAnnex;
        public TextView mTvBiddingContacts;
        public TextView tvContactsMore;
        public View layoutBiddingContacts;
        public View layoutBiddingDetails;
        public TextView mTvBiddingCandidate;
        public TextView tvCandidateMore;
        public View layoutBiddingCandidate;

        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.item_bidding_city);
            mTvTitle = (TextView) view.findViewById(R.id.item_bidding_title);
            mTvPubTime = (TextView) view.findViewById(R.id.item_bidding_pub_time);
            mTvMoney = (TextView) view.findViewById(R.id.item_bidding_money);
            mTvProcess = (TextView) view.findViewById(R.id.item_bidding_process);
            mTvBiddingEnterprise = (TextView) view.findViewById(R.id.item_bidding_enterprise);
            mTvBiddingOpen = (TextView) view.findViewById(R.id.item_bidding_open);
            mTvBiddingAgency = (TextView) view.findViewById(R.id.item_bidding_agency);
            mTvBiddingContent = (TextView) view.findViewById(R.id.item_bidding_content);
            mTvBiddingSummary = (TextView) view.findViewById(R.id.item_bidding_summary);
            mTvBiddingWinner = (TextView) view.findViewById(R.id.item_bidding_winner);
            mTvBiddingAnnex = (TextView) view.findViewById(R.id.item_bidding_annex);
            mTvBiddingContacts = (TextView) view.findViewById(R.id.item_bidding_contacts);
            // These lookups have no cast because the generic findViewById infers the field's type.
            tvContactsMore = view.findViewById(R.id.tv_bidding_contacts_more);
            layoutBiddingContacts = view.findViewById(R.id.layout_bidding_contacts);
            layoutBiddingDetails = view.findViewById(R.id.layout_item_bidding_details);
            mTvBiddingCandidate = (TextView) view.findViewById(R.id.item_bidding_candidate);
            tvCandidateMore = view.findViewById(R.id.tv_bidding_candidate_more);
            layoutBiddingCandidate = view.findViewById(R.id.layout_bidding_candidate);
        }
    }

    /**
     * Holds the views of the proposed layout; the content view is found by an id with the bidding
     * prefix, so that id must exist in item_proposed_info.
     */
    public static class ProposedViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvPhase;
        public TextView mTvContent;


        public ProposedViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.item_proposed_city);
            mTvTitle = (TextView) view.findViewById(R.id.item_proposed_title);
            mTvPubTime = (TextView) view.findViewById(R.id.item_proposed_pub_time);
            mTvPhase = (TextView) view.findViewById(R.id.item_proposed_phase);
            mTvContent = (TextView) view.findViewById(R.id.item_bidding_content);
        }
    }

    /**
     * Holds the four views of the prediction layout, found by ids with no layout prefix.
     */
    public static class PredictionViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        public TextView mTvCount;
        public TextView mTvTime;

        public PredictionViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.item_prediction_title);
            mTvCity = (TextView) view.findViewById(R.id.item_city);
            mTvCount = (TextView) view.findViewById(R.id.item_count);
            mTvTime = (TextView) view.findViewById(R.id.item_time);
        }
    }

    /**
     * Holds the views of the auction layout; showAuctionView fills all of them except mTvMoney.
     */
    public static class AuctionViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvTime;
        public TextView mTvType;
        public TextView mTvContent;
        public TextView mTvMoney;

        public AuctionViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.item_auction_city);
            mTvTitle = (TextView) view.findViewById(R.id.item_auction_title);
            mTvTime = (TextView) view.findViewById(R.id.item_auction_time);
            mTvType = (TextView) view.findViewById(R.id.item_auction_type);
            mTvContent = (TextView) view.findViewById(R.id.item_auction_content);
            mTvMoney = (TextView) view.findViewById(R.id.item_auction_money);
        }
    }

    /**
     * Holds the views of the property layout; mTvSource shows the city name.
     */
    public static class PropertyViewHolder {
        public TextView mTvTitle;
        public TextView mTvSource;
        public TextView mTvTime;
        public TextView mTvType;
        public TextView mTvContent;

        public PropertyViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.item_property_title);
            mTvSource = (TextView) view.findViewById(R.id.item_property_source);
            mTvTime = (TextView) view.findViewById(R.id.item_property_time);
            mTvType = (TextView) view.findViewById(R.id.item_property_type);
            mTvContent = (TextView) view.findViewById(R.id.item_property_content);
        }
    }
}
