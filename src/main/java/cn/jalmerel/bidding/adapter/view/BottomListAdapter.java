/*
 * Shows a string array as a single-choice list. The row whose text equals the selected text gets a
 * visible check image and blue text, and every other row gets a hidden image and dark gray text.
 * The array and the selection are replaced through the setters, and each setter refreshes the
 * list.
 */
package cn.jalmerel.bidding.adapter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;

/**
 * 功    能：  底部窗口列表
 */

public class BottomListAdapter extends BaseAdapter {
    private String[] dataList;  //底部数组列表
    /**
     * Compared by text, not by position, so if the array holds the same string twice, both rows
     * appear selected; null or empty selects nothing.
     */
    private String selectText;  //选中文本
    private Context context;

    public BottomListAdapter(Context context, String[] dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.length;
    }

    @Override
    public Object getItem(int position) {
        return dataList[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public static class ViewHolder {

        public TextView tvItemName;
        public ImageView ivItemSelect;

        public ViewHolder(View view) {
            tvItemName = (TextView) view.findViewById(R.id.tv_ItemName);
            ivItemSelect = (ImageView) view.findViewById(R.id.iv_ItemSelect);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BottomListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itembeansort_single, null);
            holder = new BottomListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BottomListAdapter.ViewHolder) convertView.getTag();
        }
        holder.tvItemName.setText(dataList[position]);
        //判断与如果选择的文本相等
        if (!TextUtils.isEmpty(selectText) && selectText.equals(dataList[position])) {
            holder.ivItemSelect.setVisibility(View.VISIBLE);
            holder.tvItemName.setTextColor(Color.parseColor("#0284ff"));
        } else {
            holder.ivItemSelect.setVisibility(View.GONE);
            holder.tvItemName.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    public void setDataList(String[] arrays) {
        this.dataList = arrays;
        notifyDataSetChanged();
    }

    /**
     * Replaces the items and the selection together with a single refresh, so the new array is
     * never drawn against the previous selection.
     */
    public void setDefaultData(String[] arrays, String text) {
        this.dataList = arrays;
        this.selectText = text;
        notifyDataSetChanged();
    }

    public void setSelectText(String text) {
        selectText = text;
        notifyDataSetChanged();
    }


}
