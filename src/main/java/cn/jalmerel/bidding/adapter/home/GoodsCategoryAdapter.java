/*
 * Binds goods category filter chips: each item view is a RadioButton showing the category name.
 * Only the adapter position picks the style, so position 0 always gets white text on the theme
 * background and every other position dark text on grey, whatever the checked state.
 */
package cn.jalmerel.bidding.adapter.home;

import android.graphics.Color;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.ClazzCountDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GoodsCategoryAdapter extends BaseQuickAdapter<ClazzCountDataBean, BaseViewHolder> {

    public GoodsCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ClazzCountDataBean item) {
        int position = holder.getAbsoluteAdapterPosition();
        RadioButton button = (RadioButton) holder.itemView;
        button.setText(item.getName());
        if (position == 0) {
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.shape_22dp_theme_bg);
        } else {
            button.setTextColor(Color.parseColor("#333333"));
            button.setBackgroundResource(R.drawable.shape_22dp_f2f3f4_bg);
        }
    }
}
