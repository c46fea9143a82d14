/*
 * A pop-up panel with two single-choice grids of time options. A tap on either grid first relabels
 * and closes the tab, then reports a type code with two strings. The first grid sends type 1 with
 * the item's id and name, and the second sends type 2 with the item's code and allTitle. tabView
 * has no setter and must be assigned from outside before any tap. If it is null, updateToggleText
 * throws inside the try, the error is logged, and the listener is not called.
 */
package com.obvavio.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.RadioAdapter;

public class PopTimeListView extends LinearLayout  {
    public RadioAdapter yearAdapter;
    public RadioAdapter timeAdapter;
    public OnTimeSelectListener listener;
    public ExpandPopTabView tabView;

    public PopTimeListView(Context context) {
        super(context);
        initView(context);
    }

    public PopTimeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public PopTimeListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.expand_tab_second_layout, this, true);
        GridView yearGridView = (GridView) findViewById(R.id.gv_search);
        GridView timeGridView = (GridView) findViewById(R.id.gv_time);

        yearAdapter = new RadioAdapter(context);
        // The first grid starts with a fixed name highlighted. The second starts with none,
        // because its selected name is set to empty.
        yearAdapter.setSelectedName("近一年");
        yearGridView.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                try {
                    ExpandItem item = (ExpandItem)adapter.getItem(position);
                    updateToggleText(item.getName());
                    if(listener!=null){
                        listener.onTimeSelected(1,item.getId(),item.getName());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

        timeAdapter = new RadioAdapter(context);
        timeAdapter.setSelectedName("");
        timeGridView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new RadioAdapter.OnRadioItemClickListener() {
            @Override
            public void onItemClick(RadioAdapter adapter, int position) {
                try {
                    ExpandItem item = (ExpandItem)adapter.getItem(position);
                    // The toggle is relabelled with the item's name, while the listener receives
                    // code and allTitle instead of id and name.
                    updateToggleText(item.getName());
                    if(listener!=null){
                        listener.onTimeSelected(2,item.getCode(),item.getAllTitle());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }


    public void updateToggleText(String name){
        tabView.closePopView();
        tabView.setToggleButtonText(name);
    }


    /**
     * type is 1 for a pick from the first grid and 2 for a pick from the second.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(int type, String value, String name);
    }
}
