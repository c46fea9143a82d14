/*
 * Binds keyword strings into a BaseQuickAdapter list, writing each one into the tv_tag view of the
 * row layout passed in.
 */
package cn.jalmerel.bidding.adapter.home;

import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SupplyKeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplyKeywordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The row layout therefore needs a TextView with id tv_tag.
        helper.setText(R.id.tv_tag, item);
    }
}
