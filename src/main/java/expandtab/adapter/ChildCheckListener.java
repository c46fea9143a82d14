/*
 * Handles a user tap on a ChildTabAdapter checkbox. It records the pressed text as parentName,
 * updates checkedMap with entry 0 acting as select-all, and redraws. It then stores the tapped
 * item's id as selectedName and notifies the child listener. item is the adapter's item 0,
 * captured when the row was bound.
 */
package expandtab.adapter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.HashMap;

/**
 * Description: Sub menu item selection listener
 */

public class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChildTabAdapter adapter;

    public final ExpandItem item;

    public ChildCheckListener(ChildTabAdapter adapterIn, ExpandItem itemIn) {
        this.adapter = adapterIn;
        this.item = itemIn;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            // Requiring isPressed skips the setChecked calls that getView makes on recycled rows
            // whose old listener is still attached.
            if (compoundButton.isPressed() && adapter.listener != null && adapter.checkedMap != null) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) compoundButton;
                int pos = (int) checkBox.getTag();
                //Remember the text of the pressed item
                adapter.setParentName(checkBox.getText().toString());
                if (adapter.checkedMap != null)
                    adapter.checkedMap.put(pos, isChecked);
                if (pos == 0) {
                    //点击全部的时候
                    if (item.getName().equals("本省所有城市") && !item.isSelected()) {
                        // When item 0 is unselected and its name equals the literal, every entry
                        // takes row 0's new state.
                        for (int i = 0; i < adapter.checkedMap.size(); i++) {
                            adapter.checkedMap.put(i, isChecked);
                        }

                    } else if (item.isSelected()) {
                        // In selected mode only row 0 is shown, so the rest are cleared.
                        for (int i = 1; i < adapter.checkedMap.size(); i++) {
                            adapter.checkedMap.put(i, false);
                        }
                    }

                } else {
                    //点击其他项目的时候判断什么时候全选
                    int count = 0;
                    HashMap<Integer, Boolean> checkedMap = adapter.checkedMap;
                    if (checkedMap != null) {
                        // Counting starts at 1 so that the select-all entry is left out.
                        for (int i = 1; i < adapter.checkedMap.size(); i++) {
                            if (adapter.checkedMap.get(i)) {
                                count++;
                            }
                        }
                    }

                    if (item.getName().equals("本省所有城市")) {
                        // Entry 0 tracks whether all other entries are checked. For five entries
                        // this needs count 4, which equals 5 - 1.
                        adapter.checkedMap.put(0, count == adapter.checkedMap.size() - 1);
                    }
                }
                adapter.notifyDataSetChanged();
                if (adapter.items.size() > pos) {
                    adapter.setSelectedName(adapter.items.get(pos).getId());
                    adapter.listener.onChildClick(adapter, pos);
                }

            }
        } catch (Exception e) {
            // Any exception inside the handler is printed and swallowed, so map changes made
            // before it stay in place and the listener call is skipped.
            e.printStackTrace();
        }
    }
}
