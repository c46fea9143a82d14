/*
 * A pop-up panel that offers a list of preset time options plus two tappable fields for a custom
 * start and end date. The preset click path acts only after setData has supplied the items, the
 * tab toggle and the listener. Tapping a preset relabels the toggle, reports the item and blanks
 * both date fields. Tapping a date field clears the list highlight and opens a wheel date picker,
 * which writes its result into that field and reports the pair as a custom-range item. timeType
 * decides whether the picker range stops at today or runs into the future.
 */
package com.obvavio.expandtab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import expandtab.adapter.ExpandItem;
import expandtab.adapter.PopAdapter;

import java.util.Calendar;
import java.util.List;

public class PopOneTimeListView extends RelativeLayout implements View.OnClickListener {


    /**
     * Receives each chosen item. It is null until setData runs, and the preset click handler does
     * nothing while it is null.
     */
    public OnItemSelectListener2 selectListener;
    public ExpandPopTabView tabView;
    public PopAdapter adapter;
    public ListView gridView;
    public TextView minTimeView;
    public TextView maxTimeView;
    public View customTimeLayout;

    /**
     * Preselection hints read only by setData. A non-empty value name wins over a key, and a key
     * is matched against item ids.
     */
    public String defaultValue = null;
    public String defaultKey = null;

    /**
     * Lower bound of the date picker range, passed to DateEntity.target each time the picker
     * opens.
     */
    public int year = 2021, month = 1,day=1;
    /**
     * A value of 1 lets the picker range run five years past today. Any other value caps the range
     * at today and selects the other title when a date is picked.
     */
    public int timeType=0;
    public String title = "发布时间";

    public PopOneTimeListView(Context context) {
        super(context);
        initView(context);
    }

