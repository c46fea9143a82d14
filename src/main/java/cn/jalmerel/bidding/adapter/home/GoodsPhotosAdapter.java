package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ShopPhotoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.c.a.c_2;
import d.c.a.h0.s;

public class GoodsPhotosAdapter extends BaseQuickAdapter<ShopPhotoBean, BaseViewHolder> {

    public GoodsPhotosAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopPhotoBean item) {
        holder.setText(R.id.tv_photo_name, item.getCatalogName());
        // An album count of 12 renders as "12张图片".
        holder.setText(R.id.tv_photo_num, "" + item.getAlbumCount() + "张图片");

        // The view with id iv_item_image must be an ImageView, or this cast throws.
        ImageView itemImage = (ImageView) holder.getView(R.id.iv_item_image);
        // Loads only when s.s() is true and the cover has a non-empty middle thumbnail. Otherwise
        // a reused holder keeps its earlier image.
        if (s.s()) {
            if (item.getCoverApiAlbumInfoVO() != null && !TextUtils.isEmpty(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle()))
                c_2.t(getContext())
                        .u(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle())
                        .W(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                        .C0(itemImage);
        }
    }
}
