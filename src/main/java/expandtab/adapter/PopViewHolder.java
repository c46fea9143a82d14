/*
 * Caches the name view and check icon of a pop-up row, so PopAdapter.getView can rebind a recycled
 * row without looking these views up again.
 */
package expandtab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavio.expandtab.R;

/**
 * Description: View holder for a pop-up list row
 */
public class PopViewHolder {

    public TextView nameView;

    public ImageView checkedIcon;

    public PopViewHolder(View itemView) {

        nameView = itemView.findViewById(R.id.tv_item_name);

        checkedIcon = itemView.findViewById(R.id.iv_item_checked);

    }

}
