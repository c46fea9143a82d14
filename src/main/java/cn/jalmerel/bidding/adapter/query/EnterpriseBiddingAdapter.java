/*
 * Feeds a list view with one company's bidding records and binds each record to a recycled row.
 * Records arrive through notifyDataChanged, which either replaces the held list or appends to it,
 * and getView then fills the row's fields, showing or hiding each one. The keyword, the keyword
 * list and the product are set from outside, and together they decide which words markSubtitleRed
 * highlights in each title and body snippet. setKeyword and setProduct change each other's effect,
 * so the order in which they are called decides the final keyword. Taps in a row open detail,
 * product-analysis or company screens for the record bound at that moment.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.callback.PositionListener;
import app.datasource.CompanyListSource;
import app.util.ActivityStackManager;
import app.util.DetailsNavigator;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.sort.ProductAnalysisActivity;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司招中标列表
 */

public class EnterpriseBiddingAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private OnStartClickListener mOnStartClickListener;

    /**
     * Rows shown by the adapter. This list is never reassigned, so getData returns this same
     * instance and refreshes clear and refill it in place.
     */
    private List<BiddingBean> mDatas = new ArrayList<>();
    /**
     * Single highlight word, stored trimmed and upper-cased by setKeyword or taken from the
     * product. It is only consulted when keyWordResults is null or empty.
     */
    private String keyword;
    /**
     * Highlight words. When the list is non-empty it takes precedence over keyword in both marking
     * paths of markSubtitleRed.
     */
    public List<String> keyWordResults;
    private Context context;
    private BaseActivity currentActivity;
    private PositionListener mOnPositionListener;

    private int searchType;
    private String product;

    private boolean isCompany = false;
    private boolean isPreview = false;

    /**
     * The top of the activity stack must be a BaseActivity, because the result is cast without a
     * check.
     */
    public EnterpriseBiddingAdapter(Context context) {
        this.context = context;
        currentActivity = (BaseActivity) ActivityStackManager.getInstance().getTop();
    }

    /**
     * 按关键词标记显示文本
     */
    private void markSubtitleRed(final TextView tv, String text, boolean setRed) {
        // setRed selects the helper's showMarkText path, which receives the 100 unchanged, and
        // otherwise the subtitle path. In both paths a non-empty keyWordResults wins over the
        // single keyword.
        if (setRed) {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkText(context, tv, text, keyWordResults, 100);
            } else {
                BiddingListHelper.showMarkText(context, tv, text, 100);
            }
        } else {
            if (keyWordResults != null && keyWordResults.size() > 0) {
                BiddingListHelper.showMarkSubtitle(tv, text, keyWordResults);
            } else if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                BiddingListHelper.showMarkSubtitle(tv, text, keyword);
            } else {
                tv.setText(text);
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public String getKeyword() {
        return keyword;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Each call sets or hides every optional field, because a recycled convertView still carries
     * the previous record's text, visibility, listeners and child views.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once into a holder. A recycled
        // row gets that holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_bidding_item, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BiddingBean biddingBean = mDatas.get(i);

        holder.mTvCity.setText(biddingBean.getCityName());
        if (!TextUtils.isEmpty(biddingBean.getCityName())) {
            holder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCity.setVisibility(View.GONE);
        }
        holder.mTvPubTime.setText(biddingBean.getPublishTime());

        if (!StringUtils.isEmpty(biddingBean.getProcessTypeName())) {
            holder.mTvProcess.setVisibility(View.VISIBLE);
            holder.mTvProcess.setText(biddingBean.getProcessTypeName());
        } else {
            holder.mTvProcess.setVisibility(View.GONE);
        }

        // The snippet is upper-cased so that the case-sensitive contains check in markSubtitleRed
        // can match the keyword, which is stored upper-cased.
        if (!TextUtils.isEmpty(biddingBean.getSnapshoot_hithlight())) {
            StringBuilder builder = new StringBuilder();
            builder.append("正文内容：");
            builder.append(biddingBean.getSnapshoot_hithlight().toUpperCase());
            markSubtitleRed(holder.mTvBiddingContent, builder.toString(), false);
            holder.mTvBiddingContent.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingContent.setVisibility(View.GONE);
        }
        // Styling by process type id is applied after the text is set, whether or not the label is
        // visible.
        BiddingListHelper.showMarkText(holder.mTvProcess, biddingBean.getProcessTypeId());
        // The winning price takes priority over the budget. A record with both "A" and "B" shows
        // "A", and the budget appears only when no winning price is present.
        if (!TextUtils.isEmpty(biddingBean.getWinPriceStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(biddingBean.getWinPriceStr());
        } else if (!TextUtils.isEmpty(biddingBean.getProjectBudgetStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(biddingBean.getProjectBudgetStr());
        } else {
            holder.mTvMoney.setVisibility(View.GONE);
        }

        // Titles of records with isOnlyOneFlag set go through the red-marking path, and all other
        // titles use subtitle marking.
        markSubtitleRed(holder.mTvTitle, biddingBean.getTitle(), biddingBean.isOnlyOneFlag());

        // Read records get the grey title colour and unread ones the blue colour. This runs after
        // marking, so it sets the base text colour of the marked title.
        if (biddingBean.isIsRead()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_B4B4B4));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_27BAEC));
        }
        if (!TextUtils.isEmpty(biddingBean.getOverTimeSignStr())) {
            // Only the deadline value is wrapped in a font tag, so after Html.fromHtml the "截止时间："
            // prefix keeps the view's default colour.
            StringBuilder builder = new StringBuilder("<font color='#333333'>");
            builder.append(biddingBean.getOverTimeSignStr());
            builder.append("</font>");

            holder.mTvBiddingOpen.setText(Html.fromHtml("截止时间：" + builder.toString()));
            holder.mTvBiddingOpen.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingOpen.setVisibility(View.GONE);
        }
        View.OnClickListener onClickListener = null;
        // The three unit lines follow the same rule. With no guid and isGoToEntByName false, the
        // name is grey and the line is not clickable. Otherwise it is blue, and a tap calls
        // DetailsNavigator.openDetailsByType for this record with the line's own mode: MODE_ALL
        // here, MODE_BIDDING for the winner and MODE_WINNING for the agency.
        if (!TextUtils.isEmpty(biddingBean.getExt_tender())) {
            if (TextUtils.isEmpty(biddingBean.getTenderGuid()) && !biddingBean.isGoToEntByName()) {
                StringBuilder builder = new StringBuilder("<font color='#888888'>");
                builder.append(biddingBean.getExt_tender());
                builder.append("</font>");
                holder.mTvBiddingEnterprise.setClickable(false);
                holder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：" + builder.toString()));
            } else {
                StringBuilder builder = new StringBuilder("<font color='#0284FF'>");
                builder.append(biddingBean.getExt_tender());
                builder.append("</font>");
                holder.mTvBiddingEnterprise.setText(Html.fromHtml("招采单位：" + builder.toString()));
                holder.mTvBiddingEnterprise.setClickable(true);
                // The listener captures the final biddingBean, so a tap always acts on the record
                // bound when the listener was set.
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_ALL);
                    }
                };
                holder.mTvBiddingEnterprise.setOnClickListener(onClickListener);
            }
            holder.mTvBiddingEnterprise.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingEnterprise.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getExt_winCompany())) {
            // The winning unit gets the same grey or blue treatment, keyed on the winning company
            // guid.
            if (TextUtils.isEmpty(biddingBean.getWinCompanyGuid()) && !biddingBean.isGoToEntByName()) {
                StringBuilder builder = new StringBuilder("<font color='#888888'>");
                builder.append(biddingBean.getExt_winCompany());
                builder.append("</font>");
                holder.mTvBiddingWinner.setClickable(false);
                holder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：" + builder.toString()));
            } else {
                StringBuilder builder = new StringBuilder("<font color='#0284FF'>");
                builder.append(biddingBean.getExt_winCompany());
                builder.append("</font>");
                holder.mTvBiddingWinner.setText(Html.fromHtml("中标单位：" + builder.toString()));
                holder.mTvBiddingWinner.setClickable(true);

                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_BIDDING);
                    }
                };
                holder.mTvBiddingWinner.setOnClickListener(onClickListener);
            }
            holder.mTvBiddingWinner.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingWinner.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(biddingBean.getExt_agency())) {
            // The agency gets the same grey or blue treatment, keyed on the agency guid.
            if (TextUtils.isEmpty(biddingBean.getAgencyGuid()) && !biddingBean.isGoToEntByName()) {
                StringBuilder builder = new StringBuilder("<font color='#888888'>");
                builder.append(biddingBean.getExt_agency());
                builder.append("</font>");
                holder.mTvBiddingAgency.setClickable(false);
                holder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：" + builder.toString()));
            } else {
                StringBuilder builder = new StringBuilder("<font color='#0284FF'>");
                builder.append(biddingBean.getExt_agency());
                builder.append("</font>");
                holder.mTvBiddingAgency.setText(Html.fromHtml("代理单位：" + builder.toString()));
                holder.mTvBiddingAgency.setClickable(true);

                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailsNavigator.openDetailsByType(context, biddingBean, CompanyListSource.MODE_WINNING);
                    }
                };
                holder.mTvBiddingAgency.setOnClickListener(onClickListener);
            }
            holder.mTvBiddingAgency.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBiddingAgency.setVisibility(View.GONE);
        }
        // Only a flag of exactly 0 hides the attachment marker; any other value shows it.
        if (biddingBean.getAppendixFileFlag() == 0) {
            holder.mTvBiddingAnnex.setVisibility(View.GONE);
        } else {
            holder.mTvBiddingAnnex.setVisibility(View.VISIBLE);
        }
        /**
         * 产品
         */
        if (!TextUtils.isEmpty(biddingBean.getProductNames())) {
            // Old chips are removed first because a recycled row still holds the previous record's
            // product views.
            holder.layoutProduct.removeAllViews();
            holder.layoutProduct.setVisibility(View.VISIBLE);
            // 产品标签
            TextView tvProduct = new TextView(context);
            tvProduct.setText("产品：");
            tvProduct.setTextSize(13);
            tvProduct.setTextColor(Color.parseColor("#333333"));
            holder.layoutProduct.addView(tvProduct);

            // Names are split on commas and empty pieces are skipped, so "A,,B" yields chips A and
            // B after the "产品：" label.
            String[] productArr = biddingBean.getProductNames().split(",");

            for (final String productName : productArr) {
                if (!TextUtils.isEmpty(productName)) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_biddingdetails_vertical_product, null);
                    TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
                    tvProductName.setText(productName);
                    tvProductName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击产品跳转产品分析页
                            Intent intent = new Intent(context, ProductAnalysisActivity.class);
                            // The product name travels under the analysis activity's simple class
                            // name, used as the extra key.
                            intent.putExtra(ProductAnalysisActivity.class.getSimpleName(), productName);
                            context.startActivity(intent);
                        }
                    });

                    holder.layoutProduct.addView(view);
                }
            }
        } else {
            holder.layoutProduct.removeAllViews();
            holder.layoutProduct.setVisibility(View.GONE);
        }

        /** 联系方式 **/
        if (biddingBean.getContactTelTypeNum() > 0) {
            // The contact row appears only for a positive type count. The "更多N" label shows only
            // for counts above 1, so a count of 3 shows "更多3" and a count of 1 hides it.
            holder.mTvBiddingContacts.setText(Html.fromHtml("联系方式：<font color='#0283FF'>" + biddingBean.getContactTel() + "</font>"));
            holder.tvContactsMore.setText("更多" + biddingBean.getContactTelTypeNum());
            holder.tvContactsMore.setVisibility(biddingBean.getContactTelTypeNum() > 1 ? View.VISIBLE : View.GONE);

            holder.mTvBiddingContacts.setVisibility(View.VISIBLE);
            holder.layoutBiddingContacts.setVisibility(View.VISIBLE);

        } else {
            holder.layoutBiddingContacts.setVisibility(View.GONE);
        }
        /** 中标候选人 **/
        if (biddingBean.getWinCandidateCount() > 0) {
            // Shows the first candidate and the total count, so a count of 4 reads "等4家".
            holder.mTvBiddingCandidate.setText(Html.fromHtml("中标候选人：<font color='#0283FF'>" + biddingBean.getWinCandidateFirst() + "</font>", 0));
            holder.tvCandidateMore.setText(Html.fromHtml("等<font color='#FF550E'>" + biddingBean.getWinCandidateCount() + "</font>家", 0));
            holder.mTvBiddingCandidate.setVisibility(View.VISIBLE);
            holder.layoutBiddingCandidate.setVisibility(View.VISIBLE);
            /** 供应商点击跳转 */
            if (!TextUtils.isEmpty(biddingBean.getWinCandidateFirstGuid())) {
                holder.layoutBiddingCandidate.setOnClickListener(v -> {
                    //供应商 点击item跳转供应商详情
                    context.startActivity(new Intent(context, CompanyBiddingActivity.class).putExtra(CompanyBiddingActivity.class.getSimpleName(), biddingBean.getWinCandidateFirstGuid()));
                });
            } else {
                holder.layoutBiddingCandidate.setOnClickListener(null);
            }
        } else {
            holder.layoutBiddingCandidate.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    /**
     * A null list is ignored and the previous list is kept. A set product is appended to the list
     * passed in, not to a copy, so ["a"] with product "b" becomes ["a","b"] in the caller's list
     * too. The product must already be set for it to be appended.
     */
    public void setKeyWordResults(List<String> keyWordResults) {
        if (keyWordResults == null) {
            return;
        }
        if (!TextUtils.isEmpty(product)) {
            keyWordResults.add(product);
        }
        this.keyWordResults = keyWordResults;
    }

    /**
     * A non-empty keyword is stored trimmed and upper-cased. When a product is set, differs from
     * the raw keyword and no list exists yet, the list [keyword, product] is built from the raw
     * strings. An empty keyword clears the list and falls back to the upper-cased product; with no
     * product, the previous keyword stays.
     */
    public void setKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword.trim().toUpperCase();

            if (!TextUtils.isEmpty(product) && !keyword.equals(product) && keyWordResults == null) {
                keyWordResults = new ArrayList<>();
                keyWordResults.add(keyword);
                keyWordResults.add(product);
            }
        } else {
            keyWordResults = null;

            if (!TextUtils.isEmpty(product)) {
                this.keyword = product.toUpperCase();
            }
        }
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }

    public void setProduct(String product) {
        // The product is not added to keyWordResults here. Only setKeyword and setKeyWordResults
        // put it into that list.
        this.product = product;

        // keyword is replaced only when one is already set, so call order matters. setKeyword("a")
        // followed by setProduct("b") leaves keyword "B". setProduct("b") followed by
        // setKeyword("a") leaves keyword "A" and the list ["a", "b"].
        if (!TextUtils.isEmpty(keyword)) {
            keyword = product == null ? null : product.toUpperCase();
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> datas, boolean isRefresh) {

        // A refresh clears the rows before appending, so a refresh with null or empty data leaves
        // the list empty. A non-refresh call with such data leaves the list unchanged.
        // notifyDataSetChanged runs in every case.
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

    /**
     * Holds the row's child views, found once when the row is inflated, so getView skips repeated
     * findViewById calls on recycled rows.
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
        public TextView mTvBiddingWinner;
        public LinearLayout layoutProduct;
        public TextView mTvBiddingAnnex;
        /**
         * 联系人
         */
        public TextView mTvBiddingContacts, tvContactsMore;
        public View layoutBiddingContacts;

        /**
         * 中标候选人
         */
        public TextView mTvBiddingCandidate, tvCandidateMore;
        public View layoutBiddingCandidate;


        public ViewHolder(View view) {
            mTvCity = view.findViewById(R.id.tv_city);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvPubTime = view.findViewById(R.id.tv_pub_time);
            mTvMoney = view.findViewById(R.id.tv_money);
            mTvProcess = view.findViewById(R.id.tv_process);
            mTvBiddingEnterprise = view.findViewById(R.id.tv_bidding_enterprise);
            mTvBiddingOpen = view.findViewById(R.id.tv_bidding_open);
            mTvBiddingAgency = view.findViewById(R.id.tv_bidding_agency);
            mTvBiddingContent = view.findViewById(R.id.tv_bidding_content);
            mTvBiddingWinner = view.findViewById(R.id.tv_bidding_winner);
            layoutProduct = view.findViewById(R.id.layout_product);
            mTvBiddingAnnex = view.findViewById(R.id.tv_bidding_annex);
            /** 联系人 **/
            mTvBiddingContacts = view.findViewById(R.id.tv_bidding_contacts);
            tvContactsMore = view.findViewById(R.id.tv_contacts_more);
            layoutBiddingContacts = view.findViewById(R.id.layout_bidding_contacts);
            /** 中标侯选人 **/
            layoutBiddingCandidate = view.findViewById(R.id.layout_bidding_candidate);
            mTvBiddingCandidate = view.findViewById(R.id.tv_bidding_candidate);
            tvCandidateMore = view.findViewById(R.id.tv_candidate_more);

        }
    }
}
