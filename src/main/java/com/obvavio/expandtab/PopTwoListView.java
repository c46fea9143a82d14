/*
 * Two linked lists inside a tab bar. setData opens the default parent, highlights the default
 * child and fills the child list. A parent tap switches the child list and records selectedParent.
 * A child tap pairs the tapped child with parentItems.get(selectedParent), closes the popup,
 * relabels the tab and reports both ids.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level single-choice pop view: a parent tap shows that parent's children, and a child tap
 * selects the child.
 */
public class PopTwoListView extends LinearLayout {
    /**
     * Public so callers can reach the list views directly.
     */
    public ListView parentListView;
    public ListView childListView;
    private PopAdapter parentAdapter;
    private PopAdapter childAdapter;
    private ExpandPopTabView tabView;
    private List<ExpandItem> parentItems = new ArrayList<>();
    private List<ArrayList<ExpandItem>> childLists = new ArrayList<>();
    /**
     * Index into parentItems that a child tap reports as the parent; it is only changed by setData
     * and by a parent tap that has a child group.
     */
    private int selectedParent = 0;
    private OnSelectListener selectListener;
    /**
     * Set through setOnClickListener(TabClickListener), which overloads View's method with a
     * different parameter type.
     */
    private TabClickListener clickListener;
    private String defaultParentName = null;
    private String defaultChildName = null;

    public PopTwoListView(Context context) {
        super(context);
        initView(context);
    }

    public PopTwoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.expand_tab_popview2_layout, this, true);
        parentListView = findViewById(R.id.parent_listView);
        childListView = findViewById(R.id.child_listView);

        parentAdapter = new PopAdapter(context);
        parentListView.setAdapter(parentAdapter);
        parentAdapter.setOnItemClickListener(new PopAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(PopAdapter adapter, int position) {
                // A parent without a child group is ignored.
                if (position < childLists.size()) {
                    // Updated before the child list changes, so a later child tap reports this
                    // parent.
                    selectedParent = position;
                    childAdapter.setItems(childLists.get(position));
                    childListView.setSelection(0);
                    if (clickListener != null) {
                        clickListener.onParentClick(position);
                    }
                }
            }
        });

        childAdapter = new PopAdapter(context);
        childListView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new PopAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(PopAdapter adapter, int position) {
                ExpandItem child = adapter.getItem(position);
                // The parent comes from selectedParent, not from any highlight on the parent list.
                ExpandItem parent = parentItems.get(selectedParent);
                // A whole-province row is shown by its province name (the item's title).
                String showText = "本省所有城市".equals(child.getName()) ? child.getTitle() : child.getName();
                if (tabView != null) {
                    tabView.closePopView();
                    tabView.setToggleButtonText(showText);
                }
                if (clickListener != null) {
                    clickListener.onChildClick(position);
                }
                if (selectListener != null) {
                    // Receives the shown text, the parent's id and the child's id.
                    selectListener.getValue(showText, parent.getId(), child.getId());
                }
            }
        });
    }

    /**
     * childLists.get(i) holds the children of parent i. tabView may be null when the view is not
     * inside a tab bar.
     */
    public void setData(ExpandPopTabView tabView, List<ExpandItem> parentItems, List<ArrayList<ExpandItem>> childLists, OnSelectListener listener) {
        this.tabView = tabView;
        this.parentItems = parentItems;
        this.childLists = childLists;
        this.selectListener = listener;
        // Reset first, so a default name missing from the new list falls back to parent 0 instead
        // of the previous position.
        selectedParent = 0;
        // The parent named defaultParentName is opened, with the child named defaultChildName
        // highlighted; without a match the first parent is opened.
        for (int i = 0; i < parentItems.size(); i++) {
            if (parentItems.get(i).getName().equals(defaultParentName)) {
                selectedParent = i;
                break;
            }
        }
        parentAdapter.setItems(parentItems);
        // Guards get(selectedParent) against an empty parent list.
        if (parentItems.size() > 0) {
            parentAdapter.setSelectedName(parentItems.get(selectedParent).getName());
        }
        // Set before the items, so the child named defaultChildName is highlighted in whichever
        // group is shown.
        childAdapter.setSelectedName(defaultChildName);
        // A parent without a child group leaves the child list as it was.
        if (selectedParent < childLists.size()) {
            childAdapter.setItems(childLists.get(selectedParent));
        }
        // Scrolls the parent list so the opened parent is visible.
        parentListView.setSelection(selectedParent);
    }

    /**
     * Names of the parent and child shown as selected; must be called before setData.
     */
    public void setDefaultSelect(String parentName, String childName) {
        this.defaultParentName = parentName;
        this.defaultChildName = childName;
    }

    public void setOnClickListener(TabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSelectListener {
        void getValue(String showText, String parentId, String childId);
    }

    public interface TabClickListener {
        void onParentClick(int position);

        void onChildClick(int position);
    }
}
