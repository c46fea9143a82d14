/*
 * Shows loan application records in an Android list. Pages of records arrive through
 * notifyDataChanged, which either replaces or extends the backing list and triggers a redraw.
 * getView then writes each record's amount, submission time and audit state into a recycled row.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.loan.LoanRecordPageContent;
import app.util.StringUtils;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class LoanRecordListAdapter extends BaseAdapter implements IDataAdapter<List<LoanRecordPageContent>> {

    /**
     * Starts empty and grows only through notifyDataChanged; getCount reads its size, so there is
     * one row per entry.
     */
    private List<LoanRecordPageContent> datas;
    private Context context;

    public LoanRecordListAdapter(Context context) {
        datas = new ArrayList<>();
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation runs only for a new row; a recycled row reuses the ViewHolder kept in its tag
        // and skips the three findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_loan_record_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取对象
        if (null != datas.get(position)) {
            //审核转态（0：待审核，1：审核通过 ，2：审核不通过'
            switch (datas.get(position).getAuditState()) {
                // Values outside 0 to 2 match no case and leave the status text as it was.
                case 0:
                    holder.mTvApplyResult.setText("审核中");
                    break;
                case 1:
                    holder.mTvApplyResult.setText("审核通过");
                    break;
                case 2:
                    holder.mTvApplyResult.setText("审核不通过");
                    break;
            }
            holder.mTvDate.setText(datas.get(position).getSubmitAuditTime());
            // The amount must be a decimal integer string for Integer.valueOf; the formatted
            // number gets a yuan sign in front.
            holder.mTvMoney.setText("¥" + StringUtils.formatMount(Integer.valueOf(datas.get(position).getLoanAmount())));
        }
        return convertView;
    }


    @Override
    public void notifyDataChanged(List<LoanRecordPageContent> loanRecordPageContents, boolean isRefresh) {
        // A refresh drops every held record before appending, so a fresh first page replaces the
        // list; otherwise the page is added after earlier ones.
        if (isRefresh) {
            datas.clear();
        }
        datas.addAll(loanRecordPageContents);
        notifyDataSetChanged();
    }

    @Override
    public List<LoanRecordPageContent> getData() {
        return datas;
    }


    static class ViewHolder {
        public TextView mTvMoney;
        public TextView mTvApplyResult;
        public TextView mTvDate;

        public ViewHolder(View view) {
            mTvMoney = (TextView) view.findViewById(R.id.tv_money);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvApplyResult = (TextView) view.findViewById(R.id.tv_apply_result);
        }
    }
}
