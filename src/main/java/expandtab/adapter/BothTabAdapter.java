/*
 * Backs a multi-choice checkbox list of ExpandItems and keeps each row's check state in
 * checkedMap, keyed by position. getView binds every row from that map and attaches a
 * BothCheckListener. That listener edits the map on taps and calls OnBothItemClickListener.
 * getSelectedItem then folds the checked rows into one ExpandItem. When item 0's selected flag is
 * set, the list switches to a mode that shows only row 0.
 */
package expandtab.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.obvavio.expandtab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: Multiple choice adapter whose first item can act as a select-all entry
 */
public class BothTabAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<ExpandItem> items = new ArrayList<>();
    public OnBothItemClickListener listener;

    public boolean allSelected = false;
    /**
     * Maps position to checked state, with keys 0 to items.size() - 1 after initCheckMap;
     * BothCheckListener also writes to it.
     */
    public HashMap<Integer, Boolean> checkedMap;

    public BothTabAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        initCheckMap();
    }

    /**
     * Returns an empty ExpandItem when nothing is loaded or entry 0 is checked. Otherwise it joins
     * the ids and names of the checked rows with commas, so checked rows with ids 7 and 9 give id
     * "7,9".
     */
    public ExpandItem getSelectedItem() {
        if (checkedMap == null || items == null || checkedMap.size() <= 0 || items.size() <= 0) {
            return new ExpandItem();
        } else {
            if (checkedMap.get(0)) {
                return new ExpandItem();
            } else {
                StringBuilder id = new StringBuilder();
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < checkedMap.size(); i++) {
                    if (checkedMap.get(i)) {
                        // A non-empty builder means an earlier row has already been appended, so a
                        // separator goes first.
                        if (!TextUtils.isEmpty(id)) {
                            id.append(",");
                            id.append(items.get(i).getId());
                            name.append(",");
                            name.append(items.get(i).getName());
                        } else {
                            id.append(items.get(i).getId());
                            name.append(items.get(i).getName());
                        }

                    }
                }
                return new ExpandItem(id.toString(), name.toString());
            }
        }
    }

    /**
     * When the constructor calls this, items is still empty, so the map stays empty until setItems
     * supplies rows.
     */
    public final void initCheckMap() {
        this.checkedMap = new HashMap<>();
        for (int i = 0; i < this.items.size(); i++) {
            this.checkedMap.put(i, false);
        }
    }

    public void setItems(List<ExpandItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        // The map is rebuilt only when the size changes, so a new list of the same length keeps
        // the earlier check states by position.
        if (this.checkedMap == null || this.checkedMap.size() != items.size()) {
            initCheckMap();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppCompatCheckBox item;
        if (convertView == null) {
            item = (AppCompatCheckBox) inflater.inflate(R.layout.expand_tab_both_item_layout, null);
        } else {
            item = (AppCompatCheckBox) convertView;
        }
        ExpandItem expandItem = (ExpandItem) getItem(position);
        // Item 0 decides the display mode and is handed to the listener for the select-all logic.
        ExpandItem firstItem = (ExpandItem) getItem(0);


        // Checked rows get the white background, and unchecked or unmapped rows the grey one.
        // setChecked runs while the previous listener may still be attached, and the listener
        // ignores that through its isPressed check.
        if (checkedMap != null && checkedMap.containsKey(position)) {
            item.setChecked(checkedMap.get(position));
            if (checkedMap.get(position)) {
                item.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                item.setBackgroundColor(Color.parseColor("#F5F7FA"));
            }
        } else {
            item.setBackgroundColor(Color.parseColor("#F5F7FA"));
        }
        // In selected mode row 0 shows its title, while the other rows keep their space in the
        // layout but are invisible.
        if (firstItem.isSelected()) {
            if (position == 0) {
                item.setVisibility(View.VISIBLE);
                item.setText(expandItem.getTitle());
            } else {
                item.setVisibility(View.INVISIBLE);
                item.setText(expandItem.getName());
            }
        } else {
            item.setText(expandItem.getName());
            item.setVisibility(View.VISIBLE);
        }

        // The tag carries the position to BothCheckListener. A fresh listener is attached on every
        // bind because a recycled view can move to a different position.
        item.setTag(position);
        item.setOnCheckedChangeListener(new BothCheckListener(this, firstItem));
        return item;
    }

    public void setOnItemClickListener(OnBothItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBothItemClickListener {
        void onItemClick(BothTabAdapter adapter, int position);
    }
}
