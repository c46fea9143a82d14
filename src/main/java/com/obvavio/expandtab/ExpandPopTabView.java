package com.obvavio.expandtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Tab bar of toggle buttons. Each tab owns a content view that opens in a drop-down popup below
 * the bar when its button is checked; only one popup is open at a time.
 */
public class ExpandPopTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<>();
    private ArrayList<View> viewLists = new ArrayList<>();
    private ToggleButton selectedButton;
    private PopupWindow popupWindow;
    private OnExpandListener expandListener;
    /**
     * Popup height as a share of the screen height; 0 or less wraps the content.
     */
    private float heightRate = 0;
    private int toggleRightPadding = -1;

    private int popBgColor;
    private int toggleBtnBackground;
    private int toggleBtnColor;
    private int toggleTextColor;
    private boolean hasToggleBtnColor;
    private boolean hasToggleTextColor;
    private int toggleTextSize;

    public ExpandPopTabView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandPopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandPopTabView);
        popBgColor = a.getColor(R.styleable.ExpandPopTabView_tab_pop_bg_color, Color.WHITE);
        toggleBtnBackground = a.getResourceId(R.styleable.ExpandPopTabView_tab_toggle_btn_bg, -1);
        toggleBtnColor = a.getColor(R.styleable.ExpandPopTabView_tab_toggle_btn_color, -1);
        toggleTextColor = a.getColor(R.styleable.ExpandPopTabView_tab_toggle_btn_font_color, -1);
        hasToggleBtnColor = a.hasValue(R.styleable.ExpandPopTabView_tab_toggle_btn_color);
        hasToggleTextColor = a.hasValue(R.styleable.ExpandPopTabView_tab_toggle_btn_font_color);
        toggleTextSize = a.getDimensionPixelSize(R.styleable.ExpandPopTabView_tab_toggle_btn_font_size, -1);
        a.recycle();
    }

    /**
     * Appends a tab titled tabTitle whose popup shows tabContentView. Tabs share the bar width
     * equally.
     */
    public void addItemToExpandTab(String tabTitle, View tabContentView) {
        ToggleButton toggleButton = (ToggleButton) LayoutInflater.from(getContext())
                .inflate(R.layout.expand_tab_toggle_button, this, false);
        if (toggleBtnBackground != -1) {
            toggleButton.setBackgroundResource(toggleBtnBackground);
        } else if (hasToggleBtnColor) {
            toggleButton.setBackgroundColor(toggleBtnColor);
        }
        if (hasToggleTextColor) {
            toggleButton.setTextColor(toggleTextColor);
        }
        if (toggleTextSize != -1) {
            toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, toggleTextSize);
        }
        if (toggleRightPadding != -1) {
            toggleButton.setPadding(toggleButton.getPaddingLeft(), toggleButton.getPaddingTop(),
                    toggleRightPadding, toggleButton.getPaddingBottom());
        }
        setButtonText(toggleButton, tabTitle);
        toggleButton.setTag(toggleButtons.size());
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleClick((ToggleButton) v);
            }
        });
        addView(toggleButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        toggleButtons.add(toggleButton);
        viewLists.add(tabContentView);
    }

    private void onToggleClick(ToggleButton button) {
        // Another open tab is closed first, so its button no longer shows as checked.
        if (selectedButton != null && selectedButton != button) {
            selectedButton.setChecked(false);
        }
        selectedButton = button;
        if (button.isChecked()) {
            if (expandListener != null) {
                expandListener.onExpand();
            }
            showPopView((Integer) button.getTag());
        } else {
            closePopView();
        }
    }

    private void showPopView(int position) {
        View content = viewLists.get(position);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable so text fields inside a pop view can take input; a touch outside closes it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(popBgColor));
            popupWindow.setOnDismissListener(this);
        }
        if (heightRate > 0) {
            popupWindow.setHeight((int) (getResources().getDisplayMetrics().heightPixels * heightRate));
        } else {
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            // dismiss unchecks the button that is being opened again.
            selectedButton.setChecked(true);
        }
        popupWindow.setContentView(content);
        popupWindow.showAsDropDown(this);
    }

    @Override
    public void onDismiss() {
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
    }

    /**
     * Closes the open popup, if any, and unchecks its tab. The tab keeps its place as the one whose
     * text setToggleButtonText changes.
     */
    public void closePopView() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
    }

    /**
     * Called by a pop view's confirm button.
     */
    public void onConfirm() {
        closePopView();
    }

    /**
     * Sets the title of the tab opened last.
     */
    public void setToggleButtonText(String text) {
        if (selectedButton != null) {
            setButtonText(selectedButton, text);
        }
    }

    private void setButtonText(ToggleButton button, String text) {
        // ToggleButton replaces its text with textOn/textOff on every state change.
        button.setText(text);
        button.setTextOn(text);
        button.setTextOff(text);
    }

    public void setToggleButtonRightPading(int right) {
        toggleRightPadding = right;
        for (ToggleButton button : toggleButtons) {
            button.setPadding(button.getPaddingLeft(), button.getPaddingTop(), right, button.getPaddingBottom());
        }
    }

    public void setHeightRate(float heightRate) {
        this.heightRate = heightRate;
    }

    /**
     * Removes all tabs and their pop views, closing an open popup first.
     */
    public void removeAllItems() {
        closePopView();
        removeAllViews();
        toggleButtons.clear();
        viewLists.clear();
        selectedButton = null;
    }

    public ArrayList<View> getViewLists() {
        return viewLists;
    }

    public void setOnExpandLister(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Told whenever a tab opens its popup.
     */
    public interface OnExpandListener {
        void onExpand();
    }
}
