/*
 * Presents a list of ExpandItem rows as checkboxes and keeps a checked flag for each row in a map
 * keyed by row position. setItems replaces the list, rebuilds that map only when its size no
 * longer matches, and redraws. getView reads the map and hides every row except the first while
 * the first item reports itself selected. Each bound row gets a TabCheckListener that holds this
 * adapter and the first item.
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

public class ExpandTabChildAdapter extends BaseAdapter {
    private List<ExpandItem> items = new ArrayList<ExpandItem>();
    private LayoutInflater inflater;

    private Context context;
    private float textSize = -1;

    private  String selectedText;
    private  int selectedIconRes;
    private int normalBackgroundRes;
    private boolean selectable=false;
    private ChildItemClickListener itemClickListener;

    /**
     * Maps row position to checked flag; it can be swapped from outside through setCheckedStates,
     * and getView leaves positions missing from it untouched.
     */
    private HashMap<Integer,Boolean> checkedStates;

    private String selectedValue;
    private String filterText;

    public HashMap<Integer,Boolean> getCheckedStates() {
        return checkedStates;
    }
    public ExpandTabChildAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Items is still empty here, so this yields an empty map; entries appear once setItems
        // brings a list of a different size.
        resetCheckedStates();
    }

    /**
     * Builds a new map with one false entry per current index, e.g. three items give {0:false,
     * 1:false, 2:false}; the old map is replaced rather than cleared, so a map previously returned
     * by getCheckedStates keeps its contents.
     */
    private void resetCheckedStates(){
        checkedStates=new HashMap<Integer, Boolean>();
        for( int i=0; i<items.size(); i++){
            checkedStates.put(i,false);
        }
    }

    public void setCheckedStates(HashMap<Integer,Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppCompatCheckBox textView = null;
        if (convertView == null) {
            // The inflated root is cast directly, so the layout's root must be an
            // AppCompatCheckBox.
            textView = (AppCompatCheckBox) inflater.inflate(R.layout.expand_tab_child_item_layout,
                    null);
        } else {
            textView = (AppCompatCheckBox) convertView;
        }

        ExpandItem item = (ExpandItem) getItem(position);
        // Position 0 acts as the root whose selected state drives the whole list, so binding any
        // row requires a non-empty list.
        ExpandItem rootItem = (ExpandItem) getItem(0);

        // A recycled view for a position without an entry keeps whatever checked state it had
        // before.
        if (checkedStates!=null && checkedStates.containsKey(position)) {
            textView.setChecked(checkedStates.get(position));
        }

        if (rootItem.isSelected()){
           //root item selected: only the first item is shown
           if (position==0){
               textView.setVisibility(View.VISIBLE);
               textView.setText(item.getTitle());
           }else{
               // INVISIBLE rather than GONE keeps the row's space in the list while hiding it.
               textView.setVisibility(View.INVISIBLE);
               textView.setText(item.getName());
           }

        }else{
            textView.setText(item.getName());
            textView.setVisibility(View.VISIBLE);
        }

        // The position tag lets the checked-change listener tell which row changed.
        textView.setTag(position);
        textView.setOnCheckedChangeListener(new TabCheckListener(this,rootItem));

        return textView;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItems(List<ExpandItem> items) {
        // A null list becomes empty so getCount never calls size() on null.
        if(items==null){
            items=new ArrayList<ExpandItem>();
        }
        this.items = items;
        // Flags survive when the new list has the same length, so checks carry over index by
        // index; e.g. swapping one four-item list for another keeps row 2 checked.
        if(checkedStates==null||checkedStates.size()!=items.size()){
            resetCheckedStates();
        }
        notifyDataSetChanged();
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setIconAndBackgroundRes(int selectedIconRes, int normalBackgroundRes) {
        this.selectedIconRes = selectedIconRes;
        this.normalBackgroundRes = normalBackgroundRes;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOnItemClickListener(ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ChildItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public List<ExpandItem> getItems() {
        return items;
    }

    /**
     * Receives the adapter and the index of the child row concerned.
     */
    public interface ChildItemClickListener{
        void onItemClick(ExpandTabChildAdapter adapter, int childPosition);
    }
}
