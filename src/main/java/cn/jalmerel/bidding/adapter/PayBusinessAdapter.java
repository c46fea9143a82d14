/*
 * Shows selectable price packages in a RecyclerView, each row with a title, a price sized with
 * spans, a struck-through original price, the saving and an optional activity label. One index,
 * selectIndex, marks the highlighted row. The constructor presets it to the first recommended
 * item, a row tap moves it and rebinds every row, and setSelectIndex changes it without redrawing.
 * Taps are then passed on to the OnItemClickListener if one is set.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;

import java.util.List;

public class PayBusinessAdapter extends RecyclerView.Adapter<PayBusinessAdapter.ViewHolder> {

    /**
     * Used only to load row background drawables in onBindViewHolder.
     */
    public Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView tvPayPrice;
        public TextView tvPayPriceOld;
        public TextView tvPayPricePrompt;
        public LinearLayout llPay;
        public TextView tvActivityPrompt;


        public ViewHolder(View v) {
            super(v);
            llPay = v.findViewById(R.id.ll_pay);
            mTvTitle = (TextView) v.findViewById(R.id.tv_pay_package_title);
            tvPayPrice = (TextView) v.findViewById(R.id.tv_pay_price);
            tvPayPriceOld = (TextView) v.findViewById(R.id.tv_pay_price_old);
            tvPayPricePrompt = (TextView) v.findViewById(R.id.tv_pay_price_prompt);

            tvActivityPrompt = (TextView) v.findViewById(R.id.tv_activity_prompt);
        }
    }

    private List<PriceOfMonthPageContent> mItems;
    /**
     * Stays 0 when the list is null or empty, or when no item is recommended.
     */
    private int selectIndex = 0;

    public PayBusinessAdapter(List<PriceOfMonthPageContent> items, Context context) {
        mItems = items;
        this.context = context;
        initDefaultPosition();
    }

    /**
     * Picks the first item whose isRec is 1 and stops there, so isRec values 0,1,1 give index 1.
     * isRec must not be null on any item it checks, because intValue is called on it.
     */
    private void initDefaultPosition() {
        if (mItems!=null&&mItems.size()>0) {
           for (int i=0;i<mItems.size();i++){
               if (mItems.get(i).getIsRec().intValue()==1){
                   selectIndex=i;
                   break;
               }
           }
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public List<PriceOfMonthPageContent> getItems() {
        return this.mItems;
    }


    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Does not run the recommended-item search again, so selectIndex keeps its old position in the
     * new list.
     */
    public void setItems(List<PriceOfMonthPageContent> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public PayBusinessAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * Only stores the index; rows change their highlight after the caller calls
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PriceOfMonthPageContent personBean = mItems.get(position);
        holder.mTvTitle.setText(personBean.getVipTitle());
        // Price 199 builds ¥199/全国 with moneySize 4, so the ¥ sign and the /全国 suffix are drawn at
        // 12dp while the digits keep the layout's size.
        StringBuilder priceTxt = new StringBuilder();
        priceTxt.append("\u00A5");
        priceTxt.append(personBean.getPrice());
        int moneySize = priceTxt.toString().length();
        priceTxt.append("/全国");
        SpannableString proSpanStr = new SpannableString(priceTxt.toString());
        proSpanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        proSpanStr.setSpan(new AbsoluteSizeSpan(12, true), moneySize, priceTxt.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPayPrice.setText(proSpanStr);
        holder.tvPayPriceOld.setText("¥" + personBean.getOriginalPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing.
        holder.tvPayPriceOld.getPaint().setFlags(holder.tvPayPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each price is reduced with intValue before subtracting, so an original price of 299 and
        // a price of 199 show 立减100元.
        holder.tvPayPricePrompt.setText("立减" + (personBean.getOriginalPrice().intValue() - personBean.getPrice().intValue()) + "元");
        holder.tvActivityPrompt.setText(personBean.getActivityTitle());
        // In both branches the activity label is shown only when hasActivity is 1; otherwise it is
        // made INVISIBLE, so it still keeps its space.
        if (position == selectIndex) {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.business_mask_acitvity_selected, null));
            if (personBean.getHasActivity().intValue()==1){
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.mask_activity_title_selected);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tvActivityPrompt.setVisibility(View.VISIBLE);
            }else {
                holder.tvActivityPrompt.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.mask_activity_normal, null));
            if (personBean.getHasActivity().intValue()==1){
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.mask_activity_title_unselected);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#72510C"));
                holder.tvActivityPrompt.setVisibility(View.VISIBLE);
            }else {
                holder.tvActivityPrompt.setVisibility(View.INVISIBLE);
            }
        }
        holder.tvPayPricePrompt.setText("立减" + (personBean.getOriginalPrice().intValue() - personBean.getPrice().intValue()) + "元");
        holder.llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when tapped rather than captured at bind, because rows may
                // have moved since then; a negative value means the holder has no current item,
                // and the tap is ignored.
                final int current = holder.getAbsoluteAdapterPosition();
                if (current < 0) return;
                selectIndex = current;
                // Rebinding every row clears the old highlight and draws the new one before the
                // listener runs.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, current);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_pricing_package_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }


}
