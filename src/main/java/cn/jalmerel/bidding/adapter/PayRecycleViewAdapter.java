/*
 * Renders membership price plans as selectable cards and highlights one of them through the shared
 * selectIndex. onBindViewHolder styles each row from its PriceOfMonthPageContent in three layers:
 * common text first, then selected or unselected styling, then an override for plans whose canPay
 * is not 1. That override runs last, so it always wins. A tap on a payable card stores its live
 * adapter position in selectIndex, rebinds every row so the highlight moves, and then calls the
 * optional OnItemClickListener.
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

public class PayRecycleViewAdapter extends RecyclerView.Adapter<PayRecycleViewAdapter.ViewHolder> {

    private List<PriceOfMonthPageContent> mItems;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the highlighted card. It starts at 0 and is replaced by taps or by
     * setSelectIndex. A row only counts as selected if its plan is also payable.
     */
    private int selectIndex = 0;

    /**
     * Used to resolve the card background drawables during binding.
     */
    public Context context;

    public PayRecycleViewAdapter(List<PriceOfMonthPageContent> items, Context context) {
        this.mItems = items;
        this.context = context;
    }

    /**
     * A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public List<PriceOfMonthPageContent> getItems() {
        return mItems;
    }

    public int getSelectIndex() {
        return selectIndex;
    }
    /**
     * 设置新数据
     */
    public void setItems(List<PriceOfMonthPageContent> items) {
        // Swaps the list reference and redraws every row. selectIndex is kept as it is, so if it
        // now points past the end, no row is highlighted.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     */
    public PayRecycleViewAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged. The new highlight appears
     * after the next bind that the caller triggers.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * Binds one row. Views are recycled, so each later block must overwrite the colours and
     * visibility that earlier blocks or a previous item left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull final PayRecycleViewAdapter.ViewHolder holder, final int position) {
        //数据
        PriceOfMonthPageContent bean = mItems.get(position);

        holder.mTvTitle.setText(bean.getVipTitle());

        String tvPrice = "¥" + bean.getPrice();

        int intBracketsStart = tvPrice.length();
        SpannableString spStr = new SpannableString(tvPrice);
        // The span covers only index 0, so the "¥" sign is drawn at 12sp while the amount keeps
        // the TextView's own size.
        spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
        spStr.setSpan(new AbsoluteSizeSpan(12, true), intBracketsStart, tvPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvPayPrice.setText(spStr);


        holder.tvPayPriceOld.setText("¥" + bean.getOriginalPrice());
        // OR-ing keeps the paint's other flags. Setting the strike-through flag again on a
        // recycled view changes nothing.
        holder.tvPayPriceOld.getPaint().setFlags(holder.tvPayPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//这为中划线
        holder.tvActivityPrompt.setText(bean.getActivityTitle());


        // Both conditions must hold. A plan at selectIndex that cannot be paid falls into the
        // unselected branch and is then greyed out by the block further down.
        if (selectIndex == position && bean.getCanPay() == 1) {
            holder.tvPayPrice.setTextColor(Color.parseColor("#FA6801"));
            //选中状态
            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vip_select_red, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#6D2C03"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#B4A68B"));
            // intValue truncates each amount before the subtraction. For example, if the amounts
            // carry decimals, original 299.9 and price 199.5 give 299 - 199 = 100.
            holder.tvPayPricePrompt.setText("立即省¥" + (bean.getOriginalPrice().intValue() - bean.getPrice().intValue()));
            holder.tvPayPricePrompt.setBackgroundResource(R.drawable.r4_color_fd7a21);
            holder.tvPayPricePrompt.setVisibility(View.VISIBLE);
            if (bean.getHasActivity() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_red);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Runs after the savings text is set, so a second-level activity title replaces it in
            // the prompt.
            if (1 == bean.getHasActivityV2()) {
                holder.tvPayPricePrompt.setText(bean.getActivityTitleV2());
            }
        } else {

            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.vip_no_select, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#4A4F62"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#BABEC9"));
            holder.tvPayPrice.setTextColor(Color.parseColor("#FD6214"));

            if (bean.getHasActivity() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_black_un_select);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#72510C"));
            }
            // INVISIBLE rather than GONE keeps the prompt's space reserved while it is hidden.
            holder.tvPayPricePrompt.setVisibility(View.INVISIBLE);
        }
        // The activity label is shown when either activity flag is 1, even if only the
        // second-level flag is set.
        if (bean.getHasActivity() != 1 && bean.getHasActivityV2() != 1) {
            holder.tvActivityPrompt.setVisibility(View.INVISIBLE);
        } else {
            holder.tvActivityPrompt.setVisibility(View.VISIBLE);
        }
        // Applied after the branches so it overrides both of them. The card gets the disabled
        // background and grey text, and the prompt becomes a visible notice that the plan cannot
        // be bought as a downgrade.
        if (bean.getCanPay() != 1) {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.services_disable, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#A0A6BC"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#A0A6BC"));
            holder.tvPayPrice.setTextColor(Color.parseColor("#A0A6BC"));
            holder.tvPayPricePrompt.setBackgroundResource(R.drawable.r3_color_c3c8d7);
            holder.tvPayPricePrompt.setText("不可降级购买");
            holder.tvPayPricePrompt.setVisibility(View.VISIBLE);
        }


        //添加监听器
        holder.llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time can be stale after inserts or removals, so
                // the current one is read here. -1 is RecyclerView.NO_POSITION, meaning the row is
                // no longer in the adapter.
                int position = holder.getAbsoluteAdapterPosition();
                if (-1 == position) {
                    return;
                }
                //不可点击时不做处理
                if (bean.getCanPay() != 1) {
                    return;
                }
                selectIndex = position;
                // A full refresh is needed because the previously highlighted row must also be
                // rebound to lose its highlight, not just the tapped row.
                notifyDataSetChanged();
                // The listener is optional and is told about the tap only after selectIndex has
                // moved.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout params of item_layout_pay apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_pay, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Receives the tapped view and its adapter position, which by then equals selectIndex.
     */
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
         * Looks up the card's views once, so each later bind reuses them instead of searching the
         * view tree.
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
