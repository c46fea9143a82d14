/*
 * Shows membership privilege cards in a RecyclerView, with each card's background, image, title
 * color and prices coming from a PrivilegesBean. Clicks go through one listener, the adapter
 * itself, which onCreateViewHolder installs on every item view. onBindViewHolder stores the bound
 * position in the view's tag, and onClick reads that tag back and forwards it to the caller's
 * OnItemClickListener. Items come from the constructor or later from setmItems, which replaces the
 * list and redraws.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.PrivilegesBean;

import java.util.List;

public class HRecycleViewAdapter extends RecyclerView.Adapter<HRecycleViewAdapter.ViewHolder> implements View.OnClickListener {

    private List<PrivilegesBean> mItems;
    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "HRecycleViewAdapter";
    public Context  context;

    public HRecycleViewAdapter(List<PrivilegesBean> items, Context context) {
        mItems = items;
        this.context = context;
    }

    /**
     * This constructor leaves mItems null, so getItemCount reports 0 until setmItems supplies a
     * list.
     */
    public HRecycleViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click is ignored. The tag holds the Integer set in
        // onBindViewHolder, so the cast yields the last bound position.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    public HRecycleViewAdapter setOnItemClickListener(HRecycleViewAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public void setmItems(List<PrivilegesBean> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tag is set on every bind because a recycled view would otherwise keep the position
        // of the item it showed before.
        holder.itemView.setTag(position);
        PrivilegesBean bean = mItems.get(position);
        // getTopMainBg and getTopMainImage are used as drawable resource ids, and
        // getTitleTextColor as a color resource id resolved through context.
        holder.rootView.setBackgroundResource(bean.getTopMainBg());
        holder.mIvTopImage.setImageResource(bean.getTopMainImage());
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvTitle.setTextColor(context.getResources().getColor(bean.getTitleTextColor()));
        // Prices are appended as they are, so a price of 99 reads "¥99" and the original price is
        // prefixed with "原价：¥".
        holder.mTvOrignaLPrice.setText("原价：¥" + bean.getOrignalPrice());
        holder.mTvPrice.setText("¥" + bean.getPrice());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hlistview, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mTopMainBg, rootView;
        public ImageView mIvTopImage;
        public TextView mTvTitle;
        public TextView mTvPrice;
        public TextView mTvOrignaLPrice;

        public ViewHolder(View convertView) {
            super(convertView);
            mTopMainBg = convertView.findViewById(R.id.top_main_bg1);
            mIvTopImage = convertView.findViewById(R.id.iv_top_image1);
            mTvTitle = convertView.findViewById(R.id.tv_title);
            mTvOrignaLPrice = convertView.findViewById(R.id.tv_old_money1);
            TextPaint tp = mTvOrignaLPrice.getPaint();
            // setFlags replaces all paint flags with the strike-through flag alone, which is why
            // anti-aliasing is turned back on in the next step.
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tp.setAntiAlias(true);// 设置画笔的锯齿效果
            mTvPrice = convertView.findViewById(R.id.tv_money1);
            rootView = convertView.findViewById(R.id.me_card_red_package_grid_layout);
        }
    }
}
