/*
 * A three-column cascading picker with parent, child and grandson lists. Tapping a parent copies
 * its entry from parentChildren into the child column. Tapping a child copies its entry from
 * childGrandsons into the third column. Tapping a grandson closes the pop-up, relabels the toggle
 * and reports the grandson along with the ids of the last tapped parent and child. Both lookup
 * lists are indexed by row position, so entry i must correspond to row i of the column to its
 * left.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PopViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopThreeListView extends LinearLayout {
    public OnSelectListener listener;
    public ListView parentListView;
    public ListView childListView;
    public ListView grandsonListView;
    public PopViewAdapter parentAdapter;
    public PopViewAdapter childAdapter;
    public PopViewAdapter grandsonAdapter;
    public List<ExpandItem> parentList = new ArrayList<ExpandItem>();
    public List<ExpandItem> childList = new ArrayList<ExpandItem>();
    public List<ExpandItem> grandsonList = new ArrayList<ExpandItem>();
    /**
     * Aligned by position with the parent rows: entry i is shown when parent row i is tapped.
     */
    public List<ArrayList<ExpandItem>> parentChildren = new ArrayList<ArrayList<ExpandItem>>();
    /**
     * Indexed only by child row position; the parent index plays no part in choosing grandsons.
     */
    public List<ArrayList<ExpandItem>> childGrandsons = new ArrayList<ArrayList<ExpandItem>>();

    public ExpandPopTabView tabView;
    public int parentIndex = 0;
    public int childIndex = 0;
    /**
     * Ids of the last tapped parent and child. They are empty until tapped and are sent with every
     * grandson pick.
     */
    public String parentValue = "";
    public String childValue = "";
    public String selectedParentKey = null;
    public String selectedChildKey = null;
    public String selectedGrandsonKey = null;
    public String selectedGrandsonValue = null;

    public PopThreeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopThreeListView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.expand_tab_popview3_layout, this, true);
        parentListView = (ListView) findViewById(R.id.parent_listView);
        parentListView.setBackgroundColor(Color.WHITE);
        childListView = (ListView) findViewById(R.id.child_listView);
        grandsonListView = (ListView) findViewById(R.id.grandson_listView);

        parentAdapter = new PopViewAdapter(context);
        parentAdapter.setListView(parentListView);
        parentAdapter.setShowLeftLine(true);
        parentAdapter.setTextSize(16);
        parentAdapter.setIconAndBackgroundRes(R.drawable.white_bg,R.drawable.expand_tab_popview_item_selector);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new PopViewAdapter.PopItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                // Taps on rows beyond parentChildren are ignored, so a parent with no matching
                // child list changes nothing.
                if (position < parentChildren.size()) {
                    parentIndex = position;
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    parentValue=item.getId();
                    childList.clear();
                    childList.addAll(parentChildren.get(position));
                    childAdapter.setItems(childList);
                }
            }
        });

        childAdapter = new PopViewAdapter(context);
        childAdapter.setHighlighted(true);
        childAdapter.setTextSize(16);
        childAdapter.setIconAndBackgroundRes(R.drawable.expand_tab_popview1_select,R.drawable.expand_tab_popview2_chilred_item_selector);
        childListView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new PopViewAdapter.PopItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                // As with parents, taps on child rows with no matching grandson list change
                // nothing.
                if (position < childGrandsons.size()) {
                    childIndex = position;
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    childValue=item.getId();
                    grandsonList.clear();
                    grandsonList.addAll(childGrandsons.get(position));
                    grandsonAdapter.setItems(grandsonList);
                }
            }
        });

        grandsonAdapter = new PopViewAdapter(context);
        grandsonAdapter.setHighlighted(true);
        grandsonAdapter.setTextSize(16);
        grandsonAdapter.setIconAndBackgroundRes(R.drawable.expand_tab_popview1_select,R.drawable.expand_tab_popview2_chilred_item_selector);
        grandsonListView.setAdapter(grandsonAdapter);
        grandsonAdapter.setOnItemClickListener(new PopViewAdapter.PopItemClickListener() {
            @Override
            public void onItemClick(PopViewAdapter adapter, int position) {
                // Without a listener nothing happens, not even closing the pop-up.
                ExpandItem item = (ExpandItem) adapter.getItem(position);
                if (listener != null) {
                    String objectName = item.getName();
                    // A row with this fixed name shows its title on the toggle instead, but the
                    // listener still receives the name itself.
                    if(objectName.equals("全部")){
                        objectName=item.getTitle();
                    }
                    if (tabView != null) {
                        tabView.closePopView();
                        tabView.setToggleButtonText(objectName);
                    }
                    listener.onSelect(item.getName(),parentValue,childValue,item.getId());
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        public void onSelect(String name,String parentValue,String chileValue,String grandson);
    }

    /**
     * Passes the flag to the parent and child adapters only; the grandson column does not receive
     * it.
     */
    public void setPageFlag(String flag){
        if(parentAdapter!=null){
            parentAdapter.setPendingText(flag);
        }
        if(childAdapter!=null){
            childAdapter.setPendingText(flag);
        }
    }
}
