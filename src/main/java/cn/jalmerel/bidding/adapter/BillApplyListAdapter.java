/*
 * Displays orders that can be invoiced as a checkable list and tracks each row's checkbox by its
 * position. Pages arrive through notifyDataChanged, which replaces or appends to datas and then
 * resets every row to unchecked through initCheckBox before redrawing. getView writes checkbox
 * changes into checkedMap and reads them back when a row is bound or recycled. Callers read the
 * current selection through getCheckedMap.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.util.LogUtil;

import cn.jalmerel.bidding.bean.company.OrderPageContent;

import cn.jalmerel.bidding.R;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 发票申请list数据适配器
 */
public class BillApplyListAdapter extends BaseAdapter implements IDataAdapter<List<OrderPageContent>> {

    private Context context;

    /**
     * Keyed by row position in datas. initCheckBox puts an entry for every position, and getView
     * relies on that because setChecked unboxes the stored Boolean.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();

    private List<OrderPageContent> datas = new ArrayList<>();

    private int checkPos;

    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public BillApplyListAdapter(Context context) {
        this.context = context;
        LogUtil.logError("datas size-->" + datas.size());
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_apply, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is attached before setChecked so that the call below fires this row's own
        // listener with its own position. In the reverse order, a recycled view's old listener
        // would write this row's state into the previous position's entry.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.logError("position=" + position + ", isCheck--->" + isChecked);
                checkedMap.put(position, isChecked);
            }
        });
        LogUtil.logError("pos-->" + position + ", isChecked-->" + String.valueOf(getCheckedMap().get(position)));
        holder.checkBox.setChecked(getCheckedMap().get(position));
        holder.tv_order_num.setText("订单编号" + datas.get(position).getRechargecode());
        // A package type of 5 gives "name(5人企业版)"; a type of 0 or below gives the personal edition
        // label.
        if (datas.get(position).getPricingpackagetype() > 0) {
            holder.tv_title.setText(datas.get(position).getOrderName() + "(" + datas.get(position).getPricingpackagetype() + "人企业版)");
        } else {
            holder.tv_title.setText(datas.get(position).getOrderName() + "(个人版)");
        }
        holder.tv_time.setText("购买时间：" + datas.get(position).getRechargedate());
        // The amount is held in cents, so 12345 shows as "¥123.45".
        holder.tv_price.setText("¥" + datas.get(position).getRechargemoney() / 100.0);
        return convertView;
    }

    public static class ViewHolder{
        private TextView tv_title,tv_order_num,tv_time,tv_price;
        public CheckBox checkBox;

        public ViewHolder(View convertView) {
            tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Builds a new map instead of clearing the old one, so a map obtained earlier from
     * getCheckedMap no longer follows the list. For three rows and true, the result is {0:true,
     * 1:true, 2:true}.
     */
    public void initCheckBox(boolean isChecked){
        checkedMap = new HashMap<>();
        for (int i=0; i< datas.size(); i++){
            checkedMap.put(i, isChecked);
        }
    }

    @Override
    public List<OrderPageContent> getData() {
        return datas;
    }

    @Override
    public void notifyDataChanged(List<OrderPageContent> data, boolean isRefresh) {
        // With isRefresh false the page is appended, and the reset that follows still unchecks the
        // rows that were already loaded.
        if (isRefresh){
            datas.clear();
        }
        datas.addAll(data);
        initCheckBox(false);
        notifyDataSetChanged();
    }
}
