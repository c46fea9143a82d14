/*
 * Runnable that holds a message string and, when run, has PropertyDetailsActivity show its member
 * payment dialog with that text on the activity held by MemberPayCallback.
 */
package app.property.callbacks;

import cn.jalmerel.bidding.home.property.PropertyDetailsActivity;
import cn.jalmerel.bidding.home.property.PropertyDetailsActivity.MemberPayCallback;

public class PropertyTextRunnable implements Runnable {
    public final String text;
    public final MemberPayCallback activityHolder;

    public PropertyTextRunnable(final MemberPayCallback activityHolder, final String text) {
        this.activityHolder = activityHolder;
        this.text = text;
    }

    @Override
    public void run() {
        PropertyDetailsActivity.callShowMemberPayDialog(activityHolder.activity, text);
    }
}
