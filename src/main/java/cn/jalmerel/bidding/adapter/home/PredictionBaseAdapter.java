/*
 * Backs a ListView of past bid records, showing each record's title and publish time from
 * PredictionDetailBean's HistoryBidListDTO list. Data arrives either through setData, which swaps
 * the list reference, or through the shizhefei MVC notifyDataChanged, which clears the list and
 * appends to it in place. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PredictionDetailBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 过往数据--基类
 */
public class PredictionBaseAdapter extends BaseAdapter implements IDataAdapter<List<PredictionDetailBean.HistoryBidListDTO>> {

    private List<PredictionDetailBean.HistoryBidListDTO> data = new ArrayList<>();
    private Context context;

    public PredictionBaseAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        // Unlike isEmpty, this does not check for null, so setData must not be given null.
        return data.size();
    }

    @Override
    public PredictionDetailBean.HistoryBidListDTO getItem(int position) {
        // Positions at or past the end return null instead of throwing, so position 5 on a 5-item
        // list gives null.
        return data.size()<=position?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.prediction_base_data_item,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        // Uses get directly, so i must be below data.size(). Only the title and the publish time
        // are set here.
        PredictionDetailBean.HistoryBidListDTO item=data.get(i);
        viewHolder.tvName.setText(item.getTitle());
        viewHolder.tvTime.setText(item.getPublishTimeStr());

        return view;
    }

    @Override
    public boolean isEmpty() {
        return data==null||data.size()<=0;
    }

    @Override
    public List<PredictionDetailBean.HistoryBidListDTO> getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(List<PredictionDetailBean.HistoryBidListDTO> list, boolean b) {
        // When b is true, old records are cleared before the new ones are appended. A null or
        // empty list changes nothing but still redraws.
        if(b){
            data.clear();
        }
        if (list!=null&&list.size()>0){
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference without notifying the list view, and later notifyDataChanged calls
     * then change the list passed in here.
     */
    public void setData(List<PredictionDetailBean.HistoryBidListDTO> list){
        this.data=list;
    }

    public static class ViewHolder{

        public TextView tvTime;
        public TextView tvName;
        public View viewAgencyOval;
        public TextView tvAgencyTop;

        public ViewHolder(View root){
            tvTime=root.findViewById(R.id.tv_time);
            tvName=root.findViewById(R.id.tv_name);
            viewAgencyOval=root.findViewById(R.id.view_oval);
            tvAgencyTop=root.findViewById(R.id.tv_name_bg);
        }
    }

}
