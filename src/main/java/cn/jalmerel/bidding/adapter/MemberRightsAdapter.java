/*
 * Renders a fixed table of membership privileges, one cell per Category from
 * CategoryLists.vipPrivileges(). A cell with category id 0 shows the category name as text, and a
 * cell with any other id shows only a mark image. Cells at positions 0 to 3 get their own bold
 * header styles. Later cells are styled by position % 4, so each run of four cells is treated as
 * one row.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.CategoryLists;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Category;

import java.util.List;

public class MemberRightsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Loaded once when the adapter is built and never reloaded by this class, so a changed
     * privilege list needs a new adapter.
     */
    private List<Category> listData = CategoryLists.vipPrivileges();


    public MemberRightsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no cells instead of failing in size().
        if (listData == null){
            return 0;
        }
        return listData.size();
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
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout params from the item
            // XML. The holder goes into the tag so recycled views skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.layout_rights_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Category category = listData.get(position);
        // Both branches set both visibilities because a recycled view may still be in the other
        // state.
        if (category.getCategoryId() == 0) {
            holder.textView.setText(category.getName());
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }else {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // Positions 0 to 3 are header cells, each with its own background and text colour and a
        // bold face.
        if (position == 0) {
            holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#F3F3F3"));
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setTextSize(14);
            holder.textView.setTypeface(null,Typeface.BOLD);
        } else if (1 == position) {
            holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#F7C890"));
            holder.textView.setTextColor(Color.parseColor("#683000"));
            holder.textView.setTypeface(null,Typeface.BOLD);
        } else if (2 == position) {
            holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#BDC3FE"));
            holder.textView.setTextColor(Color.parseColor("#683000"));
            holder.textView.setTypeface(null,Typeface.BOLD);
        } else if (3 == position) {
            holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#353A57"));
            holder.textView.setTextColor(Color.parseColor("#F9E7CD"));
            holder.textView.setTypeface(null,Typeface.BOLD);

        } else {
            // Reset to normal because the recycled view may come from a bold header cell.
            holder.textView.setTypeface(null,Typeface.NORMAL);
            // Worked example: position 6 gives 6 % 4 = 2, so the third body style applies.
            // Positions 4 and 8 both give 0 and share the first style.
            int column = position % 4;
            if (column == 0) {
                holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#F3F3F3"));
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setTextSize(12);
            } else if (1 == column) {
                holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#FEF1DE"));
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setTextSize(12);
            } else if (2 == column) {
                holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#F3F4FF"));
                holder.textView.setTextColor(Color.parseColor("#353A57"));
                holder.textView.setTextSize(12);
            } else {
                holder.layoutRightsItem.setBackgroundColor(Color.parseColor("#ECEFFF"));
                holder.textView.setTextColor(Color.parseColor("#353A57"));
                holder.textView.setTextSize(12);
            }
        }

        return convertView;
    }

    /**
     * Caches the cell container, the text view and the image view from layout_rights_item, so
     * getView only toggles and styles them.
     */
    public static class ViewHolder {
        private View layoutRightsItem;
        private TextView textView;
        private ImageView imageView;

        public ViewHolder(View convertView) {
            this.layoutRightsItem = convertView.findViewById(R.id.layout_rights_item);
            this.textView = convertView.findViewById(R.id.tv_center_text);
            this.imageView = convertView.findViewById(R.id.iv_center_mark);
        }
    }
}
