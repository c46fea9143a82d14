/*
 * Shows the "请稍后..." (please wait) loading dialog on the holder's activity. It does nothing when
 * ShareImageCallback.isFinished already reports the holder done, so a late run cannot open a stray
 * dialog.
 */
package app.ui.task;

import cn.jalmerel.bidding.home.ShareImageCallback;

public class BiddingShareLoadingTask implements Runnable {

    public final ShareImageCallback holder;

    public BiddingShareLoadingTask(ShareImageCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!ShareImageCallback.isFinished(holder)) {
            holder.activity.showLoadingDialog("请稍后...");
        }
    }
}
