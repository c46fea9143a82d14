/*
 * Renders subscription plans as tappable title tabs in a RecyclerView, each with an unread-count
 * badge, and highlights the tab whose index equals selectPosition. onBindViewHolder stores each
 * row's position in its item view tag, and the single adapter-wide onClick reads that tag back to
 * tell the registered listener which row was tapped. The list is shared by reference with the
 * caller: setNewData refills it in place and getItems hands it out. A selection made through
 * setSelectPosition only shows on screen once the caller has the adapter rebind.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import java.util.List;

public class SubscribeRecycleAdapter extends RecyclerView.Adapter<SubscribeRecycleAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Null when the context-only constructor is used; getItemCount then reports zero and
     * setNewData does nothing.
     */
    private List<SubscribeSetPageContent> mItems;
    public Context context;
    private SubscribeRecycleAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first plan is drawn selected until setSelectPosition changes it.
     */
    private int selectPosition = 0;

    public SubscribeRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SubscribeRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.u_item_subscribe_custom_layout, parent, false);
        // One listener, this adapter, serves every row; the row is identified by the position tag
        // written during binding.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Written before the data check, so even a row without a bean reports its position on
        // click.
        holder.itemView.setTag(position);
        if (mItems != null && mItems.size() > position) {
            SubscribeSetPageContent bean = mItems.get(position);
            if (!TextUtils.isEmpty(bean.getPlanName())) {
                // Titles of six characters or more are cut to the first five plus an ellipsis,
                // e.g. "ABCDEFG" shows "ABCDE..."; a five-character title is shown whole.
                if (bean.getPlanName().length() >= 6) {
                    holder.mTvTitle.setText(bean.getPlanName().substring(0, 5) + "...");
                } else {
                    holder.mTvTitle.setText(bean.getPlanName());
                }
            } else {
                holder.mTvTitle.setText("订阅方案");
            }

            // Counts at or above 99 are capped, so 150 displays "99"; zero or negative counts hide
            // the badge with INVISIBLE, which keeps its layout space.
            if (bean.getNewmessagecount() >= 99) {
                holder.mTvCount.setText("99");
                holder.mTvCount.setVisibility(View.VISIBLE);
            } else {
                if (bean.getNewmessagecount() > 0) {
                    holder.mTvCount.setText(bean.getNewmessagecount() + "");
                    holder.mTvCount.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvCount.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Runs outside the null check, so a recycled holder always gets its selected or normal
        // style reset.
        if (position == selectPosition) {
            holder.mTvTitle.setBackgroundResource(R.drawable.u_select_subscribe_plan_title_bg);
            holder.mTvTitle.setTextColor(Color.parseColor("#0284FF"));
        } else {
            holder.mTvTitle.setBackgroundResource(R.drawable.u_normal_subscribe_plan_title_bg);
            holder.mTvTitle.setTextColor(Color.parseColor("#AFB0B9"));
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public List<SubscribeSetPageContent> getItems() {
        return mItems;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the last bind, not a live lookup.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Replaces the contents of the existing list in place; notifying the RecyclerView is left to
     * the caller.
     */
    public void setNewData(List<SubscribeSetPageContent> serviceList) {
        if (mItems != null) {
            mItems.clear();
            mItems.addAll(serviceList);
        }
    }

    public SubscribeRecycleAdapter(List<SubscribeSetPageContent> items, Context context) {
        this.mItems = items;
        this.context = context;
    }

    public SubscribeRecycleAdapter setOnItemClickListener(SubscribeRecycleAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvTitle;
        public TextView mTvCount;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_subscribe_plan_title);
            mTvCount = itemView.findViewById(R.id.tv_yesterday_new_count);

        }

    }


    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    /**
     * Only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