    public PopOneTimeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopOneTimeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context cxt) {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below resolve children of the inflated layout.
        LayoutInflater.from(cxt).inflate(R.layout.expand_tab_time_gridview_layout, this, true);
        gridView = (ListView) findViewById(R.id.expand_tab_grid_view);
        minTimeView = findViewById(R.id.et_time_min);
        maxTimeView = findViewById(R.id.et_time_max);
        minTimeView.setOnClickListener(this);
        maxTimeView.setOnClickListener(this);
        adapter = new PopAdapter(cxt);
        gridView.setAdapter(adapter);

        // The handler acts only when a listener exists. Clearing both date fields afterwards stops
        // a preset from coexisting with a half-entered custom range.
        adapter.setOnItemClickListener(new PopAdapter.OnPopItemClickListener() {
            @Override
            public void onItemClick(PopAdapter adapter, int position) {
                if (selectListener != null) {
                    ExpandItem item = adapter.getItem(position);
                    updateToggleText(item.getName());
                    selectListener.onItemSelected(item);
                    minTimeView.setText("");
                    maxTimeView.setText("");
                }

            }
        });

        customTimeLayout = this.findViewById(R.id.layout_custom_time);

    }

    /**
     * Closes the pop-up, then relabels the toggle. tabView must already have been set by setData.
     */
    public void updateToggleText(String name) {
        tabView.closePopView();
        tabView.setToggleButtonText(name);
    }

    public void setData(List<ExpandItem> items, ExpandPopTabView tabToggle, OnItemSelectListener2 listener) {
        // The default selection is applied to the adapter before the items arrive. If both hints
        // are empty nothing is preselected, and a key that matches no id leaves the selection
        // unchanged.
        if (defaultValue != null && !defaultValue.equals("")) {
            adapter.setSelectedName(defaultValue);
        } else if (defaultKey != null && !defaultKey.equals("")) {
            for (ExpandItem item : items) {
                if (item.getId().equals(defaultKey)) {
                    adapter.setSelectedName(item.getName());
                    break;
                }
            }
        }
        adapter.setItems(items);
        this.selectListener = listener;
        this.tabView = tabToggle;
        // The row count decides whether the list wraps its content; see setListViewHeight.
        setListViewHeight(items);
    }

    /**
     * Builds and shows a wheel date picker for one field, where type 0 is the start field and type
     * 1 the end field. The range comes from the year, month and day fields together with timeType.
     */
    public void showDatePicker(Activity activity, TextView textView, int type) {
        Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);


        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);

        wheelLayout.setDateLabel("年","月","日");
        // When timeType is 1 the range runs from the stored start date to five years ahead.
        // Otherwise it runs only up to today, so future dates cannot be picked.
        if(1==timeType){
            wheelLayout.setRange(DateEntity.target(year, month, day), DateEntity.yearOnFuture(5));
        }else {
            wheelLayout.setRange(DateEntity.target(year, month, day), DateEntity.today());
        }
        // Converts 15 sp to pixels through scaledDensity. For example, a scaledDensity of 2.0
        // gives 30 px wheel text.
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setTextColor(Color.BLACK);
        wheelLayout.setSelectedTextColor(Color.BLACK);


        wheelLayout.setIndicatorEnabled(false);
        picker.setOnDatePickedListener((int year1, int month1, int day1) -> {
            // The date is written without zero padding, so month 3 and day 5 end in -3-5. It is
            // written before the validity check below, so an end date picked first still appears
            // in its field.
            textView.setText(year1 + "-" + month1 + "-" + day1);

            title = timeType==0?"发布时间":"时间";
            String minTimeName = minTimeView.getText().toString();
            String maxTimeName = maxTimeView.getText().toString();
            // A pick is reported only if it is the start field or a start date already exists.
            // Picking an end date first shows only a toast asking for the start date.
            if (0==type||!TextUtils.isEmpty(minTimeName) ) {

                // custom time range entry
                ExpandItem item = new ExpandItem();
                item.setId("-100");
                item.setCode(minTimeName);
                item.setAllTitle(maxTimeName);

                // With both ends set, the pop-up closes and the toggle is relabelled. With only
                // one end set, the toggle is relabelled but the pop-up stays open so the other end
                // can still be picked.
                if (!TextUtils.isEmpty(minTimeName) && !TextUtils.isEmpty(maxTimeName)) {
                    if (selectListener != null) {
                        updateToggleText("自定义");
                        selectListener.onItemSelected(item);
                    }
                } else if (!TextUtils.isEmpty(minTimeName) || !TextUtils.isEmpty(maxTimeName)) {
                    if (tabView != null) {
                        tabView.setToggleButtonText("自定义");
                    }
                    if (selectListener != null) {
                        selectListener.onItemSelected(item);
                    }
                }
            } else {
                Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            }
        });

        if(0==type) {
            picker.setTitle("开始时间");
        }else {
            picker.setTitle("结束时间");
        }
        picker.show();
    }



    /**
     * Any tap on a date field first clears the list's selected name, so no preset stays
     * highlighted. If the hosting context is not an Activity, the cast throws, the catch logs it,
     * and no picker opens.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        adapter.setSelectedName("");
        try {
            Activity context = (Activity) this.getContext();
            if (context != null) {
                if (R.id.et_time_min == vId) {
                    showDatePicker(context, minTimeView, 0);
                } else if (R.id.et_time_max == vId) {
                    showDatePicker(context, maxTimeView, 1);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the items only; the listener, tab view, default selection and list height are left
     * untouched.
     */
    public void setAdapterData(List<ExpandItem> items) {
        adapter.setItems(items);
    }

    public void setDefaultSelectByValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDefaultSelectByKey(String defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * Forwarded only when a tab view has been supplied by setData; otherwise it is ignored.
     */
    public void setHeightRate(float rate) {
        if (tabView != null) {
            tabView.setHeightRate(rate);
        }
    }

    //设置listview的高度
    private void setListViewHeight(List<ExpandItem> items) {
        // Lists of six or fewer items are set to wrap their content. Longer lists, or a null list,
        // keep the height from the layout.
        if (items == null || items.size() > 6 || gridView == null) {
            return;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        gridView.setLayoutParams(params);
    }

    /**
     * Read both when the picker opens and when a date is picked, so set it before the user taps a
     * date field.
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public interface OnItemSelectListener2 {
        void onItemSelected(ExpandItem item);
    }
}
