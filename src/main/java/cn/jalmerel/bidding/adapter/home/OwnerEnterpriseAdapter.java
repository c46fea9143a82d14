/*
 * Lists owner enterprises with their name, tender count and accumulated tender amount, backing a
 * ListView. The shizhefei MVC helper resets or appends to the list through notifyDataChanged. The
 * list can also be swapped through the second constructor or setmDatas, and notifyDataChanged then
 * changes whichever list was supplied last.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class OwnerEnterpriseAdapter extends BaseAdapter implements IDataAdapter<List<CompanyNewBean>> {

    private Context mContext;
    private List<CompanyNewBean> mDatas=new ArrayList<>();

    public OwnerEnterpriseAdapter(Context context) {
        super();
        this.mContext=context;
    }

    /**
     * Keeps the given list itself, so later notifyDataChanged calls clear and fill the caller's
     * list as well.
     */
    public OwnerEnterpriseAdapter(Context context, List<CompanyNewBean> datas) {
        super();
        this.mContext=context;
        this.mDatas=datas;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public List<CompanyNewBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the backing list without redrawing, so notifyDataSetChanged has to follow for the new
     * rows to appear.
     */
    public void setmDatas(List<CompanyNewBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public CompanyNewBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, but a new ViewHolder is built on every call, so each bind
        // repeats the three findViewById lookups.
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.owner_enterprise_item,null);
        }
        ViewHolder viewHolder=new ViewHolder(view);
        CompanyNewBean item=mDatas.get(i);
        // A null item leaves the recycled row's old text in place.
        if(item!=null){
            viewHolder.tvEnterpriseName.setText(item.getName());
            // The count is rendered as HTML so that the number and its unit appear in #0284FF. For
            // example, a count of 12 shows the label followed by "12次" in that color.
            viewHolder.tvEnterpriseCount.setText(Html.fromHtml("招标次数："+"<font color='#0284FF'>"+item.getWinOwnerCooperationCount()+"次</font>"));
            viewHolder.tvEnterprisePrice.setText("累计招标金额："+item.getWinOwnerCooperationPriceStr());
        }
        return view;
    }

    @Override
    public List<CompanyNewBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyNewBean> list, boolean b) {
        // When b is true, existing rows are cleared first; otherwise new rows are appended. A null
        // or empty list only redraws.
        if(b){
            mDatas.clear();
        }
        if (list!=null&&list.size()>0){
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface onClickListener{
        void onClick(View view,int position);
    }

    public static class ViewHolder {
        public TextView tvEnterpriseName;
        public TextView tvEnterpriseCount;
        public TextView tvEnterprisePrice;

        public ViewHolder(View root) {
            tvEnterpriseName = root.findViewById(R.id.tv_enterprise_name);
            tvEnterpriseCount = root.findViewById(R.id.tv_enterprise_count);
            tvEnterprisePrice = root.findViewById(R.id.tv_enterprise_price);
        }
    }
}
