/*
 * Binds goods rows in a BaseQuickAdapter list and also acts as an IDataAdapter, so a loader can
 * push pages through notifyDataChanged. convert loads the product image, writes the title, the
 * shared shop name, the price and a fixed city placeholder, and opens GoodDetailsActivity with the
 * item id on tap. shopName is one value for all rows, so setShopName should be called before rows
 * are bound.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.GoodsBean;
import cn.jalmerel.bidding.home.purchase.GoodDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shizhefei.mvc.IDataAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements IDataAdapter<List<GoodsBean>> {
    /**
     * Shown in every row until setShopName replaces it.
     */
    private String shopName = "--";

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String getShopName() {
        return shopName;
    }

    @Override
    public boolean isEmpty() {
        return getData().size() == 0;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsBean item) {
        ImageView ivGoodsLogo = holder.findView(R.id.iv_goods_logo);
        // The image loads only when Util.isOnMainThread() is true and the layout has iv_goods_logo.
        if (Util.isOnMainThread() && ivGoodsLogo != null) {
            Glide.with(getContext())
                    .load(item.getImgUrl())
                    .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .into(ivGoodsLogo);
        }

        holder.setText(R.id.tv_goods_name, item.getTitle());
        holder.setText(R.id.tv_goods_shop, getShopName());
        // When getProductPrice is true, the fixed text 面议 replaces the number.
        if (item.getProductPrice()) {
            holder.setText(R.id.tv_goods_price, "面议");
        } else {
            // Only the currency sign at index 0..1 is set to 12dp. For "¥99", the 99 keeps the
            // view's own text size.
            SpannableString sp3 = new SpannableString("\u00A5" + item.getProductUnitPrice());
            sp3.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.tv_goods_price, sp3);
        }
        holder.setText(R.id.tv_goods_city, "--");

        // Set on every bind so a recycled holder opens the item it now shows. The id travels under
        // the activity's simple class name as the extra key.
        holder.itemView.setOnClickListener(v -> {
            holder.itemView.getContext().startActivity(new Intent(getContext(), GoodDetailsActivity.class).putExtra(GoodDetailsActivity.class.getSimpleName(), item.getId()));
        });
    }

    @Override
    public void notifyDataChanged(List<GoodsBean> datas, boolean isReload) {
        // getData is the adapter's own list, cleared or extended in place and handed back through
        // setList. datas must not be null here because size() is called on it.
        List<GoodsBean> list = getData();
        if (isReload) {
            list.clear();
        }
        if (datas.size() > 0) {
            list.addAll(datas);
        }

        setList(list);
    }
}
