package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;

/**
 * 操作结果完成判定
 */
public class SubscribeAddLoadingRunnable implements Runnable{
    public final SubscribeAddInfoActivity.SubmitCallback owner;
    public SubscribeAddLoadingRunnable(SubscribeAddInfoActivity.SubmitCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SubscribeAddInfoActivity.SubmitCallback.isAfterDone(this.owner)){
            this.owner.activity.showLoadingDialog("正在订阅...");
        }
    }
}
