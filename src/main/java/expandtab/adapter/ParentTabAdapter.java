/*
 * Backs the parent level of a menu as a checkbox list of ExpandItems and highlights the row at
 * selectedIndex. Each bind attaches a ParentCheckListener, which moves selectedIndex and
 * selectedName on a tap and calls OnParentItemClickListener. Here checkedMap, keyed by position,
 * only sets the checked state shown in getView.
 */
package expandtab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.obvavio.expandtab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: Multiple choice parent menu adapter
 */
public class ParentTabAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public ListView listView;
    public List<ExpandItem> items = new ArrayList<>();
    public OnParentItemClickListener listener;

    /**
     * setItems resets this to all false every time it runs.
     */
    public HashMap<Integer, Boolean> checkedMap;

    public String selectedName;

    /**
     * Starts at 0, so the first row is highlighted until a tap moves the highlight.
     */
    public int selectedIndex = 0;

    public ParentTabAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        initCheckMap();
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public final void initCheckMap() {
        this.checkedMap = new HashMap<>();
        for (int i = 0; i < this.items.size(); i++) {
            this.checkedMap.put(i, false);
        }
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }


    /**
     * Unlike the child adapters, this rebuilds the map on every call, discarding earlier checks
     * even for a list of the same length.
     */
    public void setItems(List<ExpandItem> items) {
        this.items = items;

        initCheckMap();
        this.notifyDataSetChanged();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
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
            item = (AppCompatCheckBox) inflater.inflate(R.layout.expand_tab_parent_item_layout, null);

        } else {
            item = (AppCompatCheckBox) convertView;
        }
        ExpandItem expandItem = (ExpandItem) getItem(position);

        // A row without a map entry keeps its recycled view's checked state.
        if (checkedMap != null && checkedMap.containsKey(position)) {
            item.setChecked(checkedMap.get(position));
        }

        // The selected row gets the white colour and every other row the tab_bg_selected colour.
        if (position == selectedIndex) {
            item.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            item.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_selected));
        }

        item.setText(expandItem.getName());
        // The tag gives ParentCheckListener the position, and a new listener is attached on each
        // bind because recycled rows move.
        item.setTag(position);
        item.setOnCheckedChangeListener(new ParentCheckListener(this));

        return item;
    }

    public void setOnItemClickListener(OnParentItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnParentItemClickListener {
        void onParentClick(ParentTabAdapter adapter, int position);
    }
}
