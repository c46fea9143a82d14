package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;

/**
 * 取消未完成时显示加载框
 */
public class SubscribeCancelRunnable implements Runnable{
    public final SubscribeEmailActivity.CancelBindCallback owner;
    public SubscribeCancelRunnable(SubscribeEmailActivity.CancelBindCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SubscribeEmailActivity.CancelBindCallback.isFinished(owner)){
            this.owner.activity.showLoadingDialog("取消...");
        }
    }
}
