/*
 * Shows price packages as cards, one of them highlighted. The initial highlight is the first
 * package flagged as recommended. Each price reads as "¥", the amount and a fixed suffix, with the
 * sign and suffix drawn smaller. Every card shows a reduction prompt computed from the original
 * and current price. Any card can be chosen by tapping: the tap moves selectIndex, rebinds all
 * rows and then calls the optional listener.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;

import java.util.List;

/**
 * 套餐价格Adapter
 */
public class PayUserAdapter extends RecyclerView.Adapter<PayUserAdapter.ViewHolder> {

    private List<PriceOfMonthPageContent> mItems;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stays 0 when the list is null or empty or no item is recommended.
     */
    private int selectIndex = 0;

    public Context context;

    public PayUserAdapter(List<PriceOfMonthPageContent> items, Context context) {
        this.mItems = items;
        this.context = context;
        // Called only from the constructor, so setItems does not re-pick the recommended item.
        initDefaultPosition();
    }

    /**
     * 默认选中第一个推荐项
     */
    private void initDefaultPosition() {
        // Scans from the start and stops at the first item whose isRec is 1. For example, flags
        // [0, 1, 1] give selectIndex 1.
        if (mItems != null && mItems.size() > 0) {
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).getIsRec() == 1) {
                    selectIndex = i;
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public List<PriceOfMonthPageContent> getItems() {
        return mItems;
    }

    /**
     * 设置新数据
     */
    public void setItems(List<PriceOfMonthPageContent> items) {
        // Replaces the list and redraws it. selectIndex carries over from the old list unchanged.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     */
    public PayUserAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        //数据
        PriceOfMonthPageContent bean = mItems.get(position);

        holder.mTvTitle.setText(bean.getVipTitle());


        String tvPrice = "¥" + bean.getPrice() + "/全国";
        // Both this value and the concatenation above use the same text form of the price, so the
        // indexes line up. For example, price 99 gives "¥99/全国" and a value of 2, so the suffix
        // starts at index 3.
        int intBracketsStart = String.valueOf(bean.getPrice()).length();
        SpannableString spStr = new SpannableString(tvPrice);
        // Only index 0, the "¥" sign, is set to 13sp.
        spStr.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
        // Covers the three suffix characters. For "¥99/全国" that is indexes 3 to 6, where 6 is the
        // string length, drawn at 10sp.
        spStr.setSpan(new AbsoluteSizeSpan(10, true), intBracketsStart + 1, intBracketsStart + 1 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvPayPrice.setText(spStr);

        holder.tvPayPriceOld.setText("¥" + bean.getOriginalPrice());
        holder.tvPayPriceOld.getPaint().setFlags(holder.tvPayPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//这为中划线
        holder.tvActivityPrompt.setText(bean.getActivityTitle());

        // No canPay check applies here, so any position can be highlighted.
        if (position == selectIndex) {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vip_select_red, null));
            if (bean.getHasActivity() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_red);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#FFFFFF"));
                // Visibility is set in every path because a recycled view may have been hidden or
                // shown by another item.
                holder.tvActivityPrompt.setVisibility(View.VISIBLE);
            } else {
                holder.tvActivityPrompt.setVisibility(View.INVISIBLE);
            }
        } else {

            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vip_no_select, null));
            if (bean.getHasActivity() == 1) {

                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_black_un_select);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#72510C"));
                holder.tvActivityPrompt.setVisibility(View.VISIBLE);
            } else {
                holder.tvActivityPrompt.setVisibility(View.INVISIBLE);
            }

        }

        // Set for every card regardless of selection. intValue truncates each amount first, so
        // with decimal amounts 199.9 and 99.5 the reduction is 199 - 99 = 100.
        holder.tvPayPricePrompt.setText("立减" + (bean.getOriginalPrice().intValue() - bean.getPrice().intValue()) + "元");

        //添加监听器
        holder.llPay.setOnClickListener(view -> {
            // The bound position may be stale, so the live one is used. -1
            // (RecyclerView.NO_POSITION) means the row is gone and the tap is ignored.
            int position1 = holder.getAbsoluteAdapterPosition();
            if (-1 == position1) {
                return;
            }
            selectIndex = position1;
            // Every row is rebound so the previous card loses its highlight.
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, position1);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_layout_user_pay. attachToRoot is false because RecyclerView attaches the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_user_pay, parent, false);
        return new ViewHolder(itemView);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle, tvPayPrice, tvPayPriceOld, tvPayPricePrompt;
        public TextView tvActivityPrompt;

        public LinearLayout llPay;

        /**
         * Caches the card's child views so binds need no further lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            llPay = (LinearLayout) itemView.findViewById(R.id.ll_pay);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPayPrice = (TextView) itemView.findViewById(R.id.tv_pay_price);
            tvPayPriceOld = (TextView) itemView.findViewById(R.id.tv_pay_price_old);
            tvPayPricePrompt = (TextView) itemView.findViewById(R.id.tv_pay_price_prompt);
            tvActivityPrompt = (TextView) itemView.findViewById(R.id.tv_activity_prompt);


        }
    }

}
