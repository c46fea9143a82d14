/*
 * Handles clicks on PopViewAdapter rows by reading the row index from the view's tag, recording
 * that row as the adapter's selection and notifying its listener; without a listener, a click does
 * nothing.
 */
package expandtab.adapter;

import android.view.View;
import android.widget.TextView;

public class PopViewItemClickListener implements View.OnClickListener {
	private final PopViewAdapter adapter;

	public PopViewItemClickListener(PopViewAdapter adapter) {
		this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		if (adapter.getItemClickListener()!=null) {
			TextView tvText = (TextView) v;
			int position = (Integer) tvText.getTag();
			adapter.setSelectedText(tvText.getText().toString());
			// Guards against a tag pointing past a list replaced since the row was bound.
			if (adapter.getItems().size()>position) {
				adapter.setSelectedValue(adapter.getItems().get(position).getId());
                adapter.selectPosition(position);
				adapter.getItemClickListener().onItemClick(adapter,position);
			}
		}
	}
}
