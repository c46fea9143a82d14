/*
 * Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves
 * (JitPack only): the wheels of a picker, one NumberPicker per field (year, month, day, hour, minute, second)
 * with its label. Each wheel's bounds follow the range: a field is limited by the range start (end) only
 * while all the fields before it equal the start (end).
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class BaseWheelLayout extends LinearLayout {

    private final NumberPicker[] wheels;
    private final TextView[] labels;
    private int[] start;
    private int[] end;

    BaseWheelLayout(Context context, int fieldCount) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheels = new NumberPicker[fieldCount];
        labels = new TextView[fieldCount];
        for (int i = 0; i < fieldCount; i++) {
            final int index = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(index + 1);
                }
            });
            labels[i] = new TextView(context);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(labels[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTextSize(float textSize) {
        for (int i = 0; i < wheels.length; i++) {
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextSize(textSize);
            }
            labels[i].setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTextColor(int textColor) {
        for (int i = 0; i < wheels.length; i++) {
            labels[i].setTextColor(textColor);
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker wheel : wheels) {
                wheel.setTextColor(selectedTextColor);
            }
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (NumberPicker wheel : wheels) {
                wheel.setSelectionDividerHeight(enabled ? Math.round(getResources().getDisplayMetrics().density) : 0);
            }
        }
    }

    void setLabels(int first, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            labels[first + i].setText(texts[i]);
        }
    }

    void setFieldShown(int index, boolean shown) {
        wheels[index].setVisibility(shown ? View.VISIBLE : View.GONE);
        labels[index].setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Sets the range and selects the current moment, kept inside the range. */
    void setRangeValues(int[] start, int[] end) {
        this.start = start;
        this.end = end;
        Calendar now = Calendar.getInstance();
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Integer.MAX_VALUE / 2);
            wheels[i].setValue(current[i]);
        }
        refresh(0);
    }

    int value(int index) {
        return wheels[index].getValue();
    }

    private void refresh(int from) {
        if (start == null) {
            return;
        }
        for (int i = from; i < wheels.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= wheels[j].getValue() == start[j];
                atEnd &= wheels[j].getValue() == end[j];
            }
            int min = atStart ? start[i] : (i == 1 || i == 2 ? 1 : 0);
            int max = atEnd ? end[i] : fieldMax(i);
            int value = Math.max(min, Math.min(max, wheels[i].getValue()));
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Math.max(max, 0));
            wheels[i].setMinValue(Math.min(min, max));
            wheels[i].setValue(value);
        }
    }

    private int fieldMax(int index) {
        switch (index) {
            case 1:
                return 12;
            case 2:
                return new GregorianCalendar(wheels[0].getValue(), wheels[1].getValue() - 1, 1)
                        .getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
