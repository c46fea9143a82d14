package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.views.helper.BiddingListHelper;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class BidInfoAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    /**
     * These codes double as ListView view types, so they must stay contiguous from 0 and below
     * getViewTypeCount().
     */
    private static final int BIDDING_TYPE_CODE = 0;
    private static final int PROPOSED_TYPE_CODE = 1;
    private static final int PREDICTION_TYPE_CODE = 2;
    private static final int AUCTION_TYPE_CODE = 3;
    private static final int PROPERTY_TYPE_CODE = 4;

    private String shareBidInfoId;
    private List<BiddingBean> mDatas = new ArrayList<>();
    private PositionListener mOnPositionListener;
    private Context context;
    private OnStartClickListener mOnStartClickListener;
    private boolean isHomeFragment = false;
    /**
     * 设置搜索关键词高亮显示
     */
    private String keyword;
    public List<String> keyWordResults;

    public BidInfoAdapter(Context context) {
        this.context = context;
    }

    public String getShareBidInfoId() {
        return shareBidInfoId;
    }

    public void setShareBidInfoId(String shareBidInfoId) {
        this.shareBidInfoId = shareBidInfoId;
    }

    public BidInfoAdapter(Context context, boolean isHome) {
        this.context = context;
        this.isHomeFragment = isHome;
    }

    public void setKeyWordResults(List<String> keyWordResults) {
        this.keyWordResults = keyWordResults;
    }

    /**
     * key must not be null. It is trimmed and upper-cased so markSubtitleRed compares against the
     * stored form.
     */
    public void setKeyword(String key) {
        this.keyword = key.trim().toUpperCase();//字符串转大写
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * On the home fragment the adapter never reports empty, so the list's empty view is not shown
     * there.
     */
    @Override
    public boolean isEmpty() {
        if (isHomeFragment) {
            return false;
        }
        return super.isEmpty();
    }


    /**
     * Must equal the number of type codes above; a new type code needs this raised as well.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Maps the server dataType to a row layout: 40 is proposed, 41 is prediction, 44 is auction
     * and 43 is property. Any other value, or a position past the end of the list, falls back to
     * the bidding layout.
     */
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
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * ListView only hands back a convertView inflated for the same view type, so each tag can be
     * cast to the holder class of that case.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        View view = convertView;
        // position must be below getCount(); get() throws for anything past the end.
        final BiddingBean data = mDatas.get(position);
        switch (type) {
            case PROPOSED_TYPE_CODE:
                ProposedViewHolder holder1;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.list_proposed_item, null);
                    holder1 = new ProposedViewHolder(view);
                    view.setTag(holder1);
                } else {
                    holder1 = (ProposedViewHolder) view.getTag();
                }
                showProposedView(holder1, data);
                break;
            case PREDICTION_TYPE_CODE:
                PredictionViewHolder holder2;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_prediction, null);
                    holder2 = new PredictionViewHolder(view);
                    view.setTag(holder2);
                } else {
                    holder2 = (PredictionViewHolder) view.getTag();
                }
                showPredictionView(holder2, data);
                break;
            case AUCTION_TYPE_CODE:
                AuctionViewHolder holder3;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_auction, null);
                    holder3 = new AuctionViewHolder(view);
                    view.setTag(holder3);
                } else {
                    holder3 = (AuctionViewHolder) view.getTag();
                }
                showAuctionView(holder3, data);
                break;
            case PROPERTY_TYPE_CODE:
                PropertyViewHolder holder4;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.list_property_item, null);
                    holder4 = new PropertyViewHolder(view);
                    view.setTag(holder4);
                } else {
                    holder4 = (PropertyViewHolder) view.getTag();
                }
                showPropertyView(holder4, data);
                break;
            default:
                ViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.list_item_bidding, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                showBiddingView(holder, data);
                break;
        }

        return view;
    }

    /**
     * A non-empty keyWordResults list takes priority over the single keyword. The single keyword
     * is matched with a case-sensitive contains() against its upper-cased form. Empty or unmatched
     * text is set plain.
     */
    private void markSubtitleRed(TextView mTvSubtitle, String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            mTvSubtitle.setText(subTitle);
            return;
        }
        if (keyWordResults != null && keyWordResults.size() > 0) {
            BiddingListHelper.showMarkSubtitle(mTvSubtitle, subTitle, keyWordResults);
        } else if (!TextUtils.isEmpty(keyword) && subTitle.contains(keyword)) {
            BiddingListHelper.showMarkSubtitle(mTvSubtitle, subTitle, keyword);
        } else {
            mTvSubtitle.setText(subTitle);
        }
    }


    private void showProposedView(ProposedViewHolder holder, BiddingBean bean) {
        if (bean == null) return;
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvCity.setText(bean.getCityName());
        holder.mTvPubTime.setText(bean.getPublishTime());
        holder.mTvPhase.setText(bean.getProjectPhaseName());
        // The row whose id equals shareBidInfoId gets a fixed red title and skips keyword marking
        // and read/unread colouring. Every other row is marked first and then coloured by its read
        // state.
        if (!TextUtils.isEmpty(shareBidInfoId) && shareBidInfoId.equals(bean.getId())) {
            holder.mTvTitle.setTextColor(Color.parseColor("#EC191B"));
        } else {
            markSubtitleRed(holder.mTvTitle, bean.getTitle());
            if (bean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }
        }
    }

    private void showPredictionView(PredictionViewHolder holder, BiddingBean bean) {
        if (bean == null) return;
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (!TextUtils.isEmpty(bean.getCityName())) {
            holder.mTvCity.setText(bean.getCityName());
            holder.mTvCity.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCity.setVisibility(View.GONE);
        }
        // Shown only for a positive count. For example, keyword "K" and count 3 give "K：3次".
        if (bean.getPurchaseCount() > 0) {
            holder.mTvCount.setText(bean.getKeyword() + "：" + bean.getPurchaseCount() + "次");
            holder.mTvCount.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCount.setVisibility(View.GONE);
        }

        if (bean.isIsRead()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
        }
        // "--" keeps the time slot filled when no prediction time is present.
        if (!TextUtils.isEmpty(bean.getPredictionShowTime())) {
            holder.mTvTime.setText(bean.getPredictionShowTime());
        } else {
            holder.mTvTime.setText("--");
        }

        if (!TextUtils.isEmpty(shareBidInfoId) && shareBidInfoId.equals(bean.getId())) {
            holder.mTvTitle.setTextColor(Color.parseColor("#EC191B"));
        } else {
            markSubtitleRed(holder.mTvTitle, bean.getTitle());
            if (bean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }
        }
    }


    /**
     * bean must not be null here; this method, like showPropertyView, has no null guard.
     */
    private void showAuctionView(AuctionViewHolder holder, BiddingBean bean) {
        holder.mTvTitle.setText(bean.getTitle());
        if (!TextUtils.isEmpty(shareBidInfoId) && shareBidInfoId.equals(bean.getId())) {
            holder.mTvTitle.setTextColor(Color.parseColor("#EC191B"));
        } else {
            markSubtitleRed(holder.mTvTitle, bean.getTitle());
            if (bean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }
        }

        // Views are recycled between rows, so each optional field sets its visibility in both
        // branches. Otherwise a previous row's value could show.
        if (!TextUtils.isEmpty(bean.getCityName())) {
            holder.mTvCity.setVisibility(View.VISIBLE);
            holder.mTvCity.setText(bean.getCityName());
        } else {
            holder.mTvCity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getPublishTime())) {
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(bean.getPublishTime());
        } else {
            holder.mTvTime.setVisibility(View.GONE);
        }
        holder.mTvType.setVisibility(View.GONE);
    }

    private void showPropertyView(PropertyViewHolder holder, BiddingBean bean) {

        if (!TextUtils.isEmpty(bean.getSnapshoot_hithlight())) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            markSubtitleRed(holder.mTvContent, bean.getSnapshoot_hithlight());
        } else {
            holder.mTvContent.setVisibility(View.GONE);
        }

        holder.mTvTitle.setText(bean.getTitle());
        if (!TextUtils.isEmpty(shareBidInfoId) && shareBidInfoId.equals(bean.getId())) {
            holder.mTvTitle.setTextColor(Color.parseColor("#EC191B"));
        } else {
            markSubtitleRed(holder.mTvTitle, bean.getTitle());
            if (bean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }
        }
        if (!TextUtils.isEmpty(bean.getCityName())) {
            holder.mTvSource.setText(bean.getCityName());
            holder.mTvSource.setVisibility(View.VISIBLE);
        } else {
            holder.mTvSource.setVisibility(View.GONE);
        }
        holder.mTvType.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getPublishTime())) {
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(bean.getPublishTime());
        } else {
            holder.mTvTime.setVisibility(View.GONE);
        }
    }

    private void showBiddingView(ViewHolder holder, final BiddingBean bean) {
        if (bean == null) return;
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvPubTime.setText(bean.getPublishTime());
        holder.mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (!StringUtils.isEmpty(bean.getCityName())) {
            holder.mTvCity.setVisibility(View.VISIBLE);
            holder.mTvCity.setText(bean.getCityName());
        } else {
            holder.mTvCity.setVisibility(View.GONE);
        }

        // With a highlight snapshot on the home fragment, the subtitle's visibility and text are
        // left as they were.
        if (!TextUtils.isEmpty(bean.getSnapshoot_hithlight())) {
            if (!isHomeFragment) {
                holder.mTvSubtitle.setVisibility(View.VISIBLE);
                markSubtitleRed(holder.mTvSubtitle, bean.getSnapshoot_hithlight());
            }
        } else {
            holder.mTvSubtitle.setVisibility(View.GONE);
        }
        // The winning price is preferred; the budget is shown only when there is no win price.
        // With neither, the money field is hidden.
        if (!TextUtils.isEmpty(bean.getWinPriceStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(bean.getWinPriceStr());
        } else if (!TextUtils.isEmpty(bean.getProjectBudgetStr())) {
            holder.mTvMoney.setVisibility(View.VISIBLE);
            holder.mTvMoney.setText(bean.getProjectBudgetStr());
        } else {
            holder.mTvMoney.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(bean.getProcessTypeName())) {
            holder.mTvProcess.setVisibility(View.VISIBLE);
            holder.mTvProcess.setText(bean.getProcessTypeName());
        } else {
            holder.mTvProcess.setVisibility(View.GONE);
        }
        // Runs even when the process name is empty and the view is hidden.
        BiddingListHelper.showMarkText(holder.mTvProcess, bean.getProcessTypeId());

        if (!TextUtils.isEmpty(shareBidInfoId) && shareBidInfoId.equals(bean.getId())) {
            holder.mTvTitle.setTextColor(Color.parseColor("#EC191B"));
        } else {
            markSubtitleRed(holder.mTvTitle, bean.getTitle());
            if (bean.isIsRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.item_read_text_color));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.text_color_item_unread));
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    @Override
    public List<BiddingBean> getData() {
        return mDatas;
    }

    /**
     * A refresh clears the current rows before appending; otherwise new rows are added to the end.
     * Null or empty input appends nothing, but the list is still notified, so a refresh with no
     * data leaves the adapter empty.
     */
    @Override
    public void notifyDataChanged(List<BiddingBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnPositionListener(PositionListener listener) {
        this.mOnPositionListener = listener;
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mOnStartClickListener = listener;
    }

    public interface OnStartClickListener {
        void onClick(int id);
    }

    /**
     * Caches the child views of one inflated bidding row so recycling avoids repeated findViewById
     * calls. An id missing from the inflated layout leaves its field null.
     */
    public static class ViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvSubtitle;
        public TextView mTvMoney;
        public View llBidding;
        public TextView mTvProcess;
        public TextView mTvBiddingAnnex;


        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.tv_bidding_city);
            mTvTitle = (TextView) view.findViewById(R.id.tv_bidding_title);
            mTvPubTime = (TextView) view.findViewById(R.id.tv_bidding_pub_time);
            mTvSubtitle = (TextView) view.findViewById(R.id.tv_bidding_subtitle);
            mTvMoney = (TextView) view.findViewById(R.id.tv_bidding_money);
            llBidding = view.findViewById(R.id.ll);
            mTvProcess = (TextView) view.findViewById(R.id.tv_bidding_process);
            mTvBiddingAnnex = (TextView) view.findViewById(R.id.tv_bidding_bugetAndProcess_annex);
        }
    }

    public static class ProposedViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvPubTime;
        public TextView mTvPhase;

        public ProposedViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.tv_proposed_city);
            mTvTitle = (TextView) view.findViewById(R.id.tv_proposed_title);
            mTvPubTime = (TextView) view.findViewById(R.id.tv_proposed_update_time);
            mTvPhase = (TextView) view.findViewById(R.id.tv_bidding_phase);
        }
    }

    public static class PredictionViewHolder {
        public TextView mTvTitle;
        public TextView mTvCity;
        public TextView mTvCount;
        public TextView mTvTime;

        public PredictionViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_prediction_title);
            mTvCity = (TextView) view.findViewById(R.id.tv_prediction_city);
            mTvCount = (TextView) view.findViewById(R.id.tv_prediction_count);
            mTvTime = (TextView) view.findViewById(R.id.tv_bidding_forecast_sort);
        }
    }

    public static class AuctionViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvTime;
        public TextView mTvType;
        public TextView mTvMoney;
        public TextView mTvContent;

        public AuctionViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.tv_asset_bidding_city);
            mTvTitle = (TextView) view.findViewById(R.id.tv_asset_bidding_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_asset_bidding_time);
            mTvType = (TextView) view.findViewById(R.id.tv_asset_bidding_big_type);
            mTvMoney = (TextView) view.findViewById(R.id.tv_asset_bidding_money);
            mTvContent = (TextView) view.findViewById(R.id.tv_asset_bidding_subtitle);
        }
    }

    public static class PropertyViewHolder {

        public TextView mTvTitle;
        public TextView mTvSource;
        public TextView mTvTime;
        public TextView mTvType;
        public TextView mTvContent;

        public PropertyViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_bidding_dynamic_title);
            mTvSource = (TextView) view.findViewById(R.id.tv_bidding_dynamic_source);
            mTvTime = (TextView) view.findViewById(R.id.tv_bidding_dynamic_time);
            mTvType = (TextView) view.findViewById(R.id.tv_bidding_dynamic_process);
            mTvContent = (TextView) view.findViewById(R.id.tv_bidding_dynamic_subtitle);
        }
    }
}
