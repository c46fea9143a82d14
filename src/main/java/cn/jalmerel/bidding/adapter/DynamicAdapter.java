/*
 * Fills ListView rows from DynamicPageContent items. Each row shows an optional photo, a title
 * colored by read state, a time, a source name and a click count. Data arrives through
 * notifyDataChanged, which either replaces or extends mListData, and getView reads from that list
 * by position. Row views are created once and their child views cached in a ViewHolder kept as the
 * view's tag. Because rows are recycled, each binding step sets every field it touches so that no
 * value is left over from an earlier item. Photos are loaded asynchronously with Glide into the
 * row's ImageView.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.DynamicPageContent;

import com.shizhefei.mvc.IDataAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseAdapter implements IDataAdapter<List<DynamicPageContent>> {
    private Context mContext;

    private List<DynamicPageContent> mListData = new ArrayList();

    public DynamicAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the row exactly as it was inflated or last bound.
        if (mListData.get(position) != null) {
            DynamicPageContent bean = mListData.get(position);
            if (!StringUtils.isEmpty(bean.getImgurlnew())) {
                // Visibility is set back to VISIBLE because a recycled row may have been hidden
                // for an item without an image.
                holder.ivDynamicPhoto.setVisibility(View.VISIBLE);
                // The image is requested only when Util.isOnMainThread() is true and a context exists. Otherwise
                // the view is made visible but no image is requested here.
                if (Util.isOnMainThread()) {
                    // DiskCacheStrategy.ALL keeps both the downloaded original and the transformed
                    // result on disk. CenterCrop first fills the view's bounds, then
                    // RoundedCorners rounds the cropped bitmap with a radius of 16 pixels.
                    if (mContext != null)
                        Glide.with(mContext)
                                .load(bean.getImgurlnew())
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(16)
                                        )
                                )// 相关配置
                                .into(holder.ivDynamicPhoto);
                }
            } else {
                holder.ivDynamicPhoto.setVisibility(View.GONE);
            }
            holder.tvDynamicTitle.setText(bean.getTitle());
            // Both branches set a color, so a recycled row never keeps the previous item's read or
            // unread color.
            if (bean.isRead()) {
                holder.tvDynamicTitle.setTextColor(mContext.getResources().getColor(R.color.read));
            } else {
                holder.tvDynamicTitle.setTextColor(mContext.getResources().getColor(R.color.gray_666666));
            }
            holder.tvDynamicTime.setText(bean.getAddtimeStr1());
            holder.tvDynamicName.setText(bean.getFromtitle());
            // The click count is followed by "阅读", so 25 clicks shows as "25阅读".
            holder.tvDynamicRead.setText(bean.getClick()+"阅读");
        }
        return convertView;
    }

    @Override
    public List<DynamicPageContent> getData() {
        return mListData;
    }

    @Override
    public void notifyDataChanged(List<DynamicPageContent> data, boolean isRefresh) {
        // With isRefresh the earlier items are removed first; otherwise the new page is appended
        // to the end.
        if (isRefresh)
            this.mListData.clear();
        this.mListData.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public ImageView ivDynamicPhoto;
        public TextView tvDynamicName;
        public TextView tvDynamicTime;
        public TextView tvDynamicTitle;
        public TextView tvDynamicRead;

        public ViewHolder(View convertView) {
            ivDynamicPhoto = (ImageView) convertView.findViewById(R.id.ivDynamicPhoto);
            tvDynamicName = (TextView) convertView.findViewById(R.id.tvDynamicName);
            tvDynamicTime = (TextView) convertView.findViewById(R.id.tvDynamicTime);
            tvDynamicTitle = (TextView) convertView.findViewById(R.id.tvDynamicTitle);
            tvDynamicRead = (TextView) convertView.findViewById(R.id.tvDynamicRead);
        }
    }
}
