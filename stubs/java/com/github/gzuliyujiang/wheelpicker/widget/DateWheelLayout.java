/*
 * Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves
 * (JitPack only): year, month and day wheels.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout extends BaseWheelLayout {

    public DateWheelLayout(Context context) {
        super(context, 3);
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30));
    }

    /** -1 none, 0 year-month-day, 1 year-month, 2 month-day. */
    public void setDateMode(int dateMode) {
        setFieldShown(0, dateMode == 0 || dateMode == 1);
        setFieldShown(1, dateMode != -1);
        setFieldShown(2, dateMode == 0 || dateMode == 2);
    }

    public void setDateLabel(String year, String month, String day) {
        setLabels(0, year, month, day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setRangeValues(new int[]{startValue.year, startValue.month, startValue.day},
                new int[]{endValue.year, endValue.month, endValue.day});
    }

    public int getSelectedYear() {
        return value(0);
    }

    public int getSelectedMonth() {
        return value(1);
    }

    public int getSelectedDay() {
        return value(2);
    }
}
