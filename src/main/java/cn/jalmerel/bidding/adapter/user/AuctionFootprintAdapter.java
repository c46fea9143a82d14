/*
 * Lists pages of browse-history entries and binds each entry's title, city, publish time, type and
 * content snippet into a row. It follows the same flow as AuctionAttentionAdapter but reads
 * BrowseBean data from BrowseHistoryRoot pages. notifyDataChanged fills mDatas, and getCount,
 * isEmpty and getView all read from it. A keyword passed to setKeyword is highlighted in red by
 * markKeywordRed, and only while rows are being bound.
 */
package cn.jalmerel.bidding.adapter.user;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.callback.PositionListener;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuctionFootprintAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {

    /**
     * Rows in display order. This field is never reassigned, so the list returned by getData stays
     * the one the adapter draws from.
     */
    private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();
    /**
     * Highlight term. An empty or null value makes rows show plain text.
     */
    private String keyword;
    private OnStartClickListener mOnStartClickListener;
    public interface OnStartClickListener {

        void onClick(int position);
    }
    private PositionListener mOnPositionListener;

    public AuctionFootprintAdapter(Context context) {
        this.context = context;
    }
    // Highlights the first occurrence of the keyword in red.
    private void markKeywordRed(TextView mTastContent, String str) {
        // Text without a keyword, or empty text, is set directly, with no HTML parsing.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(str)) {
            mTastContent.setText(str);
            return;
        }

        // The search is case-sensitive and stops at the first hit. Example: keyword "CD" in
        // "ACDCD" gives start 1. Only characters 1 to 3 are wrapped, so the row shows A, a red CD,
        // then CD.
        if (str.contains(keyword)) {
            StringBuilder sb = new StringBuilder(str);
            int start = sb.indexOf(keyword);
            sb.replace(start, start + keyword.length(), "<font color='#EC191B'>" + keyword + "</fo" +
                    "nt>");
            mTastContent.setText(Html.fromHtml(sb.toString()));
        } else {
            mTastContent.setText(str);
        }
    }
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers get row data from getData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    private Context context;
    public static class ViewHolder {
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvTime;
        public TextView mTvType;
        public TextView mTvMoney;
        public TextView mTvContent;

        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            mTvMoney = (TextView) view.findViewById(R.id.tv_money);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and makes a holder. A recycled row finds its holder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fg_project_study_list_item
                    , null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mDatas.get(position) != null) {
            BrowseBean info = mDatas.get(position).getInfo();
            if (info != null) {
                // Highlighting works on the uppercased title, so a keyword only matches when its
                // letters are uppercase too.
                if (!TextUtils.isEmpty(keyword)) {
                    markKeywordRed(holder.mTvTitle, info.getTitle().toUpperCase());
                } else {
                    holder.mTvTitle.setText(info.getTitle());
                }
                // Every field below is set in both branches, so a recycled row never keeps the
                // read color or visibility of its previous entry.
                if (info.isIsRead()) {
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_477cc1));
                } else {
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
                if (!TextUtils.isEmpty(info.getCityName())) {
                    holder.mTvCity.setVisibility(View.VISIBLE);
                    holder.mTvCity.setText(info.getCityName());
                } else {
                    holder.mTvCity.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getPublishTime())) {
                    holder.mTvTime.setVisibility(View.VISIBLE);
                    holder.mTvTime.setText(info.getPublishTime());
                } else {
                    holder.mTvTime.setVisibility(View.GONE);
                }

                // The fixed label is joined in front of the snippet before the keyword search, so
                // a keyword found in the label is colored too.
                if (!TextUtils.isEmpty(info.getSnapshoot_hithlight())) {
                    markKeywordRed(holder.mTvContent, "正文内容："
                            + info.getSnapshoot_hithlight().toUpperCase());
                    holder.mTvContent.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvContent.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.getAuctionTypeName())) {
                    holder.mTvType.setVisibility(View.VISIBLE);
                    holder.mTvType.setText(info.getAuctionTypeName());
                } else {
                    holder.mTvType.setVisibility(View.GONE);
                }

            }
        }
        return convertView;
    }


    @Override
    public boolean isEmpty() {
        return null == mDatas || mDatas.size() <= 0;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public void setOnPositionListener(PositionListener listener) {
        this.mOnPositionListener = listener;
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        this.mOnStartClickListener = listener;
    }
    @Override
    public List<BrowseHistoryRoot.PageContentDTO>  getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged( List<BrowseHistoryRoot.PageContentDTO>  data,  boolean isRefresh) {
        // With isRefresh true the list is emptied first. Otherwise the new page goes after the
        // existing rows. Example: 8 rows plus an appended page of 4 gives 12. Null or empty data
        // only redraws, except that a refresh still clears the list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (data != null && data.size() > 0) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
