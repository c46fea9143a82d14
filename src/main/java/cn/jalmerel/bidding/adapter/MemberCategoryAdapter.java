/*
 * Binds a list of Category items into grid cells that show each category's name and local image
 * resource. The list is stored as passed, not copied.
 */
package cn.jalmerel.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.Category;

import java.util.List;

/**
 * Grid of member privilege categories (icon and name) shown in the center dialog. Display only:
 * the cells take no clicks.
 */
public class MemberCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Category> listData;

    public MemberCategoryAdapter(Context context, List<Category> listData) {
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be set up before data arrives.
        return null == listData ? 0 : listData.size();
    }

    @Override
    public Category getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and only its text and image are reset; both views are looked
        // up again on every bind.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_service_grid, parent, false);
        }
        TextView proName = convertView.findViewById(R.id.item_name_text);
        ImageView imgUrl = convertView.findViewById(R.id.logo_img);
        Category category = listData.get(position);
        proName.setText(category.getName());
        imgUrl.setImageResource(category.getImageResourceId());
        return convertView;
    }
}
