/*
 * When a user taps a ParentTabAdapter row, records the tapped position and its item's id in the
 * adapter and forwards the position to the parent click listener. The handler leaves checkedMap
 * untouched.
 */
package expandtab.adapter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Description: Parent menu item selection listener
 */

public class ParentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ParentTabAdapter adapter;

    public ParentCheckListener(ParentTabAdapter adapterIn) {
        this.adapter = adapterIn;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.isPressed() && adapter.listener != null) {
            int pos = (int) ((AppCompatCheckBox) compoundButton).getTag();
            // No notifyDataSetChanged is called here, so the highlight that getView draws from
            // selectedIndex changes on the next rebind.
            if (adapter.items.size() > pos) {
                adapter.selectedIndex = (pos);
                adapter.setSelectedName(adapter.items.get(pos).getId());
                adapter.listener.onParentClick(adapter, pos);
            }

        }
    }
}
