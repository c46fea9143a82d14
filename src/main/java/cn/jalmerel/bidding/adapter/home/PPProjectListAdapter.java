/*
 * Adapter for a ListView of PPProjectBean items, filled through the shizhefei MVC
 * notifyDataChanged callback, which either resets or appends to the internal list. Rows are
 * inflated from pp_prjoect_list_item and recycled through a ViewHolder kept in the view's tag. A
 * start-click listener can be registered through setOnStartClickListener.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.PPProjectBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class PPProjectListAdapter extends BaseAdapter implements IDataAdapter<List<PPProjectBean>> {

    /**
     * Starts empty and is changed in place, so getData returns this live list.
     */
    private List<PPProjectBean> mDatas = new ArrayList<>();
    private Context context;
    private OnStartClickListener mOnStartClickListener;


    public PPProjectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered, and otherwise takes back the holder
        // stored in the tag.
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.pp_prjoect_list_item,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }

        PPProjectBean item=mDatas.get(i);

        return view;
    }

    /**
     * Stores the callback that receives a project bind id as an int.
     */
    public void setOnStartClickListener(OnStartClickListener onStartClickListener){
        this.mOnStartClickListener=onStartClickListener;
    }

    @Override
    public boolean isEmpty() {
        return mDatas==null||mDatas.size()<=0;
    }

    @Override
    public List<PPProjectBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<PPProjectBean> list, boolean b) {
        // When b is true, the list is cleared before new items are appended. A null or empty list
        // keeps the current rows but still redraws.
        if(b){
            mDatas.clear();
        }
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
        }
        this.notifyDataSetChanged();
    }


    public static class ViewHolder{
        public TextView mTvCity;
        public TextView mTvTitle;
        public TextView mTvStage;
        public TextView mTvDynamic;
        public TextView mTvFacilities;

        public ViewHolder(View root){
            mTvCity=root.findViewById(R.id.tv_pp_city);
            mTvTitle=root.findViewById(R.id.tv_pp_title);
            mTvStage=root.findViewById(R.id.tv_pp_stage);
            mTvDynamic=root.findViewById(R.id.tv_pg_dynamic);
            mTvFacilities=root.findViewById(R.id.tv_pp_facilities);
        }
    }

    /**
     * The callback is keyed by a project bind id rather than by a row position.
     */
    public interface OnStartClickListener{
        void onClick(int projectBindId);
    }
}
