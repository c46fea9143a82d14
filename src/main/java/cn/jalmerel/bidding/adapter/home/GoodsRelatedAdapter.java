/*
 * Binds related-goods cards: a rounded, center-cropped product image, the title and a price. A tap
 * on the card opens GoodDetailsActivity with that item's id. The title, price and click listener
 * are set on every bind, so recycled holders show only the current item's data there.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.GoodsBean;
import cn.jalmerel.bidding.home.purchase.GoodDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

public class GoodsRelatedAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private String shopName;

    public GoodsRelatedAdapter(int layoutResId) {
        super(layoutResId);
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsBean item) {
        ImageView ivGoodsLogo = (ImageView) holder.findView(R.id.iv_goods);
        // The image loads only when Util.isOnMainThread() is true and the layout has iv_goods.
        if (Util.isOnMainThread() && ivGoodsLogo != null) {
            // The transforms apply to the loaded image only. The placeholder is shown as is while
            // the request runs.
            Glide.with(getContext())
                    .load(item.getImgUrl())
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                    .into(ivGoodsLogo);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        // When getProductPrice is true, the fixed text 面议 replaces the number.
        if (item.getProductPrice()) {
            holder.setText(R.id.tv_price, "面议");
        } else {
            // Only the currency sign at index 0..1 is set to 12dp. For "¥99", the 99 keeps the
            // view's own size.
            SpannableString sp3 = new SpannableString("\u00A5" + item.getProductUnitPrice());
            sp3.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_price, sp3);
        }

        // The id is passed under the simple class name of GoodDetailsActivity as the extra key,
        // and the activity is started from the item view's own context.
        holder.itemView.setOnClickListener(v -> {
            holder.itemView.getContext().startActivity(new Intent(getContext(), GoodDetailsActivity.class).putExtra(GoodDetailsActivity.class.getSimpleName(), item.getId()));
        });
    }
}
