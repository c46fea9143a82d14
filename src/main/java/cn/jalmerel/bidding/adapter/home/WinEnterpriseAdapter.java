/*
 * Fills a list of companies. Each row shows the company name, its win count with the number
 * coloured through an HTML font tag, and its total winning amount string. Rows are fed through
 * IDataAdapter.notifyDataChanged: a refresh replaces the rows, any other call appends a page, and
 * a redraw follows in both cases.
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

/**
 * @Description: 首页-上榜企业
 */
public class WinEnterpriseAdapter extends BaseAdapter implements IDataAdapter<List<CompanyNewBean>> {

    private Context mContext;
    private List<CompanyNewBean> mDatas= new ArrayList<>();

    public WinEnterpriseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show here after a
     * redraw.
     */
    public WinEnterpriseAdapter(Context context, List<CompanyNewBean> datas){
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_week_enterprise, null);
        }
        // A new holder is built on each bind, so findViewById runs on every call, whether or not
        // the view was recycled.
        ViewHolder holder = new ViewHolder(convertView);
        final CompanyNewBean bean = mDatas.get(position);
        // A null entry leaves the row's views unchanged.
        if(bean != null){
            holder.tvEnterpriseName.setText(bean.getName());
            holder.tvEnterpriseCount.setText(Html.fromHtml("累计中标：<font color='#0284FF'>"+bean.getWinOwnerCooperationCount()+"次</font>"));
            holder.tvEnterprisePrice.setText("累计中标金额："+bean.getWinOwnerCooperationPriceStr());

        }

        return convertView;
    }

    public static class ViewHolder{
        public TextView tvEnterpriseName;
        public TextView tvEnterpriseCount;
        public TextView tvEnterprisePrice;

        public ViewHolder(View view){
            tvEnterpriseName = (TextView) view.findViewById(R.id.tv_enterprise_name);
            tvEnterpriseCount = (TextView) view.findViewById(R.id.tv_enterprise_count);
            tvEnterprisePrice = (TextView) view.findViewById(R.id.tv_enterprise_price);
        }
    }

    public interface onClickListener{
        void onClick(View v, int positon);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public List<CompanyNewBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without requesting a redraw.
     */
    public void setmDatas(List<CompanyNewBean> mDatas) {
        this.mDatas = mDatas;
    }
    
    @Override
	public List<CompanyNewBean> getData() {
		return mDatas;
	}

	@Override
	public CompanyNewBean getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public void notifyDataChanged(List<CompanyNewBean> data, boolean isRefresh) {
		// On refresh the old rows go first, so a null or empty page then leaves the list empty.
		// Otherwise the page is appended; for example, 20 rows plus a next page of 20 gives 40.
		if(isRefresh){
            mDatas.clear();
		}	
        if(data != null && data.size() > 0){
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
	} 
	
}
