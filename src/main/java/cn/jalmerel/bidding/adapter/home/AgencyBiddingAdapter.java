/*
 * Fills list rows from bidding items, showing each title and publish time plus either
 * viewAgencyOval or a 1-based rank number in tvAgencyTop. Items arrive through notifyDataChanged,
 * which empties the list on a refresh, appends any non-empty result and then redraws. setType and
 * setCompany only change fields that getView reads, so they take effect for rows bound after the
 * next redraw.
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
import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AgencyBiddingAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private Context context;
    /**
     * Public and also returned by getData, so edits made through either reference show only after
     * notifyDataSetChanged is called.
     */
    public ArrayList<BiddingBean> data = new ArrayList<>();
    /**
     * 0 shows viewAgencyOval; any other value hides it and shows the position number instead.
     */
    private int type = 0;
    private boolean isCompany = false;

    public AgencyBiddingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is stored in the view's tag, so findViewById runs once per inflated row and
        // recycled rows reuse it.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.query_bidding_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BiddingBean bean = data.get(i);
        // The colored prefix is added only when isCompany is set and the bid status is 1; the else
        // branch resets the plain title on reused rows.
        if (isCompany && 1 == bean.getBidStatus()) {
            holder.tvName.setText(Html.fromHtml("<font color='#0284FF'>[正在招标]</font>" + bean.getTitle()));
        } else {
            holder.tvName.setText(bean.getTitle());
        }
        holder.tvTime.setText(bean.getPublishTime());
        if (0 == type) {
            holder.viewAgencyOval.setVisibility(View.VISIBLE);
            holder.tvAgencyTop.setVisibility(View.GONE);
        } else {
            holder.viewAgencyOval.setVisibility(View.GONE);
            holder.tvAgencyTop.setVisibility(View.VISIBLE);
            // Addition runs before concatenation, so position 0 shows "1" and position 9 shows
            // "10".
            holder.tvAgencyTop.setText(i + 1 + "");
        }
        return view;
    }

    public static class ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public View viewAgencyOval;
        public TextView tvAgencyTop;

        public ViewHolder(View view) {
            tvTime = view.findViewById(R.id.tvTime);
            tvName = view.findViewById(R.id.tvName);
            viewAgencyOval = view.findViewById(R.id.viewAgencyOval);
            tvAgencyTop = view.findViewById(R.id.tvAgencyTop);
        }
    }


    @Override
    public boolean isEmpty() {
        return null == data || data.size() <= 0;
    }

    public  void  setCompany(boolean isCompany) {
        this.isCompany=isCompany;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public List<BiddingBean> getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> result, boolean isRefresh) {
        // 判断是否为刷新操作
        if (isRefresh) {
            // With isRefresh and a null or empty result the list ends up empty; without isRefresh
            // such a result only triggers a redraw.
            data.clear();
        }

        if (null != result && result.size() > 0) {
            data.addAll(result);
        }
        notifyDataSetChanged();
    }


}
