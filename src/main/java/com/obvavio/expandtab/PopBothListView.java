/*
 * Pop-up panel that lists ExpandItems in a BothTabAdapter and applies the adapter's selection when
 * the confirm button is pressed. Every constructor runs initView, which inflates the layout and
 * wires the adapter. setupWithTab then supplies the data, the result callback and the tab whose
 * button text and pop-up this panel controls. On confirm, the callback gets the selected id and
 * name, the tab label is set from that name (or from defaultText when the name is empty), and the
 * pop-up closes. Without a tab set, only the callback runs.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import expandtab.adapter.BothTabAdapter;
import expandtab.adapter.ExpandItem;

import java.util.List;

public class PopBothListView extends RelativeLayout {

    public interface OnBothSelectedListener {
        void onSelected(String key, String name);
    }

    public PopBothListView(Context context) {
        super(context);
        initView(context);
    }

    public PopBothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopBothListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BothTabAdapter adapter;
    public OnBothSelectedListener callback;
    public ExpandPopTabView popTabView;
    public ListView listView;

    /**
     * Label shown on the tab when the selected name is empty; setDefaultBothText changes it.
     */
    public String defaultText = "全部";

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.expand_tab_both_layout, this, true);
        listView = findViewById(R.id.expand_tab_grid_view);
        adapter = new BothTabAdapter(context);
        listView.setAdapter(adapter);
        // Row taps are left to the adapter itself; only the confirm button acts on the selection.
        adapter.setOnItemClickListener(new BothTabAdapter.OnBothItemClickListener() {
            @Override
            public void onItemClick(BothTabAdapter bothAdapter, int position) {

            }
        });

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpandItem item = adapter.getSelectedItem();
                if (callback != null) {
                    // The callback is invoked before the label changes, with the raw, possibly
                    // comma-joined name.
                    callback.onSelected(item.getId(), item.getName());
                }
                if(!TextUtils.isEmpty(item.getName())) {
                    if(item.getName().contains(",")) {
                        // Several selections: show the first one and an abbreviation of the second
                        String[] datas = item.getName().split(",");
                        // For example, "North,South,East" becomes "North,S...": the first entry in
                        // full plus the first character of the second.
                        if (popTabView != null) {
                            popTabView.setToggleButtonText(datas[0] + "," + datas[1].substring(0, 1) + "...");
                        }
                    }else {
                        if (popTabView != null) {
                            popTabView.setToggleButtonText(item.getName());
                        }
                    }
                } else if (popTabView != null) {
                    popTabView.setToggleButtonText(defaultText);
                }
                if (popTabView != null) {
                    // The pop-up closes whether or not a label was set.
                    popTabView.closePopView();
                }
            }
        });
    }

    public void setupWithTab(List<ExpandItem> items, ExpandPopTabView tabView, OnBothSelectedListener listener) {
        // Data can be given before or after the tab; setAdapterData replaces only the items.
        adapter.setItems(items);
        this.callback = listener;
        popTabView = tabView;
    }

    public void setAdapterData(List<ExpandItem> items) {
        adapter.setItems(items);
    }

    public void setDefaultBothText(String text) {
        defaultText = text;
    }

    public void setHeightRate(float heightRate) {
        // Takes effect only once setupWithTab has supplied a tab; calls made earlier are dropped.
        if(popTabView != null) {
            popTabView.setHeightRate(heightRate);
        }
    }
}
