/*
 * Shows one row per company with its name, agency count and cumulative agency amount, using "--"
 * when the amount string is empty. The list can be replaced by setmDatas or the two-argument
 * constructor, which keep the caller's list itself, so notifyDataChanged then clears and appends
 * into that same list. getData and getDatas return that reference too.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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

public class AgencyEnterpriseAdapter extends BaseAdapter implements IDataAdapter<List<CompanyNewBean>> {

    /**
     * Starts empty; getCount reads a null list as zero items.
     */
    private List<CompanyNewBean> mDatas = new ArrayList<>();

    // 上下文
    private Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Does not redraw; the new list appears after notifyDataSetChanged.
     */
    public void setmDatas(List<CompanyNewBean> mDatas) {
        this.mDatas = mDatas;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.agency_by_my_company_item, null);
        }
        // A new holder is built on every call, so the three lookups repeat even when a row is
        // recycled.
        ViewHolder holder = new ViewHolder(view);
        // A null entry sets nothing, so a recycled row keeps the text it showed before.
        if (null != mDatas.get(i)) {
            CompanyNewBean agencyItem = mDatas.get(i);
            holder.tvEnterpriseName.setText(agencyItem.getName());
            // Html.fromHtml renders the count and its unit in the font color; for example a count
            // of 3 appears as the label followed by a colored "3次".
            holder.tvEnterpriseCount.setText(Html.fromHtml("代理次数：" + "<font color='#0284FF'>" + agencyItem.getWinOwnerCooperationCount() + "次" + "</font>"));
            // Only the emptiness of getWinOwnerCooperationPriceStr decides between the amount text and the
            // "--" placeholder.
            if (!TextUtils.isEmpty(agencyItem.getWinOwnerCooperationPriceStr())) {
                holder.tvEnterprisePrice.setText("累计代理金额：" + agencyItem.getWinOwnerCooperationPriceStr());
            } else {
                holder.tvEnterprisePrice.setText("累计代理金额：--");
            }
        }
        return view;
    }

    public static class ViewHolder {

        public TextView tvEnterpriseName;  // 公司名称
        public TextView tvEnterpriseCount;  // 代理次数
        public TextView tvEnterprisePrice;  // 累计代理金额

        public ViewHolder(View view) {
            tvEnterpriseName = view.findViewById(R.id.tvEnterpriseName);
            tvEnterpriseCount = view.findViewById(R.id.tvEnterpriseCount);
            tvEnterprisePrice = view.findViewById(R.id.tvEnterprisePrice);
        }
    }


    @Override
    public List<CompanyNewBean> getData() {
        return mDatas;
    }

    @Override
    public void notifyDataChanged(List<CompanyNewBean> result, boolean isRefresh) {
        // 判断是否为刷新操作
        if (isRefresh) {
            // When the list came from setmDatas or the constructor, this also empties the caller's
            // list.
            mDatas.clear();
        }

        if (null != result && result.size() > 0) {
            mDatas.addAll(result);
        }
        notifyDataSetChanged();
    }


    public List<CompanyNewBean> getDatas() {
        return mDatas;
    }

    public interface onClickListener {
        void onClick(View view, int position);
    }

    public AgencyEnterpriseAdapter(Context context) {
        this.mContext = context;
    }

    public AgencyEnterpriseAdapter(Context context, List<CompanyNewBean> list) {
        this.mContext = context;
        // The list is stored as given, not copied.
        this.mDatas = list;
    }
}
