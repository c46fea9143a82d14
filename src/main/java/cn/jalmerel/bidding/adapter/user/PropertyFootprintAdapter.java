/*
 * Adapter for a browse-history list of property items. Rows arrive through notifyDataChanged.
 * Binding shows the title and an optional body snippet with the first match of the search keyword
 * wrapped in an HTML font tag, colours the title by read state, and shows city, transaction type
 * and publish time only when each is present. setKeyword takes effect on the next bind, so the
 * caller has to notify the list after changing it.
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

public class PropertyFootprintAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {
    private Context context;
    /**
     * Starts empty and is only cleared or appended to in notifyDataChanged.
     */
    private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();
    /**
     * Search term to highlight; null or empty turns highlighting off.
     */
    private String keyword;
    private OnStartClickListener mOnStartClickListener;
    private PositionListener mOnPositionListener;

    public PropertyFootprintAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the first occurrence is wrapped, and the match is case-sensitive. For example, keyword
     * "AB" in "XABYAB" yields X<font…>AB</font>YAB, with the second AB left plain. The whole
     * result goes through Html.fromHtml, so the source text is read as HTML too.
     */
    private void markKeywordRed(TextView textview, String source) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(source)) {
            textview.setText(source);
            return;
        }
        if (source.contains(keyword)) {
            StringBuilder sb = new StringBuilder(source);
            int start = sb.indexOf(keyword);
            sb.replace(start, start + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
            textview.setText(Html.fromHtml(sb.toString()));
        } else {
            textview.setText(source);
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null ;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_property_attention, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mDatas.get(position)!=null){
            BrowseBean info = mDatas.get(position).getInfo();
            if (info!=null){
                if (!TextUtils.isEmpty(info.getTitle())) {
                    // Titles are upper-cased before highlighting, so a keyword only matches when
                    // its own letters are also upper case.
                    markKeywordRed(holder.mTvTitle, info.getTitle().toUpperCase());
                } else {
                    // An empty or null title is set as is, skipping the highlight call.
                    holder.mTvTitle.setText(info.getTitle());
                }
                if (!TextUtils.isEmpty(info.getSnapshoot_hithlight())) {
                    // The "正文内容：" prefix is part of the searched string, so a keyword that matches
                    // inside the prefix is highlighted there instead of in the snippet.
                    markKeywordRed(holder.mTvContent, "正文内容：" + info.getSnapshoot_hithlight().toUpperCase());
                    holder.mTvContent.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvContent.setVisibility(View.GONE);
                }
                // Read items get the muted colour and unread ones get common_red; both branches
                // set a colour, so recycled rows never keep the old one.
                if (info.isIsRead()){
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.color_99));
                }else {
                    holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.common_red));
                }
                if (!TextUtils.isEmpty(info.getCityName())) {
                    holder.mTvSource.setText(info.getCityName());
                    holder.mTvSource.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvSource.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getTransactionTypeName())) {
                    holder.mTvType.setText(info.getTransactionTypeName());
                    holder.mTvType.setVisibility(View.VISIBLE);
                }else {
                    holder.mTvType.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.getPublishTime())) {
                    holder.mTvTime.setVisibility(View.VISIBLE);
                    holder.mTvTime.setText(info.getPublishTime());
                }else {
                    holder.mTvTime.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // An empty list, or a list that was never set, counts as empty.
        return mDatas==null||mDatas.size()<=0 ? true : false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setOnPositionListener(PositionListener onPositionListener) {
        mOnPositionListener = onPositionListener;
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        mOnStartClickListener = onStartClickListener;
    }


    @Override
    public List<BrowseHistoryRoot.PageContentDTO> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<BrowseHistoryRoot.PageContentDTO> datas, boolean isRefresh) {
        // A refresh clears first. A null or empty page adds nothing, but the notify still runs, so
        // a refresh with no rows shows an empty list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the five text views of a row so getView looks them up only once, when the row is
     * inflated.
     */
    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvContent;
        public TextView mTvSource;
        public TextView mTvTime;
        public TextView mTvType;

        public ViewHolder(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_title);
            mTvSource = (TextView) root.findViewById(R.id.tv_source);
            mTvTime = (TextView) root.findViewById(R.id.tv_time);
            mTvType = (TextView) root.findViewById(R.id.tv_type);
            mTvContent = (TextView) root.findViewById(R.id.tv_content);
        }
    }

    public interface OnStartClickListener {
        void onClick(int position);
    }
}
