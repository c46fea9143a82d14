package cn.jalmerel.bidding.views.listener;

import android.view.View;

/**
 * Called when a dialog is closed by its cancel action (view may be null when it closes otherwise).
 */
public interface OnCancelClickListener {
    void onClick(View view);
}
