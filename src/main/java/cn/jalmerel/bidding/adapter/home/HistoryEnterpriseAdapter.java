/*
 * Feeds a ListView-style list of enterprise browse-history records, showing for each one its
 * browse time, the enterprise name and a logo tag built from that name. Rows come from the public
 * bidInfoPageContents list, which callers fill through the two-argument constructor or
 * setBidInfoPageContents. Nothing here calls notifyDataSetChanged, so whoever swaps or edits the
 * list must refresh the list view. getView reuses rows by storing a ViewHolder in each inflated
 * view's tag.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.common.BrowseBean;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName HistoryEnterpriseAdapter
 * @Description TODO(企业历史记录Adapter)
 */
public class HistoryEnterpriseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly by getCount and getItem, so it must stay non-null; it starts empty, which
     * makes getCount return 0 until data is supplied.
     */
    public List<BrowseHistoryRoot.PageContentDTO> bidInfoPageContents = new ArrayList<>();


    public HistoryEnterpriseAdapter(Context context) {
        this.context = context;
    }

    public HistoryEnterpriseAdapter(Context context, List<BrowseHistoryRoot.PageContentDTO> bidInfoPageContents) {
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
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new ViewHolder; a recycled convertView already
        // carries one in its tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_enterprise_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BrowseBean infoBean = getItem(position).getInfo();

        BrowseHistoryRoot.PageContentDTO item = getItem(position);
        if (item != null) {
            holder.tvSeeTime.setText(item.getBrowseTimeStr());
            holder.tvSeeName.setText(infoBean.getName());
            // The logo slot is a TextView, filled by ViewUtils.setTagText from the name together
            // with the row position.
            ViewUtils.setTagText(holder.ivEnterpriseLogo, infoBean.getName(), position);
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
        public TextView ivEnterpriseLogo;

        public ViewHolder(View view) {
            tvSeeName = view.findViewById(R.id.tvSeeName);
            tvSeeTime = view.findViewById(R.id.tvSeeTime);
            ivEnterpriseLogo = view.findViewById(R.id.ivEnterpriseLogo);
        }
    }
}
