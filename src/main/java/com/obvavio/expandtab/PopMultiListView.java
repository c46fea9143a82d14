/*
 * Search-options popup with three single-choice grids (search scope, time range and match type)
 * and a confirm button. Each grid's click handler parses the tapped item's id as an int into its
 * own field. The confirm button closes the tab's popup and passes the three ints to
 * OnConfirmListener. tabView and confirmListener are public fields that callers assign directly.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.RadioAdapter;

public class PopMultiListView extends LinearLayout implements View.OnClickListener {
    public ExpandPopTabView tabView;
    private RadioAdapter searchAdapter, timeAdapter, matchAdapter;
    public OnConfirmListener confirmListener;
    /**
     * These values are reported if the user confirms without tapping anything: searchType 0,
     * timeId -1 and matchType 1. They are set apart from the default names highlighted in each
     * grid below.
     */
    private int searchType = 0,timeId=-1,matchType = 1;

    public PopMultiListView(Context context) {
        super(context);
        initView(context);
    }

    public PopMultiListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopMultiListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.expand_tab_multi_layout, this, true);

        GridView gv_search = findViewById(R.id.gv_search);
        GridView gv_time = findViewById(R.id.gv_time);
        GridView gv_matching_type = findViewById(R.id.gv_matching_type);

        // 确定按钮逻辑
        findViewById(R.id.btn_sure).setOnClickListener(this);


        searchAdapter = new RadioAdapter(context);
        searchAdapter.setSelectedName("全文");//默认全文搜索
        gv_search.setAdapter(searchAdapter);

        searchAdapter.setOnItemClickListener((adapter, position) -> {
            try {
                ExpandItem item = (ExpandItem) adapter.getItem(position);
                // A non-numeric id throws NumberFormatException, which is caught and printed, so
                // searchType keeps its previous value. The time and match grids follow the same
                // pattern.
                searchType = Integer.parseInt(item.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        timeAdapter = new RadioAdapter(context);
        timeAdapter.setSelectedName("不限");//默认不限时间
        gv_time.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener((adapter, position) -> {
            try {
                ExpandItem item = (ExpandItem) adapter.getItem(position);
                timeId = Integer.parseInt(item.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        matchAdapter = new RadioAdapter(context);
        matchAdapter.setSelectedName("模糊");//默认模糊匹配
        gv_matching_type.setAdapter(matchAdapter);
        matchAdapter.setOnItemClickListener((adapter, position) -> {
            try {
                ExpandItem item = (ExpandItem) adapter.getItem(position);
                matchType=Integer.parseInt(item.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    public interface OnConfirmListener {
        void onConfirm(int timeId, int searchType, int matchType);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is routed here. The popup closes before the listener runs, and
        // each step is skipped when its field is null.
        if (v.getId() == R.id.btn_sure) {
            if (tabView != null) {
                tabView.closePopView();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(timeId, searchType, matchType);
            }
        }
    }
}
