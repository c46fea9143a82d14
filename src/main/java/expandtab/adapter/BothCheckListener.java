/*
 * Reacts to a user tapping a checkbox row of BothTabAdapter. It updates the adapter's shared
 * checkedMap and keeps entry 0 in step as a select-all entry, then redraws and passes the position
 * to the adapter's click listener. The position comes from the tag that getView sets, and item is
 * the adapter's item 0, captured when the row was bound.
 */
package expandtab.adapter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Description: Item check listener for BothTabAdapter
 */

public class BothCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BothTabAdapter adapter;

    public final ExpandItem item;

    public BothCheckListener(BothTabAdapter adapterIn, ExpandItem itemIn) {
        this.adapter = adapterIn;
        this.item = itemIn;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Requiring isPressed filters out the setChecked calls that getView makes while rebinding
        // a recycled row, because that row's old listener is still attached at that moment.
        if (compoundButton.isPressed() && adapter.listener != null) {
            int pos = (int) ((AppCompatCheckBox) compoundButton).getTag();

            if (adapter.checkedMap != null) {
                adapter.checkedMap.put(pos, isChecked);
            }
            if (pos == 0) {
                //点击全部的时候
                if (item.getName().equals("全部") && !item.isSelected()) {
                    // When item 0's name equals the literal and the list is not in selected mode,
                    // every entry follows the new state of row 0.
                    for (int i = 0; i < adapter.checkedMap.size(); i++) {
                        adapter.checkedMap.put(i, isChecked);
                    }

                } else if (item.isSelected()) {
                    // In selected mode only row 0 is visible, so all the other entries are
                    // cleared.
                    for (int i = 1; i < adapter.checkedMap.size(); i++) {
                        adapter.checkedMap.put(i, false);
                    }
                }
            } else {
                //点击其他项目的时候判断什么时候全选
                int count = 0;
                // Entries from 1 upward are counted, so the select-all entry never counts itself.
                for (int i = 1; i < adapter.checkedMap.size(); i++) {
                    if (adapter.checkedMap.get(i)) {
                        count++;
                    }
                }
                if (item.getName().equals("全部")) {
                    // Entry 0 becomes checked exactly when every other entry is checked. With four
                    // entries, checking 1, 2 and 3 gives count 3 == 4 - 1, so entry 0 becomes
                    // true; unchecking one makes it false.
                    adapter.checkedMap.put(0, count == adapter.checkedMap.size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
            // This size check keeps a stale tag from indexing past the current list.
            if (adapter.items.size() > pos) {
                adapter.listener.onItemClick(adapter, pos);
            }

        }

    }
}
