/*
 * Shows a ranked list of companies in a RecyclerView, styling each row by its rank and labelling
 * its count as wins or cooperations according to the type field. Callers hand in a list through
 * the constructor or setItems, which swaps the reference and redraws everything. setType only
 * changes the label for rows bound afterwards. onBindViewHolder picks the badge, colors and
 * backgrounds from the holder's adapter position, fills the name and count from the bean, and
 * wires a click on the row container to the optional OnItemClickListener.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.datasource.CompanyNewDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import java.util.List;

/**
 * 排行榜中标Adapter
 */
public class CompanyWinAdapter extends RecyclerView.Adapter<CompanyWinAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<CompanyNewBean> mItems;
    /**
     * Defaults to the win label and is compared against the data source's type constants each time
     * a row is bound.
     */
    private int type = CompanyNewDataSource.TYPE_WIN;

    public Context context; //上下文

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public CompanyWinAdapter(List<CompanyNewBean> items, Context context) {
        super();
        mItems = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    public List<CompanyNewBean> getItems() {
        return mItems;
    }

    public void setItems(List<CompanyNewBean> items) {
        this.mItems = items;
        // A full redraw is needed because the whole list reference changes, not single rows.
        notifyDataSetChanged();
    }

    public CompanyWinAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // Returns the adapter so this call can be chained after construction.
        return this;
    }

    public void setType(int type) {
        // Nothing is redrawn here, so rows already on screen keep their old label until they are
        // rebound.
        this.type = type;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rank styling keys off this position: 0 gives No.1 with red styling, 1 gives No.2, and
        // every position from 2 on gets the No.3 label with blue styling.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == 0) {
            holder.tvWinOrder.setText("No.1");
            holder.tvWinOrder.setBackgroundResource(R.drawable.img_company_item_order1);
            holder.tvWinCount.setTextColor(Color.parseColor("#CD3505"));
            holder.tvWinCount.setBackgroundResource(R.drawable.img_company_win_bg_red);
            holder.llWin.setBackgroundResource(R.drawable.img_company_item_bg_red);
        } else if (1 == adapterPosition) {
            holder.tvWinOrder.setText("No.2");
            holder.tvWinOrder.setBackgroundResource(R.drawable.img_company_item_order2);
            holder.tvWinCount.setTextColor(Color.parseColor("#D2885A"));
            holder.tvWinCount.setBackgroundResource(R.drawable.img_company_win_bg_biu);
            holder.llWin.setBackgroundResource(R.drawable.img_company_item_bg_biu);
        } else {
            holder.tvWinOrder.setText("No.3");
            holder.tvWinOrder.setBackgroundResource(R.drawable.img_company_item_order3);
            holder.tvWinCount.setTextColor(Color.parseColor("#052796"));
            holder.tvWinCount.setBackgroundResource(R.drawable.img_company_win_bg_blue);
            holder.llWin.setBackgroundResource(R.drawable.img_company_item_bg_blue);
        }
        CompanyNewBean companyNewBean = mItems.get(position);
        holder.tvWinName.setText(companyNewBean.getName());
        // With TYPE_WIN the count reads as accumulated wins and with TYPE_OWN as accumulated
        // cooperations, both from the same getter; any other type leaves the count text untouched.
        if (type == CompanyNewDataSource.TYPE_WIN) {
            holder.tvWinCount.setText("累计中标" + companyNewBean.getWinOwnerCooperationCount() + "次");
        } else if (type == CompanyNewDataSource.TYPE_OWN) {
            holder.tvWinCount.setText("累计合作" + companyNewBean.getWinOwnerCooperationCount() + "次");
        }
        holder.llWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position was captured at bind time. A value of -1 means the holder had no
                // adapter position then, so the click is dropped.
                if (-1 == adapterPosition) {
                    return;
                }
                // Redraws every row before reporting the click, then passes the position captured
                // at bind time, not one read at click time.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, adapterPosition);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_company_win, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llWin;
        public TextView tvWinOrder; //名次
        public TextView tvWinName;  //公司名称
        public TextView tvWinCount; //中标或者合作次数

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused on every rebind.
            llWin = (LinearLayout) itemView.findViewById(R.id.ll_win);
            tvWinOrder = (TextView) itemView.findViewById(R.id.tv_win_order);
            tvWinCount = (TextView) itemView.findViewById(R.id.tv_win_count);
            tvWinName = (TextView) itemView.findViewById(R.id.tv_win_name);
        }
    }
}
