/*
 * Runnable that shows a cancelling loading dialog on the owner's activity, but only while
 * CancelBindCallback.isFinished returns false for the owning callback.
 */
package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.CancelBindCallback;

/**
 * 取消未完成时显示加载框
 */
public class SubscribeCancelRunnable implements Runnable{
    public final CancelBindCallback owner;
    public SubscribeCancelRunnable(CancelBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!CancelBindCallback.isFinished(owner)){
            this.owner.activity.showLoadingDialog("取消...");
        }
    }
}
