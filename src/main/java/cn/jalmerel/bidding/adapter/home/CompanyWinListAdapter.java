/*
 * Feeds company rows to a ListView-style widget and lets a paging loader append or replace them
 * through notifyDataChanged. getView inflates a row when none is recycled, picks a rank image by
 * position, and writes the name and a win count. getCount, getItem and getData all read the same
 * list.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyWinListAdapter extends BaseAdapter implements IDataAdapter<List<CompanyNewBean>> {

    private Context mContext;
    /**
     * Replaced by whatever list the constructor or setmDatas receives. The adapter keeps that
     * reference, so clearing and appending change the caller's list too.
     */
    private List<CompanyNewBean> mDatas = new ArrayList<CompanyNewBean>();

    public CompanyWinListAdapter(Context mContext, List<CompanyNewBean> mDatas) {
        super();
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<CompanyNewBean> getDatas() {
        return mDatas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params from the list are not applied to the row
            // root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_company_win_list, null);
        }
        // A fresh holder is built on every call, so the three views are looked up again even for
        // recycled rows.
        ViewHolder viewHolder = new ViewHolder(convertView);
        CompanyNewBean companyNewBean = mDatas.get(position);
        if (companyNewBean != null) {
            // Positions 0 and 1 get their own rank images, and every later position shares the
            // third one.
            if (position == 0) {
                viewHolder.ivWinOrder.setImageResource(R.drawable.img_com_win_order_firth);
            } else if (1 == position) {
                viewHolder.ivWinOrder.setImageResource(R.drawable.img_com_win_order_second);
            } else {
                viewHolder.ivWinOrder.setImageResource(R.drawable.img_com_win_order_third);
            }
            viewHolder.tvWinName.setText(companyNewBean.getName());
            // The label always reads as wins here, with no type switch.
            viewHolder.tvWinCount.setText("累计中标" + companyNewBean.getWinOwnerCooperationCount() + "次");
        }

        return convertView;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setmDatas(List<CompanyNewBean> mDatas) {
        // Does not redraw by itself.
        this.mDatas = mDatas;
    }

    @Override
    public List<CompanyNewBean> getData() {
        return mDatas;
    }

    @Override
    public CompanyNewBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public void notifyDataChanged(List<CompanyNewBean> micentiveBeenList, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (micentiveBeenList != null && micentiveBeenList.size() > 0) {
            mDatas.addAll(micentiveBeenList);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public static class ViewHolder {
        public ImageView ivWinOrder;    //名次
        public TextView tvWinName;      //公司名称
        public TextView tvWinCount;     //中标或者合作次数

        public ViewHolder(View view) {
            ivWinOrder = (ImageView) view.findViewById(R.id.iv_win_order);
            tvWinName = (TextView) view.findViewById(R.id.tv_win_name);
            tvWinCount = (TextView) view.findViewById(R.id.tv_win_count);
        }
    }

    public interface onClickListener {
        public void onClick(View v, int position);
    }
}
