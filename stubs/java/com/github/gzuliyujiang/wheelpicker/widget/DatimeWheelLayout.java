/*
 * Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves
 * (JitPack only): date wheels followed by hour, minute and second wheels.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

public class DatimeWheelLayout extends BaseWheelLayout {

    public DatimeWheelLayout(Context context) {
        super(context, 6);
        setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
    }

    /** -1 none, 0 year-month-day, 1 year-month, 2 month-day. */
    public void setDateMode(int dateMode) {
        setFieldShown(0, dateMode == 0 || dateMode == 1);
        setFieldShown(1, dateMode != -1);
        setFieldShown(2, dateMode == 0 || dateMode == 2);
    }

    /** -1 none, 0 and 2 without seconds, 1 and 3 with seconds (24-hour wheels). */
    public void setTimeMode(int timeMode) {
        // Modes 2 and 3 show the same hour and minute wheels as 0 and 1 in this stub. In the
        // library they select 12-hour wheels with a morning and afternoon wheel.
        setFieldShown(3, timeMode != -1);
        setFieldShown(4, timeMode != -1);
        setFieldShown(5, timeMode == 1 || timeMode == 3);
    }

    public void setDateLabel(String year, String month, String day) {
        setLabels(0, year, month, day);
    }

    public void setTimeLabel(String hour, String minute, String second) {
        setLabels(3, hour, minute, second);
    }

    public void setRange(DatimeEntity startValue, DatimeEntity endValue) {
        setRangeValues(new int[]{startValue.year, startValue.month, startValue.day, startValue.hour, startValue.minute, startValue.second},
                new int[]{endValue.year, endValue.month, endValue.day, endValue.hour, endValue.minute, endValue.second});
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

    public int getSelectedHour() {
        return value(3);
    }

    public int getSelectedMinute() {
        return value(4);
    }

    public int getSelectedSecond() {
        return value(5);
    }
}
