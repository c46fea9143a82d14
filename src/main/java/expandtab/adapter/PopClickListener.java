/*
 * Handles a click on a PopAdapter row. It makes that row's name the selection, repaints the list,
 * and then, if a listener is set, calls it with the position captured at bind time.
 */
package expandtab.adapter;

import android.view.View;

/**
 * Description: Selection listener of pop-up adapter
 */

public class PopClickListener implements View.OnClickListener {

    public final PopAdapter parent;

    public final int position;

    public PopClickListener(PopAdapter parentIn, int positionIn) {
        this.parent = parentIn;
        this.position = positionIn;
    }

    @Override
    public void onClick(View view) {
        parent.selectedName = parent.items.get(position).getName();
        parent.notifyDataSetChanged();
        if (parent.listener != null) {
            parent.listener.onItemClick(parent, position);
        }
    }
}
