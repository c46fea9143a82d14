/*
 * Shows items as a multi-choice list of radio buttons whose checked states live in a map from
 * position to Boolean rather than in the views. In parent mode the first row acts as an all entry:
 * choosing it clears the other rows, and checking any other row unchecks it. Each click updates
 * the map, refreshes the list, then tells the optional item listener. The map needs an entry for
 * every position before the list is drawn, so the list-less constructor needs setList first.
 */
package cn.jalmerel.bidding.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.jalmerel.bidding.R;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomMultipleAdapter extends BaseAdapter {
	/**
	 * Keys are positions 0 to size minus 1. getView unboxes each value, so a missing key fails
	 * when that row is bound.
	 */
	private HashMap<Integer, Boolean> checkStates;//存放列表项的checkbox选中状态
	private LayoutInflater layoutInflater;
	private Context context;
	private List<ExpandItem> list;  //底部数组列表
	private boolean isParent=true;   //是否第一个默认选中

	public BottomMultipleAdapter(Context context, ArrayList<ExpandItem> list) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		initCheck();
	}

	public BottomMultipleAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * 初始化CheckBox状态数据
	 */
	private void initCheck() {
		checkStates = new HashMap<Integer, Boolean>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++)
				checkStates.put(i, isParent&&i==0 ? true : false);// 仅isParent时第一项默认选中
		}
	}

	public HashMap<Integer, Boolean> getCheckStates() {
		return checkStates;
	}

	/**
	 * Uses the given map directly and does not refresh the list.
	 */
	public void setCheckStates(HashMap<Integer, Boolean> checkStates) {
		this.checkStates = checkStates;
	}

	public void setParent(boolean parent) {
		isParent = parent;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ExpandItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioButton button;
		if (convertView == null) {
			button = (RadioButton) layoutInflater.inflate(
					R.layout.item_list_radio, null);
		} else {
				button = (RadioButton) convertView;
		}
		button.setText(list.get(position).getName() );
		button.setChecked(checkStates.get(position));
		// A new listener is set on each bind so that a recycled button acts for its current
		// position.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == 0&&isParent) {
					// Tapping the checked all row passes false, which keeps it checked and leaves
					// the other rows as they are. Tapping it while unchecked passes true, which
					// checks it and clears rows 1 onward.
					setAllCheck(!checkStates.get(position));
				} else {
					checkStates.put(position, !checkStates.get(position));
					if(isParent) {
						setSelect();
					}
				}
				notifyDataSetChanged();
				if(mOnItemClickListener != null ){
					mOnItemClickListener.onItemClick(BottomMultipleAdapter.this, position);
				}
			}
		});

		return button;
	}

	/**
	 * Position 0 ends checked whatever the argument. True also clears keys 1 to size minus 1,
	 * which relies on the keys being contiguous positions.
	 */
	public void setAllCheck(boolean check) {
		checkStates.put(0, true);
		if (check) {
			if (checkStates != null && checkStates.size() > 0) {
				for (int i = 1; i < checkStates.size(); i++) {
					checkStates.put(i, false);
				}
			}
		}
	}

	/**
	 *将 列表全选置为未选中
	 */
	private void setSelect(){
		if (checkStates != null && checkStates.size() > 0) {
			int n=0;
			for (int i = 1; i < checkStates.size(); i++) {
				// Unchecks the all row as soon as one other row is checked. Unchecking the last
				// other row does not recheck it, so in parent mode the list can end with nothing
				// checked.
				if(checkStates.get(i)){
					n++;
				}
			}
			if(n>0){
				checkStates.put(0, false);
			}
		}
	}

	/**
	 * Takes the caller's map as is, so it must cover every position of the new list.
	 */
	public void setList(List<ExpandItem> list,HashMap<Integer, Boolean> checkStates){
		this.list = list;
		this.checkStates=checkStates;
		notifyDataSetChanged();
	}

	public void setList(List<ExpandItem> list) {
		this.list = list;
		// Rebuilds the default states for the new list using the current isParent value.
		initCheck();
		notifyDataSetChanged();
	}


	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public interface OnItemClickListener{
		void onItemClick(BottomMultipleAdapter adapter, int position);
	}
}
