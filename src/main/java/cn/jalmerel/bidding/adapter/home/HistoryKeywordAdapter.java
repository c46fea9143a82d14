/*
 * Feeds a ListView-style list of browse-history records, showing each record's browse time and a
 * label picked by record type. The data sits in the public bidInfoPageContents list, set through
 * the constructor or setBidInfoPageContents. The adapter never refreshes itself, so callers must
 * call notifyDataSetChanged after changing the list. Rows are recycled through a ViewHolder kept
 * in the inflated view's tag.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName HistoryKeywordAdapter
 * @Description TODO(关键字和标讯列表历史记录Adapter)
 */
public class HistoryKeywordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, since getCount and getItem read it without a check; it starts empty, so
     * the list shows no rows until data is set.
     */
    public List<BrowseHistoryRoot.PageContentDTO> bidInfoPageContents = new ArrayList<>();


    public HistoryKeywordAdapter(Context context) {
        this.context = context;
    }

    public HistoryKeywordAdapter(Context context, List<BrowseHistoryRoot.PageContentDTO> bidInfoPageContents) {
        this.context = context;
        this.bidInfoPageContents = bidInfoPageContents;
    }

    public List<BrowseHistoryRoot.PageContentDTO> getBidInfoPageContents() {
        return bidInfoPageContents;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return bidInfoPageContents.size();
    }

    @Override
    public BrowseHistoryRoot.PageContentDTO getItem(int i) {
        return bidInfoPageContents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; only positions distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and the holder's view lookups happen once per new row; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_keyword_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BrowseBean infoBean = getItem(position).getInfo();

        BrowseHistoryRoot.PageContentDTO item = getItem(position);
        if (item != null) {
            holder.tvSeeTime.setText(item.getBrowseTimeStr());
            // Type 10 records show the info's name and every other type shows its title; for
            // example a record of type 10 displays getName(), while one of type 3 displays
            // getTitle().
            if(10 == item.getType()){
                holder.tvSeeName.setText(infoBean.getName());
            }else {
                holder.tvSeeName.setText(infoBean.getTitle());
            }
        }
        return convertView;
    }

    public void setBidInfoPageContents(List<BrowseHistoryRoot.PageContentDTO> bidInfoPageContents) {
        this.bidInfoPageContents = bidInfoPageContents;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class ViewHolder {
        public TextView tvSeeName;
        public TextView tvSeeTime;

        public ViewHolder(View view) {
            tvSeeName = view.findViewById(R.id.tvSeeName);
            tvSeeTime = view.findViewById(R.id.tvSeeTime);
        }

    }

}
