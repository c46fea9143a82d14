/*
 * Shows recommended keywords: each string is written into the tv_commend view of the layout passed
 * to the constructor.
 */
package cn.jalmerel.bidding.adapter.home;

import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RecommendKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommendKeywordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_commend, item);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Delegates to the base adapter; the Nullable mark means callers should handle a null
        // item.
        return super.getItem(position);
    }
}
