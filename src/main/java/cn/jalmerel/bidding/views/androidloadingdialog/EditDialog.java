/*
 * Builds a titled single-field input dialog entirely in code: the constructor creates the layout,
 * styles the window and wires both buttons, and the setters afterwards only change texts or swap
 * listeners. Each button click calls its listener if one is set, then dismisses. Subclasses reach
 * the field through the protected editText, for example to change its input type.
 */
package cn.jalmerel.bidding.views.androidloadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, one text field and two buttons. The yes button hands the field's text to
 * its listener, the no button tells its listener; either then closes the dialog.
 */
public class EditDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick(String value);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final TextView titleView;
    protected final EditText editText;
    private final TextView yesButton;
    private final TextView noButton;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public EditDialog(Context context) {
        super(context);
        // Must run before setContentView below; it removes the platform title bar, and setTitle
        // fills the custom title view instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Base spacing of 16dp in pixels, e.g. 32 at density 2; half of it is used for the bottom
        // padding, the button row margin and the button padding.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(15);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = padding;
        root.addView(editText, editParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        noButton = makeButton(context, "取消", Color.parseColor("#666666"), padding);
        yesButton = makeButton(context, "确定", Color.parseColor("#0284FF"), padding);
        // Both buttons get zero width and weight 1 so they split the row evenly; the no button is
        // added first, on the left.
        buttons.addView(noButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = padding / 2;
        root.addView(buttons, buttonsParams);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The listener gets the field's current text, which may be empty; the dialog
                    // closes whether or not a listener is set.
                    yesOnclickListener.onYesClick(editText.getText().toString());
                }
                dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the white root drawable
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen width in pixels, e.g. 864 for a 1080-pixel screen.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Plain text views serve as buttons; the half padding adds vertical touch space only.
     */
    private static TextView makeButton(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding / 2, 0, padding / 2);
        return button;
    }

    /**
     * Routed to the custom title view, since the window has no title feature.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Text put in the field when the dialog opens.
     */
    public void setMessage(String message) {
        editText.setText(message);
        // The cursor is put after the prefilled text; for null the selection step is skipped.
        if (message != null) {
            editText.setSelection(message.length());
        }
    }

    public void setHintContent(String hint) {
        editText.setHint(hint);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        // A null label keeps the button's current text, so only the listener changes.
        if (text != null) {
            yesButton.setText(text);
        }
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        if (text != null) {
            noButton.setText(text);
        }
        noOnclickListener = listener;
    }
}
