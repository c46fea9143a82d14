/*
 * Backs a list of browse-history entries that load page by page. The loader hands each page to
 * notifyDataChanged, which replaces or appends rows, and getView binds each entry's info bean into
 * a recycled row. When a search keyword is set through setKeyword, the first match in each title
 * turns red. Read entries get a different title color, and an optional position listener hears
 * each row as it is bound.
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

public class ProposedFootprintAdapter extends BaseAdapter implements IDataAdapter<List<BrowseHistoryRoot.PageContentDTO>> {


    private Context context;
    /**
     * Rows are appended in load order, so a refresh followed by later pages keeps the pages in
     * sequence; getData returns this same list.
     */
    private List<BrowseHistoryRoot.PageContentDTO> mDatas = new ArrayList<>();

    private PositionListener mOnPositionListener;
    private OnStartClickListener mOnStartClickListener;

    public ProposedFootprintAdapter(Context context) {
        this.context = context;
    }

    /**
     * Search text to highlight; null or empty turns highlighting off. setKeyword does not refresh
     * the list, so a new keyword only affects rows bound after it is set.
     */
    private String keyword;

    public interface OnStartClickListener {
        public void onClick(int position);
    }


    @Override
    public void notifyDataChanged(List<BrowseHistoryRoot.PageContentDTO> datas, boolean isRefresh) {
        // A refresh drops every old row first, so refreshing with null or an empty list leaves the
        // adapter empty. A non-refresh call with null or empty changes nothing but still notifies
        // the list.
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<BrowseHistoryRoot.PageContentDTO> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() <= 0;
    }

    @Override
    public int getCount() {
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


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent; the holder caches the four text views in the tag so that
            // recycled rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.publicity_project_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row with no entry, or an entry with no info bean, skips binding entirely and returns
        // the view as it is.
        if (mDatas.get(position) == null) {
            return convertView;
        }
        BrowseBean viewedBean = mDatas.get(position).getInfo();
        if (viewedBean == null) {
            return convertView;
        }
        markKeywordRed(holder.mTvTitle, viewedBean.getTitle());
        holder.mTvCity.setText(viewedBean.getCityName());
        holder.mTvPubTime.setText(viewedBean.getPublishTime());
        holder.mTvPhase.setText(viewedBean.getProjectPhaseName());

        // Read entries use bidding_value1 for the title and unread ones use bidding_style_color7.
        // Both branches set a color because the view may be reused from another row.
        if (viewedBean.isRead()) {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_value1));
        } else {
            holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.bidding_style_color7));
        }

        // Fires on every bind, so scrolling reports each position as it is drawn, including
        // positions that were already shown.
        if (mOnPositionListener != null) {
            mOnPositionListener.onPositionChanged(position);
        }
        return convertView;
    }


    public static class ViewHolder {
        public TextView mTvCity;        //招标城市
        public TextView mTvTitle;      //招标标题
        public TextView mTvPubTime;     //招标发布时间
        public TextView mTvPhase;     //招标阶段

        public ViewHolder(View view) {
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvPubTime = (TextView) view.findViewById(R.id.tv_pubTime);
            mTvPhase = (TextView) view.findViewById(R.id.tv_phase);
        }
    }

    public void setOnStartClickListener(OnStartClickListener onStartClickListener) {
        this.mOnStartClickListener = onStartClickListener;
    }

    //搜索关键字标红处理
    private void markKeywordRed(TextView textView, String content) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(content)) {
            textView.setText(content);
        } else {
            // Matching is case-sensitive, and only the first occurrence is wrapped. For content
            // "road and road" with keyword "road", indexOf gives 0, characters 0 to 4 become the
            // font tag, and the second "road" stays plain. The whole built string is then parsed
            // by Html.fromHtml.
            if (content.contains(keyword)) {
                StringBuilder bestBuilder = new StringBuilder(content);
                int weight = bestBuilder.indexOf(keyword);
                bestBuilder.replace(weight, weight + keyword.length(), "<font color='#EC191B'>" + keyword + "</font>");
                textView.setText(Html.fromHtml(bestBuilder.toString()));
            } else {
                textView.setText(content);
            }
        }
    }


    public void setKeyword(String query) {
        this.keyword = query;
    }


    // 设置位置监听
    public void setOnPositionListener(
            PositionListener aOnPositionListener) {
        mOnPositionListener = aOnPositionListener;
    }
}
