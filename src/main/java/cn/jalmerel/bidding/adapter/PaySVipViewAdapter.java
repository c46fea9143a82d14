/*
 * Shows price plans as selectable cards and tracks the highlighted one in selectIndex. Binding
 * sets shared text first, then applies selected or unselected styling. It then greys out any plan
 * whose canPay is not 1, and that step wins because it runs last. Tapping a payable card saves its
 * live adapter position, refreshes all rows so the highlight moves, and then calls the optional
 * OnItemClickListener. setSelectIndex changes the highlight without redrawing, so callers must
 * refresh afterwards.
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

public class PaySVipViewAdapter extends RecyclerView.Adapter<PaySVipViewAdapter.ViewHolder> {

    private List<PriceOfMonthPageContent> mItems;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted card, 0 by default. A row is drawn as selected only when its plan
     * is also payable.
     */
    private int selectIndex = 0;

    /**
     * Used to look up the card background drawables while binding.
     */
    public Context context;

    public PaySVipViewAdapter(List<PriceOfMonthPageContent> items, Context context) {
        this.mItems = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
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
        // Replaces the list and redraws all rows. selectIndex is not reset, so it can point past a
        // shorter list, in which case nothing is highlighted.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     */
    public PaySVipViewAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * Does not notify the adapter. The change shows only on the next bind.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }


    /**
     * Binds one row. Because views are recycled, every style that can vary is set again on each
     * bind, either here or in the branches below.
     */
    @Override
    public void onBindViewHolder(@NonNull final PaySVipViewAdapter.ViewHolder holder, final int position) {
        //数据
        PriceOfMonthPageContent bean = mItems.get(position);

        holder.mTvTitle.setText(bean.getVipTitle());

        String tvPrice = "¥" + bean.getPrice();
        int intBracketsStart = tvPrice.length();
        SpannableString spStr = new SpannableString(tvPrice);
        // Only index 0 is covered, so just the "¥" sign shrinks to 12sp.
        spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
        spStr.setSpan(new AbsoluteSizeSpan(12, true), intBracketsStart, tvPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvPayPrice.setText(spStr);
        holder.tvPayPriceOld.setText("¥" + bean.getOriginalPrice());
        // OR-ing keeps the paint's other flags, and repeating this on a recycled view has no extra
        // effect.
        holder.tvPayPriceOld.getPaint().setFlags(holder.tvPayPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//这为中划线
        // The price colour is set before the branches, so payable cards use it in both states.
        // Only the later canPay block replaces it.
        holder.tvPayPrice.setTextColor(Color.parseColor("#FA6801"));
        holder.tvActivityPrompt.setText(bean.getActivityTitle());
        // Visibility here depends only on hasActivity. The second-level flag never shows this
        // label.
        holder.tvActivityPrompt.setVisibility(bean.getHasActivity() == 1 ? View.VISIBLE : View.INVISIBLE);


        // A card is selected only when it is at selectIndex and can be paid. Otherwise it takes
        // the unselected styling and may then be greyed out.
        if (position == selectIndex && bean.getCanPay() == 1) {
            //选中状态
            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.service_no_select, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#4A4F62"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#B4A68B"));
            // intValue truncates each amount before subtracting. For example, with decimal
            // amounts, original 199.9 and price 99.5 give 199 - 99 = 100.
            holder.tvPayPricePrompt.setText("立即省¥" + (bean.getOriginalPrice().intValue() - bean.getPrice().intValue()));
            holder.tvPayPricePrompt.setBackgroundResource(R.drawable.r6_color_ff7717);
            if (bean.getHasActivity() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_red);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Comes after the savings text, so a second-level activity title replaces it.
            if (1 == bean.getHasActivityV2()) {
                holder.tvPayPricePrompt.setText(bean.getActivityTitleV2());
            }
            // The prompt is shown for the selected card and hidden for unselected ones, until the
            // canPay block may show it again.
            holder.tvPayPricePrompt.setVisibility(View.VISIBLE);
        } else {

            holder.llPay.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.service_disable, null));
            // The title colour matches the selected state. The highlight is carried by the
            // background, the old-price colour and the prompt.
            holder.mTvTitle.setTextColor(Color.parseColor("#4A4F62"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#BABEC9"));
            if (bean.getHasActivity() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.bg_label_px_black_un_select);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#72510C"));
            }
            holder.tvPayPricePrompt.setVisibility(View.INVISIBLE);
        }

        // Runs last so it overrides either branch. The card gets the disabled background, grey
        // text and a visible notice that the plan cannot be bought as a downgrade.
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
                // Reads the live position because the bound one may be stale. -1 is
                // RecyclerView.NO_POSITION, meaning the row has left the adapter.
                int position = holder.getAbsoluteAdapterPosition();
                if (-1 == position) {
                    return;
                }
                //不可点击时不做处理
                if (bean.getCanPay() != 1) {
                    return;
                }
                selectIndex = position;
                // Every row is rebound so the old highlight is cleared as well as the new one
                // drawn.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The optional listener hears about the tap only after selectIndex has been
                    // updated.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public PaySVipViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_pay, parent, false);
        return new PaySVipViewAdapter.ViewHolder(itemView);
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
         * Finds the card's child views once so binds can reuse them.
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
