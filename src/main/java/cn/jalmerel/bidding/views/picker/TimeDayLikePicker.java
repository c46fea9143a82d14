/*
 * Builds a bottom-anchored dialog entirely in code: a button bar above two NumberPicker wheels.
 * The first wheel's index (0 for morning, 1 for afternoon) drives fillHours, which rebuilds the
 * second wheel's twelve labels, so the hour column always matches the chosen half day. Cancel only
 * closes the dialog; confirm closes it and then reads both wheels. Callers set the listener and
 * call show, and because the same dialog object is reused, a later show starts from the last
 * selection.
 */
package cn.jalmerel.bidding.views.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom picker of a time of day on the hour: a first column 上午 / 下午 and a second column with
 * that half day's hours ("08:00"). Confirming passes both to OnLinkagePickedListener (the third
 * value is null: there is no third column).
 */
public class TimeDayLikePicker {

    public interface OnLinkagePickedListener {
        void onPicked(Object first, Object second, Object third);
    }

    /**
     * The index order matters: fillHours multiplies the half-day index by 12 to get the first
     * hour.
     */
    private static final String[] HALF_DAYS = {"上午", "下午"};

    private final Dialog dialog;
    private final NumberPicker halfDayPicker;
    private final NumberPicker hourPicker;
    private OnLinkagePickedListener onLinkagePickedListener;

    public TimeDayLikePicker(Activity activity) {
        dialog = new Dialog(activity);
        // This must run before setContentView, since the platform only accepts window features
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(activity, "取消", Color.parseColor("#666666"), padding);
        View space = new View(activity);
        TextView ok = makeButton(activity, "确定", Color.parseColor("#0284FF"), padding);
        bar.addView(cancel);
        // A zero width with weight 1 takes all the spare width, pushing 确定 to the right end of the
        // bar.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        halfDayPicker = new NumberPicker(activity);
        halfDayPicker.setMinValue(0);
        halfDayPicker.setMaxValue(HALF_DAYS.length - 1);
        halfDayPicker.setDisplayedValues(HALF_DAYS);
        // Blocks focus on the picker's inner text field, so touching a wheel does not start text
        // editing and values change only by scrolling.
        halfDayPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        hourPicker = new NumberPicker(activity);
        hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(halfDayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        // Fills the hour wheel for the morning, matching the half-day wheel's starting value of 0,
        // so confirm has labels even when nothing is scrolled.
        fillHours(0);

        halfDayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillHours(newVal);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onLinkagePickedListener != null) {
                    // Both wheels have a minimum of 0, so each current value is directly an index
                    // into HALF_DAYS and into the displayed hour labels.
                    onLinkagePickedListener.onPicked(HALF_DAYS[halfDayPicker.getValue()],
                            hourPicker.getDisplayedValues()[hourPicker.getValue()], null);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white root visible, and bottom
            // gravity with full width sets the picker as a sheet along the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView makeButton(Activity activity, String text, int color, int padding) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    /**
     * Hours of the morning (00:00 to 11:00) or of the afternoon (12:00 to 23:00).
     */
    private void fillHours(int halfDay) {
        String[] hours = new String[12];
        for (int i = 0; i < 12; i++) {
            // For halfDay 1 and i 3 the hour is 15, giving "15:00"; for halfDay 0 and i 8 the zero
            // pad gives "08:00".
            int hour = halfDay * 12 + i;
            hours[i] = (hour <= 9 ? "0" + hour : "" + hour) + ":00";
        }
        // NumberPicker checks its displayed labels against the min and max range, so the old
        // labels are cleared before the range and the new labels are set.
        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(hours.length - 1);
        hourPicker.setDisplayedValues(hours);
    }

    public void setOnLinkagePickedListener(OnLinkagePickedListener listener) {
        onLinkagePickedListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
