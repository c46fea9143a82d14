/*
 * Shows goods in a list from its own mDatas, which a loader fills through notifyDataChanged.
 * getView reuses rows through a ViewHolder tag, then loads the image and writes the title, the
 * shared shop name, the price and a fixed city placeholder. It also sets a click listener that
 * opens GoodDetailsActivity with that row's goods id. shopName is one value for all rows, so
 * setShopName should come before the list draws.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.GoodsBean;
import cn.jalmerel.bidding.home.purchase.GoodDetailsActivity;

import com.shizhefei.mvc.IDataAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter implements IDataAdapter<List<GoodsBean>> {
    private Context context;
    /**
     * Shown in every row until setShopName replaces it.
     */
    private String shopName = "--";

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    private String getShopName() {
        return shopName;
    }

    @Override
    public boolean isEmpty() {
        // Reads the size of mDatas through getData, so it is true exactly when no goods are held.
        return getData().size() == 0;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Never reassigned, so getCount, getItem and getData all see the same list that
     * notifyDataChanged edits.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        // Returns the bean at that index. A position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The parent is passed so the row gets its layout params, and attachToRoot is false
            // because the list view attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_frg, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsBean mData = mDatas.get(position);
        // The image loads only when Util.isOnMainThread() is true and the layout has iv_goods_logo.
        if (Util.isOnMainThread() && viewHolder.ivGoodsLogo!= null) {
            Glide.with(context)
                    .load(mData.getImgUrl())
                    .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .into(viewHolder.ivGoodsLogo);
        }


        viewHolder.tvGoodsName.setText(mData.getTitle());
        viewHolder.tvGoodsShop.setText(getShopName());
        // When getProductPrice is true, the fixed text 面议 replaces the number.
        if (mData.getProductPrice()) {
            viewHolder.tvGoodsPrice.setText("面议");
        } else {
            // Only the currency sign at index 0..1 is set to 12dp. For "¥99", the 99 keeps the
            // view's own text size.
            SpannableString sp3 = new SpannableString("\u00A5" + mData.getProductUnitPrice());
            sp3.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tvGoodsPrice.setText(sp3);
        }
        viewHolder.tvGoodsCity.setText("--");

        // Replaced on every bind, and the lambda captures this row's mData, so a recycled view
        // opens the goods it now shows.
        convertView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, GoodDetailsActivity.class).putExtra(GoodDetailsActivity.class.getSimpleName(), mData.getId()));
        });
        return convertView;
    }

    @Override
    public List<GoodsBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<GoodsBean> datas, boolean isReload) {
        // With isReload the old rows are dropped; without it, the new page is appended. Null or
        // empty datas adds nothing, but notifyDataSetChanged still redraws, so a reload with no
        // data empties the list.
        if (isReload) {
            mDatas.clear();
        }
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views once per inflated row so that rebinding a recycled row needs no
     * further lookups.
     */
    public static class ViewHolder {
        public TextView tvGoodsName;
        public TextView tvGoodsShop;
        public TextView tvGoodsPrice;
        public TextView tvGoodsCity;
        public ImageView ivGoodsLogo;

        public ViewHolder(View view) {
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
            tvGoodsShop = view.findViewById(R.id.tv_goods_shop);
            tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            tvGoodsCity = view.findViewById(R.id.tv_goods_city);
            ivGoodsLogo = view.findViewById(R.id.iv_goods_logo);
        }
    }
}
