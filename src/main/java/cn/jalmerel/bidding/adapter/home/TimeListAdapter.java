/*
 * Shows a list of ExpandItem names as radio buttons in a single-choice list, and tracks the choice
 * by name rather than by position. Tapping a row stores its name in selectorText. It then asks for
 * a redraw, so only rows whose name equals that name are checked, and reports the row to an
 * optional OnItemClickListener.
 */
package cn.jalmerel.bidding.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.jalmerel.bidding.R;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class TimeListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    // 选中项.
    private String selectorText;
    /**
     * Replaced as a whole by setList. getList returns this same list object, not a copy.
     */
    private List<ExpandItem> list = new ArrayList<ExpandItem>();
    private OnItemClickListener mOnItemClickListener;
    private Context context;

	public TimeListAdapter(Context context) {
		super();
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		 return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}
	
	/**
	 * Called after the adapter has already stored the tapped name and asked for a redraw, so
	 * getSelectorText here returns the tapped name.
	 */
	public interface OnItemClickListener {

        public void onItemClick(TimeListAdapter adapter, int position);
    }
	
	public List<ExpandItem> getList() {
		return list;
	}

	public String getSelectorText() {
		return selectorText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioButton pageTypeView = null;
        if (convertView == null) {
        	pageTypeView = (RadioButton) layoutInflater.inflate(R.layout.view_radio, null);
        } else {
        	pageTypeView = (RadioButton) convertView;
        }
        pageTypeView.setText(list.get(position).getName());
        // With no selection set, the checked state is not touched.
        if(!TextUtils.isEmpty(selectorText)){
            if (selectorText.equals(list.get(position).getName())) {
            	pageTypeView.setChecked(true);

            } else {
            	pageTypeView.setChecked(false);
            }
        }
        pageTypeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Matching is by name, so if names repeat, tapping one row checks every row with
				// that name.
				selectorText = list.get(position).getName();
				notifyDataSetChanged();
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(TimeListAdapter.this, position);
                }
			}
		});
		return pageTypeView;
	}

	public void setList(List<ExpandItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Does not redraw; call notifyDataSetChanged afterwards if the list is already on screen.
	 */
	public void setSelectorText(String selectorText) {
		this.selectorText = selectorText;
	}
}
