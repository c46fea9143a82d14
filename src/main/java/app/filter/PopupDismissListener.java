/*
 * Counts down the icon downloads started by PopupManager.downloadMissingIcons and, once the shared
 * remaining counter drops to zero, posts an EventBus update; it counts only when the popup flag
 * was set at construction.
 */
package app.filter;

import app.ui.callback.UserCheckView;

import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.JalmeRelContants;

public class PopupDismissListener implements UserCheckView {
    public final PopupManager manager;
    public final boolean showPopup;

    public PopupDismissListener(PopupManager manager, boolean showPopup) {
        this.manager = manager;
        this.showPopup = showPopup;
    }

    @Override
    public void checkUserInfo() {
        if (this.showPopup) {
            // Clearing the stored flag affects later batches only; this instance keeps the value
            // it was given.
            SharedPrefsUtils.putBoolean(GyApplication.instance, "is_show_popup", false);
            PopupManager.decrementRemaining(this.manager);
            // All icons handled: post event 19
            if (PopupManager.getRemaining(this.manager) <= 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_POPUP);
            }
        }
    }

    @Override
    public void showToast(String message) {
    }
}
