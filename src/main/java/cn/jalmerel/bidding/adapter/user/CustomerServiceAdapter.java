/*
 * Shows a fixed list of customer service contacts, copied once in the constructor: each row
 * inflates item_contact_item when no view is recycled, then writes the contact's title and name
 * into its two text views. The first row's value is drawn in blue and every other row's in gray.
 * No method adds, removes or replaces contacts, so a new list needs a new adapter.
 */
package cn.jalmerel.bidding.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.user.ContactPageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service contacts of the "my" page: each row shows the contact's title and its value
 * (phone number, QQ...). The first row's value is highlighted.
 */
public class CustomerServiceAdapter extends BaseAdapter {
    /**
     * The adapter's own list, filled by addAll, so later changes to the caller's list do not reach
     * it; a null contacts argument leaves it empty.
     */
    private List<ContactPageContent> items = new ArrayList<>();
    private Context context;

    public CustomerServiceAdapter(Context context, List<ContactPageContent> contacts) {
        this.context = context;
        if (contacts != null) {
            items.addAll(contacts);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContactPageContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.item_title_tv);
        TextView subTitle = convertView.findViewById(R.id.item_sub_title_tv);
        title.setText(items.get(position).getTitle());
        subTitle.setText(items.get(position).getName());
        // Both branches set a color because a recycled view that last showed row 0 would otherwise
        // keep the blue text on a later row.
        if (position == 0) {
            subTitle.setTextColor(Color.parseColor("#0284FF"));
        } else {
            subTitle.setTextColor(Color.parseColor("#848484"));
        }
        return convertView;
    }
}
