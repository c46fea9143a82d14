/*
 * Binds photo album rows: the catalog name, a count label of the form "<count>张图片", and a cover
 * thumbnail loaded through Glide. The cover comes from getCoverApiAlbumInfoVO and its middle-size
 * thumbnail URL.
 */
package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ShopPhotoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

public class GoodsPhotosAdapter extends BaseQuickAdapter<ShopPhotoBean, BaseViewHolder> {

    public GoodsPhotosAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopPhotoBean item) {
        holder.setText(R.id.tv_photo_name, item.getCatalogName());
        holder.setText(R.id.tv_photo_num, "" + item.getAlbumCount() + "张图片");

        ImageView itemImage = (ImageView) holder.getView(R.id.iv_item_image);
        // Loads only when Util.isOnMainThread() is true and the cover has a non-empty middle thumbnail. Otherwise
        // the image of a reused holder is cleared.
        if (Util.isOnMainThread()) {
            if (item.getCoverApiAlbumInfoVO() != null && !TextUtils.isEmpty(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle())) {
                Glide.with(getContext())
                        .load(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle())
                        .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                        .into(itemImage);
            } else {
                // clear cancels any Glide request still running for this view, so a late result
                // for the earlier item cannot land on this row. setImageDrawable(null) then blanks
                // it.
                Glide.with(getContext()).clear(itemImage);
                itemImage.setImageDrawable(null);
            }
        }
    }
}
