/*
 * Binds order records to rows of item_order_list for a ListView and, through IDataAdapter, takes
 * pages of records that either replace or extend the list. getView inflates a row only when no
 * recycled view is passed, keeps its views in a ViewHolder stored as the view's tag, then sets the
 * status, the buttons and the text from the record at that position. Button taps go to the single
 * OnActionBtnClickListener, and do nothing while none is set. The datas list is shared by
 * getCount, getView, the click handlers and notifyDataChanged.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.util.DateFormatUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.OrderPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * datas starts empty and changes through notifyDataChanged or through the same list object
 * returned by getData.
 */
public class MyOrderListAdapter extends BaseAdapter implements IDataAdapter<List<OrderPageContent>> {
    private OnActionBtnClickListener mOnActionBtnClickListener;
    private List<OrderPageContent> datas = new ArrayList<>();
    private Context context;

    public MyOrderListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return datas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch below sets the visibility of both the finish image and the status text,
        // because a recycled row may still show another record's state.
        if(datas.get(position).getRechargestate() == 0){
            holder.iv_order_finish_log.setVisibility(View.GONE);
            holder.tv_order_status.setVisibility(View.VISIBLE);
            holder.btn_action_button.setText("继续支付");
            holder.tv_order_status.setText(datas.get(position).getRechargeStateName());
            // The button row depends on isPayContinue (P) and canDelete (D): if neither is 1 the
            // row is hidden; if both are, it shows 继续支付 plus cancel; only D switches the action to
            // 删除订单 without cancel; only P keeps 继续支付 without cancel.
            if (datas.get(position).getIsPayContinue() != 1 && datas.get(position).getCanDelete() != 1) {
                holder.layout_action_button.setVisibility(View.GONE);
            } else {
                holder.layout_action_button.setVisibility(View.VISIBLE);
                if ((datas.get(position).getIsPayContinue() == 1) && (datas.get(position).getCanDelete() == 1)) {
                    holder.buttonCancel.setVisibility(View.VISIBLE);
                } else if ((datas.get(position).getIsPayContinue() != 1) && (datas.get(position).getCanDelete() == 1)) {
                    holder.btn_action_button.setText("删除订单");
                    holder.buttonCancel.setVisibility(View.GONE);
                } else if ((datas.get(position).getIsPayContinue() == 1) && (datas.get(position).getCanDelete() != 1)) {
                    holder.buttonCancel.setVisibility(View.GONE);
                }
            }
        }else {
            // State 200 shows the finish image instead of the status text and offers 再次购买. Any
            // other non-zero state shows its state name and offers 再次购买 as well.
            if(200 == datas.get(position).getRechargestate()){
                holder.iv_order_finish_log.setVisibility(View.VISIBLE);
                holder.tv_order_status.setVisibility(View.GONE);
                holder.btn_action_button.setText("再次购买");
            }else {
                holder.iv_order_finish_log.setVisibility(View.GONE);
                holder.tv_order_status.setVisibility(View.VISIBLE);
                holder.tv_order_status.setText(datas.get(position).getRechargeStateName());
                holder.btn_action_button.setText("再次购买");
            }

            // Non-zero states never show cancel, and the button row appears only when isPayAgain
            // is 1.
            holder.buttonCancel.setVisibility(View.GONE);
            if(datas.get(position).getIsPayAgain() == 1){
                holder.layout_action_button.setVisibility(View.VISIBLE);
            }else {
                holder.layout_action_button.setVisibility(View.GONE);
            }

        }
        // A new listener is attached on every bind so that it captures this bind's position, and
        // it reads the record from datas when tapped. money is rechargemoney divided by 100, so
        // 1990 gives 19.9, and noPricingPackage is true when pricingpackagetype is 0 or below.
        holder.btn_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionBtnClickListener != null) {
                    mOnActionBtnClickListener.onClick(v, position,
                            datas.get(position).getRechargemoney() / (double) 100,
                            datas.get(position).getPricingpackagetype()<=0);
                }
            }
        });

        // Only the position is passed, so a listener finds the record through getData.
        holder.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionBtnClickListener != null) {
                    mOnActionBtnClickListener.onCancel(v, position);
                }
            }
        });
        holder.tv_title.setText(datas.get(position).getOrderTitle());
        holder.tv_order_num.setText("订单编号：" + datas.get(position).getRechargecode());
        holder.tv_time.setText("购买时间：" + DateFormatUtils.formatDate(datas.get(position).getRechargedate()));
        // Uses Java's double-to-text conversion after dividing by 100, so 1990 shows ¥19.9 and
        // 2000 shows ¥20.0.
        holder.tv_price.setText("¥" + datas.get(position).getRechargemoney() / (double) 100);
        holder.tv_pay_channel.setText("支付方式：" + datas.get(position).getRechargeTypeName());
        return convertView;
    }

    public static class ViewHolder {

        private TextView tv_order_num;

        private TextView tv_time;

        private TextView tv_price;

        private Button btn_action_button;

        private View layout_action_button;
        private Button buttonCancel;
        private View iv_order_finish_log;

        private TextView tv_order_status;

        private TextView tv_title;
        private TextView tv_pay_channel;

        public ViewHolder(View convertView) {
            tv_order_num = convertView.findViewById(R.id.tv_order_num);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_price = convertView.findViewById(R.id.tv_price);

            btn_action_button = convertView.findViewById(R.id.btn_action_button);
            iv_order_finish_log = convertView.findViewById(R.id.iv_order_finish_log);
            tv_order_status = convertView.findViewById(R.id.tv_order_status);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_pay_channel = convertView.findViewById(R.id.tv_pay_channel);
            layout_action_button = convertView.findViewById(R.id.layout_action_button);

            buttonCancel = convertView.findViewById(R.id.button_cancel);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off, because both click
     * handlers check for null.
     */
    public void setOnActionBtnClickListener(OnActionBtnClickListener mOnActionBtnClickListener) {
        this.mOnActionBtnClickListener = mOnActionBtnClickListener;
    }

    public interface OnActionBtnClickListener {
        void onClick(View view, int position, double money,boolean noPricingPackage);
        void onCancel(View view, int position);
    }

    @Override
    public List<OrderPageContent> getData() {
        return datas;
    }

    /**
     * With isRefresh true the page replaces the old contents, otherwise it is appended, so 10 rows
     * plus a page of 10 gives 20. list must not be null because addAll is called on it.
     */
    @Override
    public void notifyDataChanged(List<OrderPageContent> list, boolean isRefresh) {
        if (isRefresh) {
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
