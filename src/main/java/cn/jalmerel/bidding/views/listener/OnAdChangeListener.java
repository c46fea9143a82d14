package cn.jalmerel.bidding.views.listener;

import android.widget.TextView;

/**
 * Lets the owner of an ADTextView style each text view it creates (i is the index of the view).
 */
public interface OnAdChangeListener {
    void DiyTextView(TextView tv, int i);
}
