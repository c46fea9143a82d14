/*
 * On a click, selects the tapped row by name in RadioAdapter and checks its button at once. It
 * then redraws the list, so the name comparison in getView unchecks the other buttons, and calls
 * the adapter's listener if one is set.
 */
package expandtab.adapter;

import android.view.View;
import android.widget.RadioButton;

/**
 * Description: RadioButton item selection listener
 */
public class RadioClickListener implements View.OnClickListener {

    public final RadioAdapter adapter;

    public final int position;

    public final RadioButton button;


    public RadioClickListener(RadioAdapter adapterIn, int positionIn, RadioButton buttonIn) {
        this.adapter = adapterIn;
        this.position = positionIn;
        this.button = buttonIn;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedName = adapter.items.get(position).getName();
        //change radio state
        button.setChecked(true);
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(adapter, position);
        }
    }
}
