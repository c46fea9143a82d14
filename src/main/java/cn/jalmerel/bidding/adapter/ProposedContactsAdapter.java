/*
 * Fills a ListView with label and value rows from ExpandItem, using each item's id as the label
 * and its name as the value. If a label contains "手", tapping the value dials it when it is a
 * valid phone or landline number and otherwise shows a toast. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package cn.jalmerel.bidding.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

import app.util.PhoneUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import expandtab.adapter.ExpandItem;

import java.util.List;

public class ProposedContactsAdapter extends BaseAdapter {
    private Context context;
    private List<ExpandItem> datas;

    public ProposedContactsAdapter(Context context, List<ExpandItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is passed in. Otherwise the holder is taken from the
        // tag stored here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bidding_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvProgressName.setText(datas.get(position).getId());
        holder.tvProgressValue.setText(datas.get(position).getName());

        //对手机或者电话赋予功能
        if (datas.get(position).getId().contains("手")) {
            // The number is read from datas on each tap. Because context is cast to Activity, the
            // adapter must be built with an Activity or the cast throws.
            holder.tvProgressValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isPhoneNumber(datas.get(position).getName()) || StringUtils.isTelNumber(datas.get(position).getName()))
                        PhoneUtils.dial((Activity) context, datas.get(position).getName());
                    else
                        ToastUtils.showToast(context, "无效的号码");
                }
            });
        } else {
            // A recycled row may still carry a dial listener from an earlier phone row. Clearing
            // the listener and calling setClickable(false) are both needed, because a null
            // listener alone leaves the view clickable.
            holder.tvProgressValue.setOnClickListener(null);
            holder.tvProgressValue.setClickable(false);
        }

        return convertView;
    }

    public static class ViewHolder {
        private TextView tvProgressName;
        private TextView tvProgressValue;

        public ViewHolder(View convertView) {
            tvProgressName = convertView.findViewById(R.id.item_tv_name);
            tvProgressValue = convertView.findViewById(R.id.item_tv_value);
        }
    }

    public void setDatas(List<ExpandItem> datas) {
        // Replaces the list and redraws it. Tap handlers read the datas field when they run, so
        // they use the new list.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
