/*
 * Backs a multi-choice submenu list of ExpandItems, with check state in checkedMap keyed by
 * position. getView binds each checkbox from the map and attaches a ChildCheckListener. That
 * listener edits the map, sets parentName and selectedName, and reports the tap through
 * OnChildItemClickListener. Outside code can replace the map through setCheckedMap, so a caller
 * and this adapter can share one map.
 */
package expandtab.adapter;

import android.content.Context;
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
 * Description: Multiple choice submenu adapter
 */
public class ChildTabAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<ExpandItem> items = new ArrayList<>();
    public OnChildItemClickListener listener;

    /**
     * Maps position to checked state; initCheckMap rebuilds it and setCheckedMap replaces it.
     */
    public HashMap<Integer, Boolean> checkedMap;

    /**
     * ChildCheckListener sets this to the tapped item's id.
     */
    public String selectedName;

    /**
     * ChildCheckListener sets this to the text of the pressed checkbox.
     */
    public String parentName;

    public float textSize = -1;

    public String title;
    public int lastIndex;
    public int firstIndex;

    public boolean allCheckable = false;

    public ChildTabAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        initCheckMap();
    }



    /**
     * Returns the live map rather than a copy, so a caller's changes appear on the next redraw.
     */
    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Builds keys 0 to items.size() - 1, all false; the map is empty when the constructor calls
     * this.
     */
    public void initCheckMap() {
        this.checkedMap = new HashMap<>();
        for (int i = 0; i < this.items.size(); i++) {
            this.checkedMap.put(i, false);
        }
    }

    /**
     * A null map falls back to a fresh all-false map. Any other map is used directly, so later
     * changes made by either side are shared.
     */
    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        if (checkedMap == null) {
            initCheckMap();
            return;
        }
        this.checkedMap = checkedMap;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setAllCheckable(boolean allCheckable) {
        this.allCheckable = allCheckable;
    }

    public void setItems(List<ExpandItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        // Only a size change resets the state, so a list of the same length keeps the previous
        // checks by position.
        if (this.checkedMap == null || this.checkedMap.size() != items.size()) {
            initCheckMap();
        }

        this.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRange(int start, int end) {
        this.firstIndex = start;
        this.lastIndex = end;
    }

    public void setParentName(String name) {
        this.parentName = name;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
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
            item = (AppCompatCheckBox) inflater.inflate(R.layout.expand_tab_child_item_layout, null);
        } else {
            item = (AppCompatCheckBox) convertView;
        }
        ExpandItem expandItem = (ExpandItem) getItem(position);
        // Item 0 decides the display mode and is passed to the listener for the select-all rules.
        ExpandItem firstItem = (ExpandItem) getItem(0);


        // A row without a map entry keeps whatever checked state its recycled view already had.
        if (checkedMap != null && checkedMap.containsKey(position)) {
            item.setChecked(checkedMap.get(position));
        }
        // In selected mode only row 0 is visible and it shows its title; the other rows keep their
        // space in the layout.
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
        // The position travels in the tag to ChildCheckListener, which is recreated on each bind
        // because recycled rows can change position.
        item.setTag(position);
        item.setOnCheckedChangeListener(new ChildCheckListener(this, firstItem));
        return item;
    }

    public void setOnItemClickListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildItemClickListener {
        void onChildClick(ChildTabAdapter adapter, int position);
    }
}
