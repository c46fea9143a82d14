/*
 * Shows company price packages in a RecyclerView, with a unit-price mode, a payable flag and a
 * second activity text. Each bind takes the holder's position and builds the price text according
 * to the item's isShowUnitPrice. It then styles the row in three layers: the base price color,
 * then the selected or normal look, then a grey look that overrides both when canPay is not 1.
 * selectIndex starts at 0 with no search for a recommended item, and setSelectIndex stores it
 * without redrawing. Taps on payable rows move the selection, rebind all rows and then reach the
 * OnItemClickListener if one is set.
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

public class PayCompanyAdapter extends RecyclerView.Adapter<PayCompanyAdapter.ViewHolder> {

    public Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView tvPayPrice;
        public TextView tvPayPriceOld;
        public TextView tvPayPricePrompt;
        public TextView tvActivityPrompt;

        public LinearLayout llPay;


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
    private int selectIndex = 0;

    public PayCompanyAdapter(List<PriceOfMonthPageContent> items, Context context) {
        mItems = items;
        this.context = context;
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

    public void setItems(List<PriceOfMonthPageContent> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public PayCompanyAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The item is looked up by the holder's absolute adapter position at bind time, not by the
        // position argument, and the click handler below reuses that same value.
        final int current = holder.getAbsoluteAdapterPosition();
        final PriceOfMonthPageContent personBean = mItems.get(current);
        holder.mTvTitle.setText(personBean.getVipTitle());
        StringBuilder priceTxt = new StringBuilder();
        priceTxt.append("\u00A5");
        // moneySize marks where the number ends, so the second span sizes only the text after it.
        int moneySize;
//        是否展示公司单价
//        单价展示
        if (personBean.getIsShowUnitPrice().intValue() == 1) {
            priceTxt.append(personBean.getUnitPrice());
            moneySize = priceTxt.toString().length();
            priceTxt.append("/人");
            holder.tvPayPriceOld.setText("¥" + personBean.getOriginalUnitPrice() + "/人");

        } else {
//套餐价展示
            priceTxt.append(personBean.getPrice());
            moneySize = priceTxt.toString().length();
            holder.tvPayPriceOld.setText("¥" + personBean.getOriginalPrice());
        }
        SpannableString proSpanStr = new SpannableString(priceTxt.toString());
        proSpanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        proSpanStr.setSpan(new AbsoluteSizeSpan(12, true), moneySize, priceTxt.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvPayPrice.setText(proSpanStr);
        holder.tvPayPriceOld.getPaint().setFlags(holder.tvPayPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Set on every bind because a holder recycled from a non-payable item would otherwise keep
        // the grey price color.
        holder.tvPayPrice.setTextColor(Color.parseColor("#FA6801"));
        holder.tvActivityPrompt.setText(personBean.getActivityTitle());
        // A row is drawn as selected only when it is both at selectIndex and payable, so a
        // selectIndex on a non-payable item highlights no row.
        if (selectIndex == current && personBean.getCanPay().intValue() == 1 ) {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.mask_acitvity_selected, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#6D2C03"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#B4A68B"));

            // The saving uses the package prices in both price modes, so an original price of 1299
            // and a price of 999 give 立即省¥300. When hasActivityV2 is 1, activityTitleV2 replaces
            // this text.
            holder.tvPayPricePrompt.setText("立即省¥" + (personBean.getOriginalPrice().intValue() - personBean.getPrice().intValue()));
            holder.tvPayPricePrompt.setBackgroundResource(R.drawable.mask_activity_price_selected);
            holder.tvPayPricePrompt.setVisibility(View.VISIBLE);

            if (personBean.getHasActivity().intValue() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.mask_activity_title_selected);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (1 == personBean.getHasActivityV2()){
                holder.tvPayPricePrompt.setText(personBean.getActivityTitleV2());
            }
        } else {
            holder.llPay.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.mask_activity_normal, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#4A4F62"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#BABEC9"));

            if (personBean.getHasActivity().intValue() == 1) {
                holder.tvActivityPrompt.setBackgroundResource(R.drawable.mask_activity_title_unselected);
                holder.tvActivityPrompt.setTextColor(Color.parseColor("#72510C"));
            }
            // Unselected payable rows hide the saving prompt but keep its space.
            holder.tvPayPricePrompt.setVisibility(View.INVISIBLE);
        }
        // Applied after the selection styling, so a non-payable row ends up grey with the 不可降级购买
        // prompt whatever its selection state.
        if (personBean.getCanPay().intValue() != 1){
            holder.llPay.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.mask_activity_normal_1, null));
            holder.mTvTitle.setTextColor(Color.parseColor("#A0A6BC"));
            holder.tvPayPriceOld.setTextColor(Color.parseColor("#A0A6BC"));
            holder.tvPayPrice.setTextColor(Color.parseColor("#A0A6BC"));

            holder.tvPayPricePrompt.setBackgroundResource(R.drawable.comapny_activity_prompt_bg);
            holder.tvPayPricePrompt.setText("不可降级购买");
            holder.tvPayPricePrompt.setVisibility(View.VISIBLE);
        }
        holder.llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current is the position from bind time; -1 and non-payable items ignore the tap,
                // so taps never move the selection onto a non-payable row.
                if (-1 == current) {
                    return;
                }
                if (personBean.getCanPay().intValue() != 1){
                    return;
                }
                selectIndex = current;
                // Rebinds every row so that the previous selection loses its highlight before the
                // listener is told.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, current);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_pricing_package_item_company, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }


}
