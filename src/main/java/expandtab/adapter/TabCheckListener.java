/*
 * Handles user taps on ExpandTabChildAdapter checkboxes through that adapter's accessors. It
 * stores the pressed text, updates the checked-state map with entry 0 acting as select-all, and
 * redraws. It then records the tapped item's id and reports the position to the item click
 * listener. item is the adapter's first item, captured at bind time.
 */
package expandtab.adapter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Description: Item check listener for ExpandTabChildAdapter
 */
public class TabCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ExpandTabChildAdapter adapter;

    public final ExpandItem item;

    public TabCheckListener(ExpandTabChildAdapter adapterIn, ExpandItem itemIn) {
        this.adapter = adapterIn;
        this.item = itemIn;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only real presses count, so setChecked calls made while rows are rebound are ignored.
        if (compoundButton.isPressed() && adapter.getItemClickListener() != null) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) compoundButton;
            int pos = (int) checkBox.getTag();
            //Remember the text of the pressed item
            adapter.setSelectedText(checkBox.getText().toString());
            if (adapter.getCheckedStates() != null)
                adapter.getCheckedStates().put(pos, isChecked);
            if (pos == 0) {
                //Pressing the first (select-all) item
                if (item.getName().contains("全部") && !item.isSelected()) {
                    for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
                        adapter.getCheckedStates().put(i, isChecked);
                    }

                } else if (item.isSelected()) {
                    // In selected mode only the first row matters, so every other entry is
                    // cleared.
                    for (int i = 1; i < adapter.getCheckedStates().size(); i++) {
                        adapter.getCheckedStates().put(i, false);
                    }
                }
            } else {
                //When you click on other items, determine when to select all
                int count = 0;
                for (int i = 1; i < adapter.getCheckedStates().size(); i++) {
                    if (adapter.getCheckedStates().get(i)) {
                        count++;
                    }
                }
                if (item.getName().contains("全部")) {
                    // Entry 0 is true exactly when all other entries are checked. With three
                    // entries, checking 1 and 2 gives count 2 == 3 - 1.
                    adapter.getCheckedStates().put(0, count == adapter.getCheckedStates().size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
            // The size check keeps a tag beyond the current items from indexing past the list.
            if (adapter.getItems().size() > pos) {
                adapter.setSelectedValue(adapter.getItems().get(pos).getId());
                adapter.getItemClickListener().onItemClick(adapter, pos);
            }
        }
    }
}
