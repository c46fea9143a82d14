/*
 * Backs a pop-up list in which each row shows an item name and an icon marking whether that item
 * is the selected one. The selection is tracked by name in selectedName, which setSelectedName
 * sets or PopClickListener sets when a row is clicked. Each change calls notifyDataSetChanged, so
 * getView repaints every row against the new name. Row views are reused through a PopViewHolder
 * stored in the view's tag.
 */
package expandtab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvavio.expandtab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Menu list adapter for pop-up window, display select button
 */
public class PopAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<ExpandItem> items = new ArrayList<>();
    public OnPopItemClickListener listener;

    /**
     * This is compared against item names, so several rows that share a name all show as selected.
     */
    public String selectedName;

    public PopAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public ExpandItem getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<ExpandItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PopViewHolder holder;
        // The first inflation creates the holder and stores it in the tag, so later binds skip the
        // view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_pop_item, null);

            holder = new PopViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (PopViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getName());
        // Every branch sets the icon, text colour and background, so a recycled row never keeps
        // the look of its previous position. An empty name leaves every row unselected.
        if (!TextUtils.isEmpty(selectedName)) {
            if (selectedName.equals(items.get(position).getName())) {
                holder.checkedIcon.setImageResource(R.drawable.ic_pop_selected);
                holder.nameView.setTextColor(Color.parseColor("#0284FF"));
                holder.nameView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                holder.checkedIcon.setImageResource(R.drawable.ic_pop_select);
                holder.nameView.setTextColor(Color.parseColor("#333333"));
                holder.nameView.setBackgroundColor(Color.parseColor("#F5F7FA"));
            }
        } else {
            holder.checkedIcon.setImageResource(R.drawable.ic_pop_select);
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.nameView.setBackgroundColor(Color.parseColor("#F5F7FA"));
        }

        // A new listener is attached on each bind so that it captures the row's current position.
        convertView.setOnClickListener(new PopClickListener(this, position));
        return convertView;
    }

    public void setOnItemClickListener(OnPopItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopItemClickListener {
        void onItemClick(PopAdapter adapter, int position);
    }
}
