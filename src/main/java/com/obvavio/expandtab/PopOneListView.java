/*
 * Single-choice list inside an expandable tab bar. setDefaultSelectByValue stores a name, and
 * setItems passes it to the adapter before the items. A tap reads the item back from the adapter,
 * closes the popup when a tab view is set, and notifies whichever listeners are registered.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PopAdapter;

import java.util.List;

/**
 * Single-choice list pop view. A tap closes the popup, puts the item's name on the tab and reports
 * the item.
 */
public class PopOneListView extends RelativeLayout {
    /**
     * May be null; taps then only notify the listeners.
     */
    private ExpandPopTabView tabView;
    private PopAdapter adapter;
    private OnOneSelectListener selectListener;
    /**
     * Each setData overload sets one of the two listeners and leaves the other as it was, so a
     * listener from an earlier call keeps firing.
     */
    private OnItemSelectListener itemListener;
    private String defaultValue = null;//通过名称进行回显

    public PopOneListView(Context context) {
        super(context);
        initView(context);
    }

    public PopOneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.expand_tab_popview1_layout, this, true);
        ListView listView = findViewById(R.id.expand_tab_popview1_listView);
        adapter = new PopAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(PopAdapter popAdapter, int position) {
                // The item is read from the adapter at the tapped position, so it reflects the
                // adapter's current items.
                ExpandItem item = popAdapter.getItem(position);
                if (tabView != null) {
                    tabView.closePopView();
                    tabView.setToggleButtonText(item.getName());
                }
                // Both listeners are called when both are set: first with id and name, then with
                // the whole item.
                if (selectListener != null) {
                    selectListener.onSelected(item.getId(), item.getName());
                }
                if (itemListener != null) {
                    itemListener.onItemSelected(item);
                }
            }
        });
    }

    /**
     * A selection reports the item's id and name.
     */
    public void setData(List<ExpandItem> items, ExpandPopTabView tabView, OnOneSelectListener listener) {
        this.selectListener = listener;
        setItems(items, tabView);
    }

    /**
     * A selection reports the whole item.
     */
    public void setData(List<ExpandItem> items, ExpandPopTabView tabView, OnItemSelectListener listener) {
        this.itemListener = listener;
        setItems(items, tabView);
    }

    private void setItems(List<ExpandItem> items, ExpandPopTabView tabView) {
        this.tabView = tabView;
        // A null or empty default is skipped; a non-empty one is applied to the adapter before the
        // items are set.
        if (defaultValue != null && !defaultValue.equals("")) {
            adapter.setSelectedName(defaultValue);
        }
        // Called by both setData overloads after the tab view is stored.
        adapter.setItems(items);
    }

    /**
     * Highlights the item with this name; must be called before setData.
     */
    public void setDefaultSelectByValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public interface OnOneSelectListener {
        void onSelected(String id, String name);
    }

    public interface OnItemSelectListener {
        void onItemSelected(ExpandItem item);
    }
}
