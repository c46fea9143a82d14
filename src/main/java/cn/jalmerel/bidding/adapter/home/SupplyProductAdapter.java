/*
 * Shows supply products as rows of name, price and first-image thumbnail in a ListView, fed page
 * by page through the IDataAdapter contract. notifyDataChanged fills the public data list that
 * getCount, getItem and getView read, and getView reuses row views through a ViewHolder stored as
 * the view tag. Images load through Glide with a placeholder; rows without an image have any
 * pending load cancelled and the picture removed.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ImgListDTO;
import cn.jalmerel.bidding.bean.home.SupplyBean;

import com.shizhefei.mvc.IDataAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SupplyProductAdapter extends BaseAdapter implements IDataAdapter<List<SupplyBean>> {
    /**
     * Public and mutated in place; the same list backs every row, so outside changes need
     * notifyDataSetChanged.
     */
    public ArrayList<SupplyBean> data = new ArrayList<>();
    private Context context;

    public SupplyProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SupplyBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and stores its holder as the tag; recycled rows fetch
        // that holder instead of searching the views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_supply_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupplyBean bean = data.get(position);
        if (bean != null) {
            holder.tvProductName.setText(bean.getProductName());
            holder.tvProductPrice.setText(bean.getProductPrice());

            // Loads only when there is at least one image, the Util.isOnMainThread() check passes and a context
            // exists. Only the first image's thumbnail is used.
            if (bean.getImgList() != null && bean.getImgList().size() > 0 && Util.isOnMainThread() && context != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).transform(new CenterCrop(), new RoundedCorners(4)).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(((ImgListDTO) bean.getImgList().get(0)).getThumbnailUrl()).apply(requestOptions).into(holder.ivProductImg);
            } else {
                // Clearing the Glide target cancels a request started for this recycled view's
                // earlier row, so that image cannot arrive later and overwrite the empty state.
                if (Util.isOnMainThread() && context != null) Glide.with(context).clear(holder.ivProductImg);
                holder.ivProductImg.setImageDrawable(null);
            }
        }

        return convertView;
    }

    /**
     * Always false, so the ListView never treats this adapter as empty, even with zero rows.
     */
    @Override
    public boolean isEmpty() {

        return false;
    }

    @Override
    public void notifyDataChanged(List<SupplyBean> data, boolean isRefresh) {
        // Same replace-or-append rule: a refresh clears, and a null or empty page adds nothing.
        if (isRefresh) this.data.clear();
        if (data != null && data.size() > 0) this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<SupplyBean> getData() {
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvProductPrice;
        private final TextView tvProductName;
        private final ImageView ivProductImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProductPrice = itemView.findViewById(R.id.tv_product_price);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            ivProductImg = itemView.findViewById(R.id.iv_product_img);
        }

    }
}
