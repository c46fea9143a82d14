/*
 * Binds the company rows of a query screen. getView fills each recycled row from a CompanyBean and
 * picks tender, win or agency figures by the enterpriseType given at construction. Rows arrive
 * through notifyDataChanged, which either replaces or appends to the one list that getCount,
 * getView and getData all read. markKeywordRed highlights the company name with the keyword from
 * setKeyword, and falls back to the keyWordResults terms when the keyword itself is not found.
 * Neither setter redraws rows, so a change shows only on the next bind. cancelAttention sends a
 * follow or unfollow request and, when it succeeds, flips the row's stored state and icon.
 */
package cn.jalmerel.bidding.adapter.query;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.datasource.CompanyListSource;
import app.net.callback2.BaseStringCallback;
import app.util.ToastUtils;
import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.home.BiddingProductBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class QueryEnterpriseAdapter extends BaseAdapter implements IDataAdapter<List<CompanyBean>> {


    /**
     * The single backing list. notifyDataChanged clears it and appends into it rather than
     * replacing it, so the reference handed out by getData stays the one the adapter draws from.
     */
    private List<CompanyBean> mDatas = new ArrayList<>();
    /**
     * Held trimmed and upper-cased by setKeyword. It stays null until a non-empty value is set,
     * and while it is null no highlighting happens.
     */
    private String keyword;
    private Context context;

    /**
     * Fallback terms for highlighting. The list is kept as passed in and each entry is upper-cased
     * only at match time.
     */
    public List<String> keyWordResults;

    @Override
    public int getCount() {
        // An empty list gives zero rows.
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

    private QueryCompanyAdapter.OnStartClickListener mOnStartClickListener;
    /**
     * Selects which figures getView shows. Any value other than MODE_ALL or MODE_BIDDING falls
     * into the agency branch.
     */
    private int enterpriseType = CompanyListSource.MODE_ALL;

    /**
     * Leaves enterpriseType at MODE_ALL, so rows show tender figures.
     */
    public QueryEnterpriseAdapter(Context context) {
        this.context = context;
    }

    public QueryEnterpriseAdapter(Context context, int type) {
        this.enterpriseType = type;
        this.context = context;
    }

    /**
     * Inflates a row only when no recycled view is given. It then rewrites every widget whose
     * content depends on the bean, because a reused row still carries the previous company's text,
     * colors, tags and visibility.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_query_enterprise_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CompanyBean bean = mDatas.get(position);
        // Sets the name text, adding red markup when the keyword or a fallback term matches.
        markKeywordRed(viewHolder.mTvCompanyName, bean.getName());
        ViewUtils.setTagText(viewHolder.ivCompanyLogo, bean.getName(), position);
        // Read companies use the lighter black999 and unread ones black333. Both branches are
        // needed because a recycled row keeps its last color.
        if (bean.isRead()) {
            viewHolder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.black999));
        } else {
            viewHolder.mTvCompanyName.setTextColor(context.getResources().getColor(R.color.black333));
        }
        //企业类型
        List<CompanyBean.BidUnitTypeListDTO> bidUnitTypeList = bean.getBidUnitTypeList();
        // When unit types exist, the optional status tag comes first, then one tag per type in
        // list order. Without unit types, only the status tag is added, if there is one.
        if (bidUnitTypeList != null && bidUnitTypeList.size() > 0) {
            viewHolder.llEnterpriseUnit.setVisibility(View.VISIBLE);
            // Old tags are cleared first, otherwise each rebind of a recycled row would append
            // another set.
            viewHolder.llEnterpriseUnit.removeAllViews();
            if (!TextUtils.isEmpty(bean.getEnterpriseStatus())) {
                View view = LayoutInflater.from(context).inflate(R.layout.market_channel_item, null);
                TextView tv = view.findViewById(R.id.tv_market_name);
                tv.setText(bean.getEnterpriseStatus());
                tv.setTextColor(Color.parseColor("#05AA64"));
                tv.setBackgroundResource(R.drawable.bg_green);
                viewHolder.llEnterpriseUnit.addView(view);
            }
            for (int i = 0; i < bidUnitTypeList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.market_channel_item, null);
                TextView tv = view.findViewById(R.id.tv_market_name);
                tv.setText(bidUnitTypeList.get(i).getName());
                // Only the type codes 101, 102 and 103 get a text color and background here. A tag
                // with any other code keeps the styling from market_channel_item.
                if (101 == bidUnitTypeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#0284ff"));
                    tv.setBackgroundResource(R.drawable.bg_blue);
                } else if (102 == bidUnitTypeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#A063D7"));
                    tv.setBackgroundResource(R.drawable.bg_purple);
                } else if (103 == bidUnitTypeList.get(i).getType()) {
                    tv.setTextColor(Color.parseColor("#ff6c00"));
                    tv.setBackgroundResource(R.drawable.bg_orange);
                }
                viewHolder.llEnterpriseUnit.addView(view);
            }
        } else {
            viewHolder.llEnterpriseUnit.removeAllViews();
            if (!TextUtils.isEmpty(bean.getEnterpriseStatus())) {
                View view = LayoutInflater.from(context).inflate(R.layout.market_channel_item, null);
                TextView tv = view.findViewById(R.id.tv_market_name);
                tv.setText(bean.getEnterpriseStatus());
                tv.setTextColor(Color.parseColor("#05AA64"));
                tv.setBackgroundResource(R.drawable.bg_green);
                viewHolder.llEnterpriseUnit.addView(view);
            }
        }

        // MODE_ALL reads the tender ranking and tender figures, and MODE_BIDDING reads the win
        // ranking and win figures. The labels beside the values are rewritten too, since one
        // layout serves every mode.
        if (CompanyListSource.MODE_ALL == enterpriseType) {
            List<BiddingProductBean> bidProductBeanList = bean.getProductTenderRankingList();
            if (bidProductBeanList != null && bidProductBeanList.size() > 0) {
                viewHolder.layoutProduct.setVisibility(View.VISIBLE);
                // The header row is added right after clearing, so it is always the first child of
                // the block.
                viewHolder.layoutProduct.removeAllViews();
                View headerView = LayoutInflater.from(context).inflate(R.layout.layout_product_ranking, null);
                TextView mBidProduct = (TextView) headerView.findViewById(R.id.tv_product_name);
                mBidProduct.setText("招采产品");
                mBidProduct.setTextColor(Color.parseColor("#333333"));
                viewHolder.layoutProduct.addView(headerView);
                // info collects the name, plus sign and count of every entry seen so far, to cap
                // the line at about 20 characters. For example, "Steel pipes" with count 12 gives
                // "Steel pipes+12" (14 characters) and is shown. Appending "Cement" with count 3
                // brings the total to 22, so the loop stops before Cement is drawn.
                StringBuilder info = new StringBuilder();
                for (int i = 0; i < bidProductBeanList.size(); i++) {
                    info.append(bidProductBeanList.get(i).getName());
                    info.append("+");
                    info.append(bidProductBeanList.get(i).getCount());
                    // The entry that pushes the total past 20 is not shown. If the first entry
                    // alone is longer than 20 characters, only the header appears.
                    if (info.toString().length() > 20) {
                        break;
                    } else {
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_ranking, null);
                        TextView mBidProductName = (TextView) view.findViewById(R.id.tv_product_name);
                        TextView mBidProductCount = (TextView) view.findViewById(R.id.tv_product_count);
                        mBidProductName.setText(bidProductBeanList.get(i).getName());
                        mBidProductCount.setText("+" + bidProductBeanList.get(i).getCount());
                        viewHolder.layoutProduct.addView(view);
                    }
                }
            } else {
                viewHolder.layoutProduct.setVisibility(View.GONE);
            }

            viewHolder.mTvTimeName.setText("最近招采时间");
            if (!TextUtils.isEmpty(bean.getLastTenderPublishTimeStr())) {
                viewHolder.mTvTimeLast.setText(bean.getLastTenderPublishTimeStr());
            } else {
                viewHolder.mTvTimeLast.setText("--");
            }
            viewHolder.mTvCountName.setText("招采次数");
            // The count is printed as it is, zero included, while the time and amount strings fall
            // back to "--" when empty.
            viewHolder.mTvBidingCount.setText(String.valueOf(bean.getTenderCountOne()));
            viewHolder.mTvAmountName.setText("招采金额");
            if (!TextUtils.isEmpty(bean.getTenderPriceOneStr())) {
                viewHolder.mTvBidingAmount.setText(bean.getTenderPriceOneStr());
            } else {
                viewHolder.mTvBidingAmount.setText("--");
            }
        } else if (CompanyListSource.MODE_BIDDING == enterpriseType) {
            // Same product-block logic as the MODE_ALL branch, applied to the win ranking with its
            // own header text.
            List<BiddingProductBean> bidProductBeanList = bean.getProductWinRankingList();
            if (bidProductBeanList != null && bidProductBeanList.size() > 0) {
                viewHolder.layoutProduct.setVisibility(View.VISIBLE);
                viewHolder.layoutProduct.removeAllViews();
                View headerView = LayoutInflater.from(context).inflate(R.layout.layout_product_ranking, null);
                TextView mHeadTextName = (TextView) headerView.findViewById(R.id.tv_product_name);
                mHeadTextName.setText("中标产品");
                mHeadTextName.setTextColor(Color.parseColor("#333333"));
                viewHolder.layoutProduct.addView(headerView);
                StringBuilder info = new StringBuilder();
                for (int i = 0; i < bidProductBeanList.size(); i++) {
                    info.append(bidProductBeanList.get(i).getName());
                    info.append("+");
                    info.append(bidProductBeanList.get(i).getCount());
                    if (info.toString().length() > 20) {
                        break;
                    } else {
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_ranking, null);
                        TextView mBidProductName = (TextView) view.findViewById(R.id.tv_product_name);
                        TextView mBidProductCount = (TextView) view.findViewById(R.id.tv_product_count);
                        mBidProductName.setText(bidProductBeanList.get(i).getName());
                        mBidProductCount.setText("+" + bidProductBeanList.get(i).getCount());
                        viewHolder.layoutProduct.addView(view);
                    }
                }
            } else {
                viewHolder.layoutProduct.setVisibility(View.GONE);
            }

            //最近中标时间
            viewHolder.mTvTimeName.setText("最近中标时间");
            if (!TextUtils.isEmpty(bean.getLastWinPublishTimeStr())) {
                viewHolder.mTvTimeLast.setText(bean.getLastWinPublishTimeStr());
            } else {
                viewHolder.mTvTimeLast.setText("--");
            }
            viewHolder.mTvCountName.setText("中标次数");
            viewHolder.mTvBidingCount.setText(String.valueOf(bean.getWinCountOne()));
            viewHolder.mTvAmountName.setText("中标金额");
            if (!TextUtils.isEmpty(bean.getWinPriceOneStr())) {
                viewHolder.mTvBidingAmount.setText(bean.getWinPriceOneStr());
            } else {
                viewHolder.mTvBidingAmount.setText("--");
            }
        } else {
            // Agency mode has no product ranking, so the product block is hidden.
            viewHolder.layoutProduct.setVisibility(View.GONE);
            //最近代理时间
            viewHolder.mTvTimeName.setText("最近代理时间");
            if (!TextUtils.isEmpty(bean.getLastAgencyPublishTimeStr())) {
                viewHolder.mTvTimeLast.setText(bean.getLastAgencyPublishTimeStr());
            } else {
                viewHolder.mTvTimeLast.setText("--");
            }
            viewHolder.mTvCountName.setText("代理次数");
            viewHolder.mTvBidingCount.setText(String.valueOf(bean.getAgencyCountOne()));
            viewHolder.mTvAmountName.setText("代理金额");
            if (!TextUtils.isEmpty(bean.getAgencyPriceOneStr())) {
                viewHolder.mTvBidingAmount.setText(bean.getAgencyPriceOneStr());
            } else {
                viewHolder.mTvBidingAmount.setText("--");
            }
        }

        //最近一条数据
        BiddingBean lastAppBidInfoVO = bean.getLastApiAllDataInfoVO();
        // The latest-notice block is shown only when the bean carries a notice. Its title falls
        // back to an empty string, and its type label is hidden when blank.
        if (lastAppBidInfoVO != null) {
            viewHolder.llLastBidding.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(lastAppBidInfoVO.getTitle())) {
                viewHolder.mTvNoticeBidding.setText(lastAppBidInfoVO.getTitle());
            } else {
                viewHolder.mTvNoticeBidding.setText("");
            }

            // The publish time is set without an empty check, so whatever the notice holds is
            // shown.
            viewHolder.tvBiddingTime.setText(lastAppBidInfoVO.getPublishTime());
            if (!TextUtils.isEmpty(lastAppBidInfoVO.getProcessTypeName())) {
                viewHolder.mTvBiddingType.setVisibility(View.VISIBLE);
                viewHolder.mTvBiddingType.setText(lastAppBidInfoVO.getProcessTypeName());
            } else {
                viewHolder.mTvBiddingType.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so a recycled row opens the notice of the
            // company it now shows and not the one it was built for.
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

    /**
     * 关注或取消关注
     */
    private void cancelAttention(String id, final int position, final ImageView ivCompanyFollow) {
        // Captured once, so onSuccess tests the same bean whose state chose the request.
        final CompanyBean companyBean = mDatas.get(position);
        // A state of 0 sends isAttention "1". Any other state sends "0".
        final ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/attention/doAttention", new String[][]{{"isAttention", companyBean.getAttentionState() == 0 ? "1" : "0"}, {"id", id + ""}, {"type", "10"}});

        // The context given to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) context;
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new BaseStringCallback() {
            // Set in onAfter, so the delayed loading dialog is skipped for a request that has
            // already ended.
            private boolean isRequestFinished;

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                isRequestFinished = true;
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog appears only if the request is still running 300 ms after it starts.
                // A response inside that window shows no dialog at all.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRequestFinished) {
                            activity.showLoadingDialog("正在取消关注");
                        }
                    }
                }, 300);
            }

            @Override
            public void onFail(String e) {
                ToastUtils.showToast(context, e);
            }

            @Override
            public void onSuccess(String response, int id) {
                // A nonzero state is cleared to 0 and the row gets the follow icon. A zero state
                // becomes 1 and the row gets the cancel icon. The next call then sends the
                // opposite request.
                if (companyBean.getAttentionState() != 0) {
                    ToastUtils.showToast(context, "关注已取消");
                    ivCompanyFollow.setImageResource(R.drawable.company_follow);
                    mDatas.get(position).setAttentionState(0);
                } else {
                    ToastUtils.showToast(context, "关注成功");
                    ivCompanyFollow.setImageResource(R.drawable.company_follow_cancel);
                    mDatas.get(position).setAttentionState(1);
                }
            }
        });
    }

    private void markKeywordRed(TextView mTextView, String content) {
        // With an empty keyword or empty content, the raw text is shown without markup.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(content)) {
            mTextView.setText(content);
        } else {
            // The match is case-sensitive against the content as given. Because keyword is
            // upper-case, the content must hold the upper-case form to reach this branch.
            if (content.contains(keyword)) {
                StringBuilder htmlStr = new StringBuilder(content);
                // Only the first occurrence is wrapped. For example, keyword "AB" in "xABzAB"
                // yields "x<font color='#EC191B'>AB</font>zAB".
                int indexOf = htmlStr.indexOf(keyword);
                htmlStr.replace(indexOf, indexOf + keyword.length(),
                        "<font color='#EC191B'>" + keyword + "</font>");
                mTextView.setText(Html.fromHtml(htmlStr.toString()));
            } else {
                // Fallback terms are used only when the keyword itself is absent from the content.
                if (null == keyWordResults || keyWordResults.size() <= 0) {
                    mTextView.setText(content);
                } else {
                    StringBuilder htmlStr = new StringBuilder(content);
                    for (int i = 0; i < keyWordResults.size(); i++) {
                        String main = htmlStr.toString();
                        // Each entry is upper-cased and matched as plain text, and every
                        // occurrence is wrapped. Later entries run over
                        // text that already holds earlier tags.
                        String maind = main.replace(keyWordResults.get(i).toUpperCase(), "<font color='#EC191B'>" + keyWordResults.get(i).toUpperCase() + "</font>");
                        htmlStr = new StringBuilder(maind);
                    }
                    mTextView.setText(Html.fromHtml(htmlStr.toString()));
                }
            }
        }
    }

    /**
     * Caches the child views of an inflated row, so getView looks them up once per row instead of
     * on every bind.
     */
    public static class ViewHolder {
        public TextView ivCompanyLogo; //Logo

        public TextView mTvCompanyName; //检索出来的企业名称
        public LinearLayout llEnterpriseUnit; //企业类型

        public LinearLayout layoutProduct; //招采产品+次数

        public TextView mTvTimeName; // 最新招采时间
        public TextView mTvTimeLast; //具体招采的时间

        public TextView mTvCountName; //招采次数
        public TextView mTvBidingCount; //招采次数

        public TextView mTvAmountName; //招采金额
        public TextView mTvBidingAmount; //招采金额

        public TextView mTvCompanyAmount;
        public TextView mTvBiddingType; //公告类型
        public TextView mTvNoticeBidding; //公告标题
        public TextView tvBiddingTime; //公告时间
        public View llLastBidding; //最新一条公告

        public ViewHolder(View convertView) {
            ivCompanyLogo = convertView.findViewById(R.id.iv_company_logo);

            mTvCompanyName = convertView.findViewById(R.id.tv_company_name);
            llEnterpriseUnit = convertView.findViewById(R.id.ll_enterprise_unit);

            layoutProduct = convertView.findViewById(R.id.layout_bidding_product);

            mTvTimeName = convertView.findViewById(R.id.tv_time_name);
            mTvTimeLast = convertView.findViewById(R.id.tv_bid_time);

            mTvCountName = convertView.findViewById(R.id.tv_count_action);
            mTvBidingCount = convertView.findViewById(R.id.tv_enterprise_number);

            mTvAmountName = convertView.findViewById(R.id.tv_amount_action);
            mTvBidingAmount = convertView.findViewById(R.id.tv_bid_name);

            mTvCompanyAmount = convertView.findViewById(R.id.tv_enterprise_content);
            mTvBiddingType = convertView.findViewById(R.id.tv_action);
            mTvNoticeBidding = convertView.findViewById(R.id.tv_title);
            tvBiddingTime = convertView.findViewById(R.id.tv_time);
            llLastBidding = convertView.findViewById(R.id.ll_last_bidding);

        }
    }

    @Override
    public List<CompanyBean> getData() {
        // Returns the live list, not a copy. Changes made through it show only after
        // notifyDataSetChanged.
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyBean> datas, boolean isRefresh) {
        // A refresh replaces the rows. Otherwise new data is appended after the existing rows.
        if (isRefresh) {
            mDatas.clear();
        }
        // Null or empty data adds nothing, but the adapter still notifies, so a refresh with no
        // data leaves the list empty.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnStartClickListener(QueryCompanyAdapter.OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    public void setKeyword(String keywords) {
        // A null or empty argument is ignored and the previous keyword stays in effect, so this
        // setter cannot clear it.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // For example, " abc " is stored as "ABC".
        keyword = keywords.trim().toUpperCase();
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        // Stored by reference, so later changes to the caller's list affect the next bind.
        this.keyWordResults = keyWordResults;
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
