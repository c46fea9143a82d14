/*
 * Shows each ExpandItem's display name as a single-choice text row and marks the row whose display
 * name equals selectedText. The mark is either a left-line background or a right-side icon on the
 * pressed color. selectPosition sets the selected text and id from an index and redraws. Each row
 * gets a PopViewItemClickListener, which updates the selection and passes the index on to the
 * registered PopItemClickListener. Icons, backgrounds, text size and the highlight and left-line
 * flags are read on every bind, so later changes show on the next redraw.
 */
package expandtab.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavio.expandtab.R;

import java.util.ArrayList;
import java.util.List;

public class PopViewAdapter extends BaseAdapter {
	private List<ExpandItem> items = new ArrayList<ExpandItem>();
	private LayoutInflater inflater;

	private Context context;
	//字体大小(sp)，-1 不设置
	private float textSize = -1;

	private String selectedText;
	private String selectedValue;
	private int selectedIconRes;
	private int normalBackgroundRes;
	/**
	 * When true, every row gets the pressed color, overriding whatever background getView set
	 * before.
	 */
	private boolean highlighted=false;
	private boolean showLeftLine;

	private PopItemClickListener itemClickListener;

	private ListView listView;
	private String pendingText;

	public PopViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
    }

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setShowLeftLine(boolean showLeftLine) {
		this.showLeftLine = showLeftLine;
	}

	/**
	 * The list is stored as given, so callers must pass a non-null list because getCount calls
	 * size() on it.
	 */
	public void setItems(List<ExpandItem> items) {
        this.items = items;
        notifyDataSetChanged();
	}

	public void setPendingText(String pendingText) {
		this.pendingText = pendingText;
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
		TextView textView = null;
		if (convertView == null) {
			textView = (TextView) inflater.inflate(R.layout.expand_tab_popview_item1_layout,
					null);
		} else {

			textView = (TextView) convertView;
		}
		ExpandItem item = (ExpandItem) getItem(position);

		// Rows match the selection by display text, not id, so two items sharing a display name
		// both render as selected.
		if(item.getDisplayName().equals(selectedText)){
			Log.e("PopViewAdapter","1>>>>");
			if(showLeftLine) {
				textView.setBackgroundResource(R.drawable.left_line_by_common_color);
			}else{
				// When showLeftLine is false, selectedIconRes must name a real drawable, since
				// getDrawable throws for an unknown id.
				Drawable rightDrawable= context.getResources().getDrawable(selectedIconRes);
				if (null!=rightDrawable) {
					// setCompoundDrawables draws nothing without bounds, so the drawable's minimum
					// size is applied first.
					rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
					textView.setCompoundDrawables(null, null, rightDrawable, null);
				}
				int pressedColor=context.getResources().getColor(R.color.bg_pressed_color);
				textView.setBackgroundColor(pressedColor);
			}
		}else {
				// Recycled views may still carry the selected icon and color, so unselected rows
				// reset both.
				textView.setCompoundDrawables(null, null, null, null);
				textView.setBackgroundResource(normalBackgroundRes);
		}
		if(highlighted){
			int pressedColor=context.getResources().getColor(R.color.bg_pressed_color);
			textView.setBackgroundColor(pressedColor);
		}
		// The same dimension serves as left, top and bottom padding, while the right padding is a
		// fixed 25 pixels.
		int padingTop=context.getResources().getDimensionPixelSize(R.dimen.expand_tab_popview_padingtop);
		textView.setText(item.getDisplayName());
		textView.setTag(position);

		// A value of -1 keeps the size defined by the layout.
		if(textSize!=-1){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
		}
		textView.setPadding(padingTop, padingTop, 25, padingTop);
        // The listener reads the position tag set above to find the clicked item.
        textView.setOnClickListener(new PopViewItemClickListener(this));

		return textView;
	}

	/**
	 * An empty list leaves the selection unchanged, but a position at or past the list size
	 * throws.
	 */
	public void selectPosition(int position) {	
		if (items!=null && items.size()>0) {
            selectedText = items.get(position).getDisplayName();
            selectedValue=items.get(position).getId();
			notifyDataSetChanged();
		}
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

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setOnItemClickListener(PopItemClickListener itemClickListener) {
		this.itemClickListener=itemClickListener;
	}

	public PopItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public List<ExpandItem> getItems() {
		return items;
	}

	public interface PopItemClickListener {
		void onItemClick(PopViewAdapter adapter, int clickIndex);
	}
}
