/*
 * Turns a list of BiddingBean records into ListView rows, picking one of five row layouts from
 * each bean's data type and filling a matching view holder. Rows arrive through notifyDataChanged,
 * which appends to or replaces the backing list. getView then selects the type, inflates or reuses
 * a row and hands it to the show method for that layout. The fields keyword, keyWordResults,
 * isPreview and showType are shared by all rows and are read at bind time, so their setters affect
 * rows bound afterwards. cancelOrAttention sends a follow or unfollow request, then updates one
 * bean, its icon button and any EventBus listeners.
 */
package cn.jalmerel.bidding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bidding.api.ApiRequest;
import app.datasource.CompanyListSource;
import app.net.callback2.BaseStringCallback;
import app.util.ActivityStackManager;
import app.util.DetailsNavigator;
import app.util.LogUtil;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the ListView's BaseAdapter and as the shizhefei IDataAdapter that the MVC helper
 * feeds pages of beans into.
 */
public class SubscribeAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    /**
     * The five type codes must stay within 0..4, because BaseAdapter requires getItemViewType to
     * return a value below getViewTypeCount.
     */
    private final static int BIDDING_TYPE_CODE = 0;
    private final static int PROPOSED_TYPE_CODE = 1;
    private final static int PREDICTION_TYPE_CODE = 2;
    private final static int AUCTION_TYPE_CODE = 3;
    private final static int PROPERTY_TYPE_CODE = 4;
    /**
     * Backing list for every row. The shown code only clears and appends to it and never replaces
     * it, so getData hands out this same list.
     */
    private List<BiddingBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * When true, no row shows the unread dot, whatever the bean's read flag.
     */
    private boolean isPreview = false;
    /**
     * Taken from the top of the activity stack on each cancelOrAttention call and used by that
     * request's callback for dialogs and toasts.
     */
    private BaseActivity currentActivity;
    /**
     * Single highlight term. markSubtitleRed uses it only when keyWordResults is null or empty.
     */
    private String keyword;
    /**
     * Only the value 1 hides the bidding row's details block; every other value shows it.
     */
    private int showType = 1;
    /**
     * A list of highlight terms that takes precedence over keyword in markSubtitleRed.
     */
    private List<String> keyWordResults;
    private String subscribeKeyWord;//订阅中的关键词

    /**
     * The context is used for inflating rows, reading colors, opening detail screens and starting
     * activities.
     */
    public SubscribeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> datas, boolean reload) {
        if (reload) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        LogUtil.logError("size-------------->" + mDatas.size());
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public BiddingBean getItem(int position) {
        // Reads straight from the list, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas != null && mDatas.size() > position) {
            if (mDatas.get(position).getDataType() == 40) {
                return PROPOSED_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 41) {
                return PREDICTION_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 44) {
                return AUCTION_TYPE_CODE;
            } else if (mDatas.get(position).getDataType() == 43) {
                return PROPERTY_TYPE_CODE;
            }

        }

        return BIDDING_TYPE_CODE;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        // The type is computed before the bean is fetched. Both must agree, because the type
        // chooses which holder class the recycled row's tag is cast to.
        final int type = getItemViewType(position);
        final BiddingBean biddingBean = mDatas.get(position);
        switch (type) {
            case BIDDING_TYPE_CODE:
                ViewHolder viewHolder;
                // ListView passes back a convertView only from the pool of the same view type, so
                // a non-null view here already carries a ViewHolder tag.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.bidding_list_item, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);

                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                // Binding runs for new and reused rows alike, which is why each show method sets
                // every visibility in both directions.
                showBiddingView(viewHolder, biddingBean);
                break;
            case PROPOSED_TYPE_CODE:
                ProposedViewHolder proposedViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.proposed_list_item, null);
                    proposedViewHolder = new ProposedViewHolder(view);
                    view.setTag(proposedViewHolder);

                } else {
                    proposedViewHolder = (ProposedViewHolder) view.getTag();
                }
                showProposedView(proposedViewHolder, biddingBean);
                break;
            case PREDICTION_TYPE_CODE:
                PredictionViewHolder predictionViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.prediction_list_item, null);
                    predictionViewHolder = new PredictionViewHolder(view);
                    view.setTag(predictionViewHolder);

                } else {
                    predictionViewHolder = (PredictionViewHolder) view.getTag();
                }
                showPredictionView(predictionViewHolder, biddingBean);
                break;
            case AUCTION_TYPE_CODE:
                AuctionViewHolder auctionViewHolder;

                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.auction_list_item, null);
                    auctionViewHolder = new AuctionViewHolder(view);
                    view.setTag(auctionViewHolder);

                } else {
                    auctionViewHolder = (AuctionViewHolder) view.getTag();
                }
                showAuctionView(auctionViewHolder, biddingBean);
                break;
            case PROPERTY_TYPE_CODE:
                PropertyViewHolder propertyViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.property_list_item, null);
                    propertyViewHolder = new PropertyViewHolder(view);
                    view.setTag(propertyViewHolder);

                } else {
                    propertyViewHolder = (PropertyViewHolder) view.getTag();
                }
                showPropertyView(propertyViewHolder, biddingBean);
                break;
        }

        // The five cases cover every value getItemViewType can return, so the view returned is
        // never left null.
        return view;
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(keyword)) {
            if (title.contains(keyword)) {
                builder.setSpan(redSpan, title.indexOf(keyword), title
                        .indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @SuppressLint("SetTextI18n")
    private void showBiddingView(ViewHolder viewHolder, final BiddingBean biddingBean) {
        viewHolder.mTvPubTime.setText(biddingBean.getPublishTime());
        // The title is uppercased before highlighting, so keyword matching in markSubtitleRed
        // compares against uppercase text. A null title shows as empty, for every view type.
        markSubtitleRed(viewHolder.mTvTitle,biddingBean.getTitle() == null ? "" : biddingBean.getTitle().toUpperCase());
        if (!StringUtils.isEmpty(biddingBean.getCityName())) {
            viewHolder.mTvCity.setVisibility(View.VISIBLE);
            viewHolder.mTvCity.setText(biddingBean.getCityName());
        } else {
            viewHolder.mTvCity.setVisibility(View.GONE);
        }
        // Only a flag of 0 hides the attachment marker; any other value shows it.
        if (biddingBean.getAppendixFileFlag() == 0) {
            viewHolder.mTvBiddingAnnex.setVisibility(View.GONE);
        } else {
            viewHolder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(biddingBean.getProcessTypeName())) {
            viewHolder.mTvProcess.setVisibility(View.VISIBLE);
            viewHolder.mTvProcess.setText(biddingBean.getProcessTypeName());
        } else {
            // mTvProcess.GONE is the static View.GONE reached through the instance, so it is the
            // same value as in the other branches.
            viewHolder.mTvProcess.setVisibility(viewHolder.mTvProcess.GONE);
        }
        //tag标签显示
        BiddingListHelper.showMarkText(viewHolder.mTvProcess,biddingBean.getProcessTypeId());
        // A winning price is preferred over the budget. For example, an empty win price with a
        // budget string shows the budget, and the money view is hidden only when both are empty.
        if (!TextUtils.isEmpty(biddingBean.getWinPriceStr())) {
            viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            viewHolder.mTvMoney.setText(biddingBean.getWinPriceStr());
        } else if (!TextUtils.isEmpty(biddingBean.getProjectBudgetStr())) {
            viewHolder.mTvMoney.setVisibility(View.VISIBLE);
            viewHolder.mTvMoney.setText(biddingBean.getProjectBudgetStr());
        } else {
            viewHolder.mTvMoney.setVisibility(View.GONE);
        }

        // In the bidding, property and auction rows the title color depends on browse count: above
        // 0 gives red_80947, 0 or less gives black_33.
        if (biddingBean.getBrowseCount() > 0) {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_80947));
        } else {
            viewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }


        // The unread dot appears only for a bean not yet read while the adapter is outside preview
        // mode.
        if (!biddingBean.isIsRead() && !isPreview) {
            viewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ViewReadIcon.setVisibility(View.GONE);
        }
        // The body snippet gets a label prefix, is uppercased and goes through the same
        // highlighter as the title, so keyword matches are found in it too.
        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            markSubtitleRed(viewHolder.mTvBiddingContent,"正文内容："+biddingBean.getSnapshoot_hithlight().toUpperCase());
            viewHolder.mTvBiddingContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingContent.setVisibility(View.GONE);
        }


        // The label is plain and the value is wrapped in a font tag, so Html.fromHtml renders only
        // the value in the darker color.
        if (!TextUtils.isEmpty(biddingBean.getOverTimeSignStr())) {
            viewHolder.mTvBiddingOpen.setText(Html.fromHtml("截止时间：<font color='#333333'>" + biddingBean.getOverTimeSignStr() + "</font>"));
            viewHolder.mTvBiddingOpen.setVisibility(View.VISIBLE);

        } else {
            viewHolder.mTvBiddingOpen.setVisibility(View.GONE);
        }
        // The tender unit is shown gray and not clickable when it has no GUID and cannot be looked
        // up by name. Otherwise it is blue and opens the details screen with
        // CompanyListSource.MODE_ALL.
        if (!TextUtils.isEmpty(biddingBean.getExt_tender())) {
            if (TextUtils.isEmpty(biddingBean.getTenderGuid()) && !biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingEnterprise.setClickable(false);
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#888888'>" + biddingBean.getExt_tender() + "</font>"));
            } else {
                viewHolder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：<font color='#0284FF'>" + biddingBean.getExt_tender() + "</font>"));
                viewHolder.mTvBiddingEnterprise.setClickable(true);
                viewHolder.mTvBiddingEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_ALL);
                    }
                });
            }
            viewHolder.mTvBiddingEnterprise.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingEnterprise.setVisibility(View.GONE);
        }


        // Same gray or blue rule as the tender unit, keyed on the winning company GUID, opening
        // details with MODE_BIDDING.
        if (!TextUtils.isEmpty(biddingBean.getExt_winCompany())) {

            if (TextUtils.isEmpty(biddingBean.getWinCompanyGuid()) && !biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingWinner.setClickable(false);
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#888888'>" + biddingBean.getExt_winCompany() + "</font>"));
            } else {
                viewHolder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：<font color='#0284FF'>" + biddingBean.getExt_winCompany() + "</font>"));
                viewHolder.mTvBiddingWinner.setClickable(true);
                viewHolder.mTvBiddingWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_BIDDING);
                    }
                });
            }
            viewHolder.mTvBiddingWinner.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingWinner.setVisibility(View.GONE);
        }


        // Same gray or blue rule keyed on the agency GUID, opening details with MODE_WINNING.
        if (!TextUtils.isEmpty(biddingBean.getExt_agency())) {

            if (TextUtils.isEmpty(biddingBean.getAgencyGuid()) && !biddingBean.isGoToEntByName()) {
                viewHolder.mTvBiddingAgency.setClickable(false);
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#888888'>" + biddingBean.getExt_agency() + "</font>"));
            } else {
                viewHolder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：<font color='#0284FF'>" + biddingBean.getExt_agency() + "</font>"));
                viewHolder.mTvBiddingAgency.setClickable(true);
                viewHolder.mTvBiddingAgency.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_WINNING);
                    }
                });
            }
            viewHolder.mTvBiddingAgency.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvBiddingAgency.setVisibility(View.GONE);
        }
        // The first contact is shown with a count suffix, and the suffix view appears only when
        // there is more than one contact. For example, a count of 3 shows the suffix with 3, and a
        // count of 1 hides it.
        if (biddingBean.getContactTelTypeNum() > 0) {
            viewHolder.mTvBiddingContacts.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" + biddingBean.getContactTel() + "</font>"));
            viewHolder.tvContactsMore.setText("更多" + biddingBean.getContactTelTypeNum());
            viewHolder.tvContactsMore.setVisibility(biddingBean.getContactTelTypeNum() > 1 ? View.VISIBLE : View.GONE);
            viewHolder.mTvBiddingContacts.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingContacts.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBiddingContacts.setVisibility(View.GONE);
        }
        // Html.fromHtml(String, int) with flags 0 is FROM_HTML_MODE_LEGACY. The first candidate is
        // shown in blue and the total count in orange.
        if (biddingBean.getWinCandidateCount() > 0) {
            viewHolder.mTvBiddingCandidate.setText(Html.fromHtml("中标候选人：<font color='#0283FF'>"
                    + biddingBean.getWinCandidateFirst() + "</font>", 0));
            viewHolder.tvCandidateMore.setText(Html.fromHtml("等<font color='#FF550E'>"
                    + biddingBean.getWinCandidateCount() + "</font>家", 0));
            viewHolder.mTvBiddingCandidate.setVisibility(View.VISIBLE);
            viewHolder.layoutBiddingCandidate.setVisibility(View.VISIBLE);
            // A first candidate with a GUID makes the whole candidate block open
            // CompanyBiddingActivity, passing the GUID under an extra keyed by that activity's
            // simple class name.
            if (!TextUtils.isEmpty(biddingBean.getWinCandidateFirstGuid())) {
                viewHolder.layoutBiddingCandidate.setOnClickListener(v -> context.startActivity(new Intent(context, CompanyBiddingActivity.class)
                        .putExtra(CompanyBiddingActivity.class.getSimpleName(), biddingBean.getWinCandidateFirstGuid())));
            } else {
                // The listener is cleared so a reused row does not keep a previous bean's click
                // target.
                viewHolder.layoutBiddingCandidate.setOnClickListener(null);
                viewHolder.layoutBiddingCandidate.setClickable(false);
            }
        } else {
            viewHolder.layoutBiddingCandidate.setVisibility(View.GONE);
        }
        // 更多详情
        viewHolder.layoutDetails.setVisibility(showType == 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * 属性查询结果显示
     */
    private void showPropertyView(PropertyViewHolder propertyViewHolder, BiddingBean biddingBean) {
        // Binds the property row: highlighted title, unread dot, optional body snippet, city in
        // the source view, transaction type and publish time, each hidden when empty.
        markSubtitleRed(propertyViewHolder.mTvTitle,biddingBean.getTitle() == null ? "" : biddingBean.getTitle().toUpperCase());
        if (biddingBean.isIsRead() || isPreview) {
            propertyViewHolder.ViewReadIcon.setVisibility(View.GONE);

        } else {
            propertyViewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            markSubtitleRed(propertyViewHolder.mTvContent,"正文内容："+biddingBean.getSnapshoot_hithlight().toUpperCase());
            propertyViewHolder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvContent.setVisibility(View.GONE);
        }
        //显示已读

        if (biddingBean.getBrowseCount() > 0) {
            propertyViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_80947));
        } else {
            propertyViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }

        if (!TextUtils.isEmpty(biddingBean.getCityName())) {
            propertyViewHolder.mTvSource.setText(biddingBean.getCityName());
            propertyViewHolder.mTvSource.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvSource.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getTransactionTypeName())) {

            propertyViewHolder.mTvType.setText(biddingBean.getTransactionTypeName());
            propertyViewHolder.mTvType.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.mTvType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getPublishTime())) {
            propertyViewHolder.mTvTime.setVisibility(View.VISIBLE);
            propertyViewHolder.mTvTime.setText(biddingBean.getPublishTime());
        } else {
            propertyViewHolder.mTvTime.setVisibility(View.GONE);
        }

    }

    /**
     * Builds HTML with red font tags and does not use the span helpers. A comma-separated keyword
     * highlights each key's first occurrence in order. A single keyword is built into words from
     * its pieces. An empty keyword sets the title unchanged, and a non-empty keyword with an empty
     * title leaves the view untouched.
     */
    private void markKeywordRed(TextView tvTitle, String title, int position) {
        if (TextUtils.isEmpty(keyword)) {
            tvTitle.setText(title);

        } else if (!TextUtils.isEmpty(title)) {
            // Only more than one part after splitting on commas takes the multi-key path. A
            // keyword without commas, or one whose split leaves a single part, goes to the
            // word-building branch.
            String[] keys = keyword.split(",");
            if (keys.length > 1) {
                StringBuilder sb = new StringBuilder(title);
                for (int i = 0; i < keys.length; i++) {
                    // Each key is searched in the builder after earlier keys have been wrapped, so
                    // later searches see the inserted tags as well as the title text.
                    if (sb.toString().contains(keys[i])) {
                        int start = sb.indexOf(keys[i]);
                        sb.replace(start, start + keys[i].length(), "<font color='#EC191B'>" + keys[i] + "</font>");
                    }
                }
                tvTitle.setText(Html.fromHtml(sb.toString()));
            } else if (!TextUtils.isEmpty(keyword)) {
                StringBuilder sb = new StringBuilder(title);
                // Word building starts from the pieces StringUtils.splitByLength returns for
                // length 1.
                List<String> subKeys = StringUtils.splitByLength(keyword, 1);
                for (int i = 0; i < subKeys.size(); i++) {
                    //组词
                    StringBuilder sc = new StringBuilder(subKeys.get(i));
                    // Appends any later piece whose join with the current word still appears in
                    // the title, not only the next piece. For example, with pieces A, B and C and
                    // a title containing "AC" but not "AB", the word becomes "AC". Setting i to j
                    // makes the outer loop skip the pieces already used.
                    for (int j = i + 1; j < subKeys.size(); j++) {
                        if (title.contains(sc.toString() + subKeys.get(j))) {
                            // The pattern matches any string containing at least one of the listed
                            // punctuation characters, so such pieces are never joined into a word.
                            if (!subKeys.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                                sc.append(subKeys.get(j));
                                i = j;
                            }
                        }
                    }
                    // A word containing that punctuation is skipped rather than highlighted.
                    if (sc.toString().matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                        continue;
                    }
                    // A multi-character keyword highlights only joined words of two or more
                    // characters, and a one-character keyword highlights only its single
                    // character. For example, with keyword "AB" and title "A-B", "AB" is never
                    // found, so the word "A" has length 1 against a keyword length of 2 and
                    // nothing is colored.
                    if (sc.length() > 1 && keyword.length() > 1 || sc.length() == 1 && keyword.length() == 1) {
                        // replaceAll wraps every occurrence of the word, not just the first.
                        String str = sb.toString().replaceAll(sc.toString(), "<font color='#EC191B'>" + sc.toString() + "</font>");
                        sb = new StringBuilder(str);
                    }
                }
                tvTitle.setText(Html.fromHtml(sb.toString()));
            }

        }

    }

    /**
     * Checks in order: a non-empty keyWordResults list, then a keyword present in the title, then
     * plain text. The contains test is case-sensitive, and callers pass uppercased titles, so a
     * keyword with lowercase letters falls to plain text. The title must be non-null, which is why
     * callers turn a null title into an empty string.
     */
    private void markSubtitleRed(TextView tvTitle, String title) {
        if (keyWordResults != null && keyWordResults.size() > 0) {
            BiddingListHelper.showMarkSubtitle(tvTitle,title,keyWordResults);
        } else if (!TextUtils.isEmpty(keyword) && title.contains(keyword)) {
            BiddingListHelper.showMarkSubtitle(tvTitle,title,keyword);
        }else {
            tvTitle.setText(title);
        }
    }

    /**
     * 预告项目
     */
    private void showProposedView(ProposedViewHolder proposedViewHolder, BiddingBean biddingBean) {
        // Returns before touching the holder, so a null bean leaves the recycled row's old content
        // in place.
        if (biddingBean == null) {
            return;
        }
        markSubtitleRed(proposedViewHolder.mTvTitle,biddingBean.getTitle() == null ? "" : biddingBean.getTitle().toUpperCase());
        if (biddingBean.isIsRead() || isPreview) {
            proposedViewHolder.ViewReadIcon.setVisibility(View.GONE);

        } else {
            proposedViewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
        }

        // City, time and phase are set without empty checks, so a null value just shows blank
        // text.
        proposedViewHolder.mTvCity.setText(biddingBean.getCityName());
        proposedViewHolder.mTvPubTime.setText(biddingBean.getPublishTime());
        proposedViewHolder.mTvPhase.setText(biddingBean.getProjectPhaseName());
        // Proposed and prediction rows color the title by the read flag, not by browse count as
        // the other layouts do.
        if (biddingBean.isIsRead()) {
            proposedViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_80947));
        } else {
            proposedViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }

    }

    /**
     * 采购意向显示
     */
    private void showPredictionView(PredictionViewHolder predictionViewHolder, BiddingBean biddingBean) {
        // Same null guard as the proposed row: the recycled row keeps its previous content.
        if (biddingBean == null) {
            return;
        }

        if (biddingBean.isIsRead() || isPreview) {
            predictionViewHolder.ViewReadIcon.setVisibility(View.GONE);

        } else {
            predictionViewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(biddingBean.getCityName())) {
            predictionViewHolder.mTvCity.setText(biddingBean.getCityName());
            predictionViewHolder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            predictionViewHolder.mTvCity.setVisibility(View.GONE);
        }
        // For example, a purchase count of 3 with bean keyword K shows "K：3次". A count of 0 or
        // less hides the view.
        if (biddingBean.getPurchaseCount() > 0) {
            predictionViewHolder.mTvCount.setText(biddingBean.getKeyword() + "：" + biddingBean.getPurchaseCount() + "次");
            predictionViewHolder.mTvCount.setVisibility(View.VISIBLE);
        } else {
            predictionViewHolder.mTvCount.setVisibility(View.GONE);
        }
        if (biddingBean.isIsRead()) {
            predictionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_80947));
        } else {
            predictionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }
        // An empty prediction time shows "--" instead of hiding the view, so the row layout stays
        // the same.
        if (!TextUtils.isEmpty(biddingBean.getPredictionShowTime())) {
            predictionViewHolder.mTvTime.setText(biddingBean.getPredictionShowTime());
        } else {
            predictionViewHolder.mTvTime.setText("--");
        }

        // The title is highlighted last. markSubtitleRed only sets text, so the color set above
        // stays.
        markSubtitleRed(predictionViewHolder.mTvTitle,biddingBean.getTitle() == null ? "" : biddingBean.getTitle().toUpperCase());
    }

    /**
     * 拍卖
     */
    private void showAuctionView(AuctionViewHolder auctionViewHolder, BiddingBean biddingBean) {
        // Binds the auction row: highlighted title, unread dot, color by browse count, then city,
        // time, body snippet and auction type, each hidden when empty.
        markSubtitleRed(auctionViewHolder.mTvTitle,biddingBean.getTitle() == null ? "" : biddingBean.getTitle().toUpperCase());
        if (biddingBean.isIsRead() || isPreview) {
            auctionViewHolder.ViewReadIcon.setVisibility(View.GONE);

        } else {
            auctionViewHolder.ViewReadIcon.setVisibility(View.VISIBLE);
        }

        if (biddingBean.getBrowseCount() > 0) {
            auctionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.red_80947));
        } else {
            auctionViewHolder.mTvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }

        if (!TextUtils.isEmpty(biddingBean.getCityName())) {

            auctionViewHolder.mTvCity.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvCity.setText(biddingBean.getCityName());
        } else {
            auctionViewHolder.mTvCity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getPublishTime())) {
            auctionViewHolder.mTvTime.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvTime.setText(biddingBean.getPublishTime());
        } else {
            auctionViewHolder.mTvTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            markSubtitleRed(auctionViewHolder.mTvContent,"正文内容："+biddingBean.getSnapshoot_hithlight().toUpperCase());
            auctionViewHolder.mTvContent.setVisibility(View.VISIBLE);
        } else {
            auctionViewHolder.mTvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getAuctionTypeName())) {

            auctionViewHolder.mTvType.setVisibility(View.VISIBLE);
            auctionViewHolder.mTvType.setText(biddingBean.getAuctionTypeName());
        } else {
            auctionViewHolder.mTvType.setVisibility(View.GONE);
        }


    }

    /**
     * Takes effect when rows are next bound by getView. It also changes what getQueryKeyword
     * returns.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;


    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 预览模式下不显示未读标记
     */
    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    /**
     * 列表类型,和控制正文是否展开
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Holds the bidding row's views, looked up once at inflation so reused rows skip findViewById.
     * It is stored as the row's tag.
     */
    public static class ViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvSubtitle;
        public TextView mTvProcess;
        public TextView mTvMoney;
        public View llBidding, ViewReadIcon;
        public TextView mTvBiddingEnterprise, mTvBiddingOpen, mTvBiddingAgency,
                mTvBiddingContent, mTvBiddingWinner, mTvBiddingAnnex, mTvBiddingContacts, tvContactsMore;
        public TextView mTvBiddingCandidate, tvCandidateMore;
        public View layoutBiddingContacts, layoutDetails, layoutBiddingCandidate;

        /**
         * Each id must exist in bidding_list_item. A missing id leaves the field null and fails
         * only when that view is bound.
         */
        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.bidding_tv_city);
            mTvTitle = (TextView) view.findViewById(R.id.bidding_tv_title);
            mTvPubTime = (TextView) view.findViewById(R.id.bidding_tv_pubTime);
            mTvSubtitle = (TextView) view.findViewById(R.id.bidding_tv_subtitle);
            mTvProcess = (TextView) view.findViewById(R.id.bidding_tv_process);
            mTvMoney = view.findViewById(R.id.bidding_tv_money);
            llBidding = view.findViewById(R.id.ll_bidding);
            ViewReadIcon = view.findViewById(R.id.view_read_icon);
            mTvBiddingEnterprise = (TextView) view.findViewById(R.id.bidding_tv_enterprise);
            mTvBiddingOpen = (TextView) view.findViewById(R.id.bidding_tv_open);
            mTvBiddingAgency = (TextView) view.findViewById(R.id.bidding_tv_agency);
            mTvBiddingContent = (TextView) view.findViewById(R.id.bidding_tv_content);
            mTvBiddingWinner = (TextView) view.findViewById(R.id.bidding_tv_winner);
            mTvBiddingAnnex = (TextView) view.findViewById(R.id.bidding_tv_annex);
            mTvBiddingContacts = (TextView) view.findViewById(R.id.bidding_tv_contacts);
            tvContactsMore = view.findViewById(R.id.tv_contacts_more);
            layoutBiddingContacts = view.findViewById(R.id.layout_details_contacts);
            layoutDetails = view.findViewById(R.id.layout_details);
            mTvBiddingCandidate = view.findViewById(R.id.bidding_tv_candidate);
            tvCandidateMore = view.findViewById(R.id.tv_candidate_more);
            layoutBiddingCandidate = view.findViewById(R.id.layout_bidding_candidate);
        }
    }

    /**
     * View lookups for proposed_list_item, stored as that row's tag.
     */
    public static class ProposedViewHolder {
        public TextView mTvTitle, mTvCity, mTvPubTime, mTvPhase;
        public View ViewReadIcon;

        public ProposedViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.proposed_tv_city);
            mTvTitle = (TextView) view.findViewById(R.id.proposed_tv_title);
            mTvPubTime = (TextView) view.findViewById(R.id.proposed_tv_pubTime);
            mTvPhase = (TextView) view.findViewById(R.id.proposed_tv_phase);
            ViewReadIcon = view.findViewById(R.id.view_read_icon);
        }
    }

    /**
     * View lookups for prediction_list_item, stored as that row's tag.
     */
    public static class PredictionViewHolder {
        public TextView mTvTitle, mTvCity, mTvCount, mTvTime;
        public View ViewReadIcon;

        public PredictionViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.prediction_tv_title);
            ViewReadIcon = view.findViewById(R.id.view_read_icon);
            mTvCity = (TextView) view.findViewById(R.id.prediction_tv_city);
            mTvCount = (TextView) view.findViewById(R.id.prediction_tv_count);
            mTvTime = (TextView) view.findViewById(R.id.prediction_tv_time);
        }
    }

    /**
     * View lookups for auction_list_item. mTvMoney is looked up, but showAuctionView does not bind
     * it.
     */
    public static class AuctionViewHolder {
        public TextView mTvTitle, mTvCity, mTvTime, mTvType, mTvMoney, mTvContent;
        public View ViewReadIcon;

        public AuctionViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.auction_tv_city);
            mTvTitle = (TextView) view.findViewById(R.id.auction_tv_title);
            mTvTime = view.findViewById(R.id.auction_tv_time);
            mTvType = (TextView) view.findViewById(R.id.auction_tv_type);
            mTvMoney = view.findViewById(R.id.auction_tv_money);
            mTvContent = view.findViewById(R.id.auction_tv_content);
            ViewReadIcon = view.findViewById(R.id.view_read_icon);
        }
    }

    /**
     * View lookups for property_list_item. mTvSource uses the city id, and showPropertyView writes
     * the city name there.
     */
    public static class PropertyViewHolder {
        public TextView mTvTitle, mTvType, mTvSource, mTvTime, mTvContent;
        public View ViewReadIcon;

        public PropertyViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.property_tv_title);
            mTvSource = view.findViewById(R.id.property_tv_city);
            mTvTime = view.findViewById(R.id.property_tv_time);
            mTvType = view.findViewById(R.id.property_tv_type);
            mTvContent = view.findViewById(R.id.property_tv_content);
            ViewReadIcon = view.findViewById(R.id.view_read_icon);
        }
    }

    /**
     * 取消或者添加关注
     */
    private void cancelOrAttention(int position, String biddingId, int isAttention, ImageButton collect) {
        // Only a follow, and never an unfollow, writes the user action log entry built from the
        // bidding id.
        if (1 == isAttention) {//添加关注
            //上报用户行为
            GyApplication.instance.writeUserActionLog("12-3-" + biddingId + "-0");
        }
        // The cast throws ClassCastException if the top activity is not a BaseActivity. The field
        // is overwritten on every call.
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
        // Parameters are name and value pairs: the item id, the follow flag and a fixed type of
        // "1".
        ApiRequest authRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", biddingId + ""}, {"isAttention", isAttention + ""}, {"type", "1"}});
        BaseStringCallback instance = new BaseStringCallback() {
            //是否执行请求结束
            private boolean isRequestFinished = false;

            @Override
            public void onBefore(Request request, int index) {
                super.onBefore(request, index);
                // new Handler() binds to the calling thread's Looper, so this runs on a thread
                // that has one, usually the main thread. The dialog appears only if no response
                // has come back within 300 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //请求时间超过300ms显示
                        if (!isRequestFinished) {
                            if (0 == isAttention) {
                                currentActivity.showLoadingDialog("正在取消关注");
                            } else {
                                currentActivity.showLoadingDialog("正在关注");
                            }
                        }
                    }
                }, 300);
            }

            @Override
            public void onFail(String s) {
                // Failure only shows the message. The icon and the bean's attention state stay as
                // they were.
                currentActivity.showToast(s);
            }

            @Override
            public void onSuccess(String s, int respnseId) {
                // The toast, icon and stored state follow the flag that was sent, not anything
                // parsed from the response body.
                if (0 == isAttention) {
                    currentActivity.showToast("关注已取消");
                    collect.setImageResource(R.drawable.icon_collect2);
                    mDatas.get(position).setAttentionState(0);
                } else {
                    currentActivity.showToast("关注成功");
                    collect.setImageResource(R.drawable.icon_collect);
                    mDatas.get(position).setAttentionState(1);
                }
                // Posts the change constant on the default EventBus so other screens can refresh
                // their follow state.
                EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                // The flag is set before the dialog is dismissed, so a delayed runnable that fires
                // after a fast response skips showing the dialog.
                isRequestFinished = true;
                currentActivity.dimissLoadingDialog();
            }
        };

        // Posts the JSON body to the request URL, and OkHttpUtils delivers the result to the
        // callback above.
        OkHttpUtils.postString().url(authRequest.url).content(authRequest.body).build().execute(instance);


    }


    /**
     * A non-empty list overrides keyword for highlighting. Null or empty falls back to keyword.
     */
    public void setKeyWordResults(List<String> mcharSequences) {
        keyWordResults = mcharSequences;
    }

    public List<String> getKeyWordResults() {
        return keyWordResults;
    }

    /**
     * Joins both keywords with a comma, which is the separator markKeywordRed splits on. For
     * example, keyword "A" and subscription keyword "B" give "A,B", and "A" alone gives "A". With
     * no keyword it returns subscribeKeyWord as is, which may be null or empty.
     */
    public String getQueryKeyword() {

        if (!TextUtils.isEmpty(subscribeKeyWord) && !TextUtils.isEmpty(keyword)) {
            return keyword+","+subscribeKeyWord;
        } else if (!TextUtils.isEmpty(keyword)) {
            return keyword;
        } else {
            return subscribeKeyWord;
        }
    }

    /**
     * Used only by getQueryKeyword, and has no effect on highlighting.
     */
    public void setSubscribeKeyWord(String subscribeKeyWord) {
        this.subscribeKeyWord = subscribeKeyWord;
    }
}
