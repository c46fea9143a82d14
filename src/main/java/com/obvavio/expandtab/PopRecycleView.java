/*
 * A pop-up panel that shows selectable items as chips flowing in wrapping rows, using a
 * RecyclerView with a Flexbox layout manager. setData hands over the items, the tab toggle and the
 * listener. A tap then reports the adapter's selected item id, tagged with dataType, and relabels
 * and closes the tab.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import expandtab.adapter.ExpandItem;

import java.util.ArrayList;
import java.util.List;

public class PopRecycleView  extends LinearLayout  {
    public OnSelectListener listener;
    public ItemAdapter adapter;
    /**
     * Initial backing list handed to the adapter when it is built; later content arrives through
     * adapter.setList in setData.
     */
    public List<ExpandItem> dataList = new ArrayList<>();
    public ExpandPopTabView tabView;
    /**
     * Passed unchanged to the listener as the type argument of onSelect.
     */
    public int dataType=0;

    public PopRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public PopRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.expand_tab_recycle_layout, this, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // Row direction with wrapping makes items flow left to right and break onto a new line
        // when a row fills.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(R.layout.list_select_item, dataList);

        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the selection from the adapter, not from the clicked view, so the adapter must already
     * hold the new selection when this runs. Nothing happens without both a selection and a
     * listener.
     */
    private void onItemClick(View v) {
        if(adapter!=null&&adapter.getSelectedItem()!=null){
            if(listener!=null){
                listener.onSelect(dataType,adapter.getSelectedItem().getId());
                updateToggleText(adapter.getSelectedItem().getName());
            }
        }
    }

    /**
     * Requires tabView to have been assigned by setData; the pop-up is closed before it is
     * relabelled.
     */
    public void updateToggleText(String name){
        tabView.closePopView();
        tabView.setToggleButtonText(name);
    }


    public void setData(List<ExpandItem> textList,
                        ExpandPopTabView tabView,
                        OnSelectListener listener){
        adapter.setList(textList);
        this.listener = listener;
        this.tabView = tabView;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public interface OnSelectListener {
        void onSelect(int type, String data);
    }
}
