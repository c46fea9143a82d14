/*
 * Shows one product attribute per row: the name on the left, and on the right the values joined by
 * single spaces, so ["Red", "Blue"] shows as "Red Blue".
 */
package cn.jalmerel.bidding.adapter.home;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.GoodDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsAttributeAdapter extends BaseQuickAdapter<GoodDetailBean.ProductAttributeDTO, BaseViewHolder> {

    public GoodsAttributeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodDetailBean.ProductAttributeDTO item) {
        holder.setText(R.id.tv_left, item.getAttributeName());
        holder.setText(R.id.tv_right, String.join(" ", item.getAttributeValue()));
    }
}
