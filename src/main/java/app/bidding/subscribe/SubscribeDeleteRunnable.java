/*
 * Runnable that shows a deleting-subscription loading dialog on the owner's activity, but only
 * while SimpleSubmitCallback.isAfterDone returns false for its owner.
 */
package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SimpleSubmitCallback;

/**
 * 删除未完成时显示加载框
 */
public class SubscribeDeleteRunnable implements Runnable{

    public final SimpleSubmitCallback owner;
    public SubscribeDeleteRunnable(SimpleSubmitCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SimpleSubmitCallback.isAfterDone(this.owner)){
            this.owner.activity.showLoadingDialog("正在删除订阅");
        }
    }
}
