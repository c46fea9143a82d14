/*
 * Shows each address string as the text of the tv_tag view in a caller-supplied row layout.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalmerel.bidding.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SupplyAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SupplyAddressAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The row layout must contain a TextView with id tv_tag.
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item);
    }
}
