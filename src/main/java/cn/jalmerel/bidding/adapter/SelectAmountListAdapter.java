/*
 * Lists purchase price options. Each row shows a title, the current price, a struck-through
 * original price and, when a coupon applies, the coupon's description. setmDatas supplies the
 * options, and setSelectPosition gives one row a distinct background and redraws the list.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.PriceBean;

import java.util.List;

public class SelectAmountListAdapter extends BaseAdapter {

    private Context context;
    private List<PriceBean> mDatas;
    /**
     * Defaults to 0, so the first option shows as selected until setSelectPosition is called.
     */
    private int selectPosition;

    public SelectAmountListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is cached, so the row's views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wechat, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_item_wechat_title);
        TextView tvOriginalPrice = (TextView) convertView.findViewById(
                R.id.tv_original_price);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // switched back on by the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.getPaint().setAntiAlias(true);
        tvPrice.setText("¥" + mDatas.get(position).getAmount());
        tvTitle.setText(mDatas.get(position).getTitle());
        tvOriginalPrice.setText("¥" + mDatas.get(position).getOrignalAmouont());
        // Both branches set a background, because a recycled row may still carry the selected look
        // from another position.
        if (position == selectPosition) {
            convertView.setBackgroundResource(R.drawable.selected_background);
        } else {
            convertView.setBackgroundResource(R.drawable.normal_amaunt_background);
        }
        TextView tvDiscount = (TextView) convertView.findViewById(R.id.tv_item_mumber_discount_);
        int smallPadding = DensityUtil.dp2px(context, 10.0F);
        int bigPadding = DensityUtil.dp2px(context, 13.0F);
        if (mDatas.get(position).isHasCoupon()) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("优惠券：" + mDatas.get(position).getCounponDescription());
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
        // Visibility was just set from isHasCoupon, so coupon rows get 10dp padding on every side
        // and other rows get 13dp.
        if (tvDiscount.getVisibility() == View.VISIBLE) {

            convertView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        } else {
            convertView.setPadding(bigPadding, bigPadding, bigPadding, bigPadding);
        }
        return convertView;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so notifyDataSetChanged or setSelectPosition must follow for the new list
     * to appear.
     */
    public void setmDatas(List<PriceBean> mDatas) {
        this.mDatas = mDatas;
    }
}
