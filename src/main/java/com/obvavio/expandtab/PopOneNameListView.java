/*
 * Single-choice grid popup: tapping an item closes the owning tab's popup, shows the item's name
 * on the tab button and reports its id and name. A preselection can be given beforehand, by name
 * or by id, and is applied when setData runs.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.RadioAdapter;

import java.util.List;

/**
 * 网格形式的单选名称弹出视图
 */
public class PopOneNameListView extends RelativeLayout {
    private ExpandPopTabView tabView;
    private GridView gridView;
    private RadioAdapter adapter;
    private OnItemSelectListener listener;
    private String defaultValue = null;//通过固定的值进行回显
    private String defaultKey = null;//通过id进行回显


    public PopOneNameListView(Context context) {
        super(context);
        initView(context);
    }

    public PopOneNameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopOneNameListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.expand_tab_gridview_name_layout, this, true);

        gridView = (GridView) findViewById(R.id.expand_tab_grid_view);

        adapter = new RadioAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                // Clicks before setData do nothing, because listener and tabView are both assigned
                // there.
                if (listener != null) {
                    ExpandItem item = (ExpandItem) adapter.getItem(position);
                    String name = item.getName();
                    setToggleText(name);
                    listener.onItemSelect(item.getId(), name);
                }
            }
        });
    }

    /**
     * Needs tabView, which only setData assigns. The popup closes before the button text changes.
     */
    public void setToggleText(String value) {
        tabView.closePopView();//关闭弹窗
        tabView.setToggleButtonText(value);
    }

    /**
     * defaultValue wins over defaultKey. defaultKey is matched against item ids and selects that
     * item's name; for example, key "3" with an item of id "3" named "Today" selects "Today". Call
     * the default setters before this method, or they have no effect.
     */
    public void setData(List<ExpandItem> items, ExpandPopTabView tabView, OnItemSelectListener listener) {
        //根据默认值自动选择对应的数据
        if (defaultValue != null && !defaultValue.equals("")) {
            //通过固定的值defaultValue进行回显
            adapter.setSelectedName(defaultValue);
        } else {
            //通过id defaultKey进行回显
            if (defaultKey != null && !defaultKey.equals("")) {
                for (ExpandItem item : items) {
                    if (item.getId().equals(defaultKey)) {
                        adapter.setSelectedName(item.getName());
                        break;
                    }
                }
            }
        }
        adapter.setItems(items);
        this.listener = listener;
        this.tabView = tabView;
    }
    /**
     * Replaces only the items, leaving listener, tabView and any preselection untouched.
     */
    public void setAdapterData(List<ExpandItem> items) {
        adapter.setItems(items);
    }
    public void setDefaultSelectByKey(String defaultKey) {this.defaultKey = defaultKey;}
    public void setDefaultSelectByValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Does nothing until setData has supplied tabView.
     */
    public void setHeightRate(float heightRate) {
        if (tabView != null) {
            tabView.setHeightRate(heightRate);
        }
    }



    public interface OnItemSelectListener {
        void onItemSelect(String positionId, String selectName);
    }


}
