/*
 * Shows subscription monitor settings in a RecyclerView, one card per SubscribeSetPageContent with
 * a title, a city, a process and a new-message badge. The list comes from the two-argument
 * constructor or from setmItems. The one-argument constructor leaves it null, and getItemCount
 * then reports 0. The adapter handles clicks itself: every inflated row gets this adapter as its
 * listener, and onBindViewHolder stores the bound position in the row's tag. onClick reads that
 * tag back and forwards it to the registered OnItemClickListener.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import java.util.List;

public class MonitorSetAdapter extends RecyclerView.Adapter<MonitorSetAdapter.ViewHolder> implements View.OnClickListener {

    public Context context;

    /**
     * Null until a list is supplied, and while it is null setNewData does nothing.
     */
    private List<SubscribeSetPageContent> mItems;

    private OnItemClickListener mOnItemClickListener;

    public MonitorSetAdapter(Context context){
        this.context=context;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView mTvTitle;
        public TextView mTvNewDataCount;
        public TextView mTvCity;
        public TextView mTvProcess;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle=itemView.findViewById(R.id.tv_title);
            mTvNewDataCount=itemView.findViewById(R.id.tv_new_data_count);
            mTvCity=itemView.findViewById(R.id.tv_city);
            mTvProcess=itemView.findViewById(R.id.tv_process);
        }
    }

    public MonitorSetAdapter(List<SubscribeSetPageContent> items, Context context){
        this.mItems=items;
        this.context=context;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setmItems(List<SubscribeSetPageContent> items){
        this.mItems=items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the RecyclerView's layout params without
        // attaching it. The click listener is set once per created view, not on every bind.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.monitor_set_item,parent,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonitorSetAdapter.ViewHolder holder, int position) {
        // The tag must be refreshed on every bind because recycled rows move to new positions, and
        // onClick casts it to Integer.
        holder.itemView.setTag(position);
        SubscribeSetPageContent item= mItems.get(position);
        // The title joins industry names and keyword. With both present it is "industry:keyword",
        // with only one present it is that one, and with neither it is empty.
        StringBuilder key=new StringBuilder();
        if (!StringUtils.isEmpty(item.getIndustryNames())){
            key.append(item.getIndustryNames());
        }

        if (!StringUtils.isEmpty(item.getIndustryNames())&&!StringUtils.isEmpty(item.getKeyword())){
            key.append(":");
            key.append(item.getKeyword());
        }

        if (StringUtils.isEmpty(item.getIndustryNames())&&!StringUtils.isEmpty(item.getKeyword())){
            key.append(item.getKeyword());
        }

        holder.mTvTitle.setText(key.toString());

        // TextUtils.isEmpty treats null and "" alike, so either one shows the nationwide label.
        if (!TextUtils.isEmpty(item.getCityNames())){
            holder.mTvCity.setText(item.getCityNames());
        }else {
            holder.mTvCity.setText("全国");
        }

        // For the badge, counts from 1 to 98 are shown as they are and 99 or more as "99+", so 150
        // shows "99+". Zero or a negative count hides the badge with GONE, so it takes no space.
        if (item.getNewmessagecount()>0){
            String newDataCount="";
            if (item.getNewmessagecount()>=99){
                newDataCount="99+";
            }else {
                newDataCount+=item.getNewmessagecount();
            }
            holder.mTvNewDataCount.setText(newDataCount);
            holder.mTvNewDataCount.setVisibility(View.VISIBLE);
        }else {
            holder.mTvNewDataCount.setVisibility(View.GONE);
        }

        // Missing process names fall back to the label meaning unrestricted.
        if (!TextUtils.isEmpty(item.getProcessNames())){
            holder.mTvProcess.setText(item.getProcessNames());
        }else {
            holder.mTvProcess.setText("不限");
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is registered.
        if (mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MonitorSetAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return mItems==null?0:mItems.size();
    }

    /**
     * Copies datas into the existing list in place rather than replacing the reference, and does
     * not notify the RecyclerView, so the caller has to trigger a notify for the change to show.
     */
    public void setNewData(List<SubscribeSetPageContent> datas) {
        if (mItems!=null){
            mItems.clear();
            mItems.addAll(datas);
        }
    }

    public List<SubscribeSetPageContent> getItems() {
        return mItems;
    }
}
