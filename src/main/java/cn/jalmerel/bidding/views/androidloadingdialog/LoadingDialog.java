/*
 * Shows a borderless dark box with a spinner and a label over an undimmed window. loadSuccess
 * swaps in a success text and schedules close on a main-looper Handler; close cancels anything
 * still pending, so an earlier explicit close also drops the scheduled one.
 */
package cn.jalmerel.bidding.views.androidloadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark loading box with a spinner and a text. loadSuccess() turns it into a success message
 * that closes itself after a moment; close() closes it at once.
 */
public class LoadingDialog extends Dialog {

    private static final long SUCCESS_DELAY = 1000;

    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Only loadSuccess posts here, and close() clears every callback it holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // Keeps the box at least 120dp wide even for a short label.
        root.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        root.addView(textView, textParams);

        setContentView(root);
        // Touching outside does not close it; the zero dim amount below leaves the screen behind
        // undarkened.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * Returns this so the text can be set in the same expression that creates or shows the dialog.
     */
    public LoadingDialog setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    public void loadSuccess() {
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText("加载成功");
        // Closes one second after the success text appears; calling loadSuccess again posts
        // another close, and close() removes all of them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, SUCCESS_DELAY);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        // The isShowing check makes close a no-op on a dialog that was never shown or is already
        // dismissed.
        if (isShowing()) {
            dismiss();
        }
    }
}
