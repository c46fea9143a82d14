/*
 * Runnable that shows a subscribing loading dialog only when SubmitCallback.isAfterDone reports
 * the owning callback as not done yet.
 */
package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SubmitCallback;

/**
 * 操作结果完成判定
 */
public class SubscribeAddLoadingRunnable implements Runnable{
    public final SubmitCallback owner;
    public SubscribeAddLoadingRunnable(SubmitCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SubmitCallback.isAfterDone(this.owner)){
            this.owner.activity.showLoadingDialog("正在订阅...");
        }
    }
}
