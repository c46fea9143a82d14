package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;
import app.util.StringUtils;
import app.util.TextStyler;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.AuctionBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Auction rows. When a keyword is set, matching parts of the title are shown in red.
 */
public class AuctionListAdapter extends BaseAdapter implements IDataAdapter<List<AuctionBean>> {
    private Context context;
    private List<AuctionBean> mDatas = new ArrayList<>();
    private String keyword;
    private PositionListener mOnPositionListener; //item位置监听
    public AuctionListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Callers pass an uppercased title, and setKeyWord stores an uppercased keyword, so matching
     * ignores case. An empty name sets no text, and a reused row then keeps its previous title.
     */
    private void markKeywordRed(TextView tvName, String name) {
        StringBuilder strName;
        if (!TextUtils.isEmpty(name)) {
            String[] keyworstArray = keyword.split(" ");
            // With space-separated terms, only the first occurrence of each term in the title is
            // wrapped in red.
            if (keyworstArray.length > 1) {// 空格分割的关键词组  标红
                strName = new StringBuilder(name);
                for (int k = 0; k < keyworstArray.length; k++) {
                    if (strName.toString().contains(keyworstArray[k])) {
                        int indexStart = strName.indexOf(keyworstArray[k]);
                        strName.replace(indexStart, (indexStart + keyworstArray[k].length()),
                                "\u0001" + keyworstArray[k] + "\u0002");
                    }
                }
                tvName.setText(TextStyler.prependImage(context, Html.fromHtml(strName.toString()
                        .replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")), R.drawable.auction_title_blue));
            } else {
                if (!TextUtils.isEmpty(keyword)) {
                    strName = new StringBuilder(name);
                    // A single keyword is split by StringUtils.splitByLength, and adjacent pieces are
                    // then merged into longer runs before highlighting.
                    List<String> itemWordColls = StringUtils.splitByLength(keyword, 1);
                    for (int i = 0; i < itemWordColls.size(); i++) {// 以关键词 个数为遍历次数 循环改变颜色
                        StringBuilder builder = new StringBuilder(itemWordColls.get(i));
                        // A piece is appended while the title contains the run so far plus that
                        // piece and the piece has no punctuation. i = j makes the outer loop skip
                        // the merged pieces. For example, with pieces A, B, C and a title
                        // containing "ABC", the run becomes "ABC" and i jumps to 2.
                        for (int j = i + 1; j < itemWordColls.size(); j++) {
                            if (name.contains(builder.toString() + itemWordColls.get(j)) && !itemWordColls.get(j).matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*")) {
                                builder.append(itemWordColls.get(j));
                                i = j;
                            } else {
                                break;
                            }
                        }
                        // A run is highlighted only if it has no listed punctuation. A
                        // multi-character keyword needs a run longer than one character, and a
                        // one-character keyword allows a one-character run. Every occurrence of
                        // the run is replaced as plain text.
                        if (!builder.toString().matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*") && ((builder.length() > 1 && keyword.length() > 1) || (builder.length() == 1 && keyword.length() == 1))) {
                            strName = new StringBuilder(strName.toString().replace(builder.toString(), "\u0001" + builder.toString() + "\u0002"));
                        }
                    }
                    tvName.setText(TextStyler.prependImage(context, Html.fromHtml(strName.toString()
                            .replace("\u0001", "<font color='#EC191B'>").replace("\u0002", "</font>")), R.drawable.auction_title_blue));
                }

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
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.auction_list_item_one, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (null != mDatas.get(i)) {
            final AuctionBean bean = mDatas.get(i);
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(bean.getTitle())) {
                // The title is uppercased before matching, so it is displayed uppercased whenever
                // a keyword is set.
                markKeywordRed(holder.mTvTitle, bean.getTitle().toUpperCase());
            } else {
                holder.mTvTitle.setText(TextStyler.prependImage(context, bean.getTitle() == null ? "" : bean.getTitle(), R.drawable.auction_title_blue));
            }
            // Both branches set a color because a reused row may carry the other state.
            if (bean.isRead()) {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.alread_read));
            } else {
                holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bg_f0060));
            }
            if (!TextUtils.isEmpty(bean.getCityName())) {
                holder.mTvCity.setVisibility(View.VISIBLE);
                holder.mTvCity.setText(bean.getCityName());
            } else {
                holder.mTvCity.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getReleaseTimeStr())) {
                holder.mTvTime.setVisibility(View.VISIBLE);
                holder.mTvTime.setText(bean.getReleaseTimeStr());
            } else {
                holder.mTvTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getAuctionTypeName())) {
                holder.mTvType.setVisibility(View.VISIBLE);
                holder.mTvType.setText(bean.getAuctionTypeName());
            } else {
                holder.mTvType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getStartPrice())) {
                holder.mTvMoney.setVisibility(View.VISIBLE);
                holder.mTvMoney.setText(Html.fromHtml("起拍价：" + "<font color='#1082FF'>" + bean.getStartPrice() + "</font>" + ""));
            } else {
                holder.mTvMoney.setVisibility(View.GONE);
            }
            // This fires on every bind with the bound position, including rebinds of rows already
            // seen.
            if (null != mOnPositionListener) { //通知当前位置
                mOnPositionListener.onPositionChanged(i);
            }
        }
        return view;
    }

    public static class ViewHolder {
        public TextView mTvCity;  // 城市
        public TextView mTvTitle;  // 标题
        public TextView mTvTime;  // 发布时间
        public TextView mTvType;  // 拍卖类型
        public TextView mTvMoney;  // 起拍价

        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.mTvCity);
            mTvTitle = (TextView) view.findViewById(R.id.mTvTitle);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mTvType = (TextView) view.findViewById(R.id.mTvType);
            mTvMoney = (TextView) view.findViewById(R.id.mTvMoney);
        }
    }

    @Override
    public boolean isEmpty() {
        return null == mDatas || mDatas.size() <= 0;
    }

    /**
     * A null or blank keyword is ignored and the previous one stays, so this method cannot clear a
     * keyword. For example, "  abc " is stored as "ABC".
     */
    public void setKeyWord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword.trim().toUpperCase();
    }

    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }


    @Override
    public List<AuctionBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<AuctionBean> result, boolean isRefresh) {
        // 判断是否为刷新操作
        if (isRefresh) {
            mDatas.clear();
        }

        if (null != result && result.size() > 0) {
            mDatas.addAll(result);
        }
        notifyDataSetChanged();
    }
}
