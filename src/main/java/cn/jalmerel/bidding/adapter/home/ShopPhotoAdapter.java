package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.bean.company.PhotoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.jalmerel.bidding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.RequestBuilder;

public class ShopPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public ShopPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PhotoBean item) {
        // The id comes from the app's R, while the placeholder uses the imported picture library
        // R. The image loads only when Util.isOnMainThread() is true and the small thumbnail URL is non-empty.
        ImageView shopImg = helper.getView(cn.jalmerel.bidding.R.id.iv_shop_img);
        if(Util.isOnMainThread()){
            if(!TextUtils.isEmpty(item.getThumbnailUrlSmall())){((RequestBuilder) Glide.with(getContext()).load(item.getThumbnailUrlSmall()).placeholder(R.drawable.ps_image_placeholder)).into(shopImg);
            } else {
                Glide.with(getContext()).clear(shopImg);
                shopImg.setImageDrawable(null);
            }
        }

    }
}
