package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.bean.home.ShopPhotoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import cn.jalmerel.bidding.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.RequestBuilder;

public class ShopPhotosAdapter extends BaseQuickAdapter<ShopPhotoBean, BaseViewHolder> {
    public ShopPhotosAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShopPhotoBean item) {
        helper.setText(cn.jalmerel.bidding.R.id.tv_name, item.getCatalogName());
        // The count is shown with a fixed suffix. The cover object may be null, and the image
        // loads only when Util.isOnMainThread() is true and the cover has a non-empty middle thumbnail URL. The
        // placeholder comes from the imported picture library R.
        helper.setText(cn.jalmerel.bidding.R.id.tv_count, item.getAlbumCount()+"张图片");
        ImageView shopImg = helper.getView(cn.jalmerel.bidding.R.id.iv_img);
        if(Util.isOnMainThread()){
            if(item.getCoverApiAlbumInfoVO()!=null&&!TextUtils.isEmpty(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle())){
                ((RequestBuilder) Glide.with(getContext()).load(item.getCoverApiAlbumInfoVO().getThumbnailUrlMiddle()).placeholder(R.drawable.ps_image_placeholder)).into(shopImg);
            } else {
                Glide.with(getContext()).clear(shopImg);
                shopImg.setImageResource(R.drawable.ps_image_placeholder);
            }
        }

    }
}
