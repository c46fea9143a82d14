package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.bean.company.PhotoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.R;

import d.c.a.c_2;
import d.c.a.h0.s;
import d.c.a.v;

public class ShopPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public ShopPhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PhotoBean item) {
        // The id comes from the app's R, while the placeholder uses the imported picture library
        // R. The image loads only when s.s() is true and the small thumbnail URL is non-empty.
        ImageView shopImg = helper.getView(cn.jalmerel.bidding.R.id.iv_shop_img);
        if(s.s()){
            if(!TextUtils.isEmpty(item.getThumbnailUrlSmall())){((v) c_2.t(getContext()).u(item.getThumbnailUrlSmall()).W(R.drawable.ps_image_placeholder)).C0(shopImg);
            }
        }

    }
}
