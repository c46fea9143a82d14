package cn.jalmerel.bidding.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ShopDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

public class CompanyQualificationAdapter extends BaseQuickAdapter<ShopDetailBean.QualificationVOListDTO, BaseViewHolder> {
    public CompanyQualificationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopDetailBean.QualificationVOListDTO bean) {
        holder.setText(R.id.tvCertificateName, bean.getCertificateName());
        ImageView ivImage = holder.getView(R.id.ivImage);
        // The image is requested only when Util.isOnMainThread() is true and the certificate URL is non-empty.
        // Otherwise, on the main thread, ivImage is cleared so a reused holder drops its earlier image.
        if (Util.isOnMainThread() && !TextUtils.isEmpty(bean.getCertificateUrl())) {
            Glide.with(getContext()).load(bean.getCertificateUrl()).into(ivImage);
        } else if (Util.isOnMainThread()) {
            Glide.with(getContext()).clear(ivImage);
        }

    }

}
