/*
 * Fills list rows from bidding items with an icon-prefixed title, the tendering unit, the publish
 * time and a title color that marks items already read. setTextTitle picks the icon from the
 * item's process id, and notifyDataChanged clears the list on refresh, appends any non-empty
 * result and then redraws. The holder is cached in each row's tag, so every field is set again on
 * each bind to overwrite what a recycled row showed.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.TextStyler;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyBiddingAdapter extends BaseAdapter implements IDataAdapter<List<BiddingBean>> {
    private Context context;
    /**
     * Public and also returned by getData; direct edits appear only after notifyDataSetChanged.
     */
    public ArrayList<BiddingBean> data = new ArrayList<>();

    public CompanyBiddingAdapter(Context context) {
        this.context = context;
    }

    //设置招标名称，按流程类型加图标
    private void setTextTitle(TextView tvTitle, String title, int type) {
        // Process ids 1 to 4 each get their own icon before the title; for example 3 uses
        // bid_info_icon_candidate, and 0 or 5 show the plain title.
        if (1 == type) {
            tvTitle.setText(TextStyler.prependImage(context, title,R.drawable.bid_info_icon_bid));
        } else if (2 == type) {
            tvTitle.setText(TextStyler.prependImage(context,title,R.drawable.bid_info_icon_win));
        } else if (3 == type) {
            tvTitle.setText(TextStyler.prependImage(context,title,R.drawable.bid_info_icon_candidate));
        } else if (4 == type) {
            tvTitle.setText(TextStyler.prependImage(context,title,R.drawable.bid_info_icon_abandon));
        } else {
            tvTitle.setText(title);
        }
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
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.uc_bidding_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BiddingBean bean = data.get(i);
        setTextTitle(holder.tvName, bean.getTitle(), bean.getProcessId());
        // Concatenation turns a null tender into the text "null", but TextUtils.isEmpty treats
        // null as empty, so that row is hidden.
        holder.tvOwner.setText("招标单位：" + bean.getExt_tender());
        if (!TextUtils.isEmpty(bean.getExt_tender())) {
            holder.tvOwner.setVisibility(View.VISIBLE);
        } else {
            holder.tvOwner.setVisibility(View.GONE);
        }
        holder.tvTime.setText("发布时间：" + bean.getPublishTime());
        // Setting the color in both branches clears the read color a recycled row may still carry.
        if (bean.isIsRead()) {   // 标题颜色
            holder.tvName.setTextColor(context.getResources().getColor(R.color.alread_read));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.bg_f0060));
        }

        return view;
    }

    public static class ViewHolder {
        public TextView tvTime;
        public TextView tvName;
        public TextView tvOwner;

        public ViewHolder(View view) {
            tvTime = view.findViewById(R.id.tvTime);
            tvName = view.findViewById(R.id.tvName);
            tvOwner = view.findViewById(R.id.tvOwner);
        }
    }


    @Override
    public boolean isEmpty() {
        return null == data || data.size() <= 0;
    }


    @Override
    public List<BiddingBean> getData() {
        return data;
    }

    @Override
    public void notifyDataChanged(List<BiddingBean> result, boolean isRefresh) {
        // 判断是否为刷新操作
        if (isRefresh) {
            // A refresh with a null or empty result leaves no rows.
            data.clear();
        }

        if (null != result && result.size() > 0) {
            data.addAll(result);
        }
        notifyDataSetChanged();
    }


}
