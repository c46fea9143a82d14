package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;

/**
 * 删除未完成时显示加载框
 */
public class SubscribeDeleteRunnable implements Runnable{

    public final SubscribeAddInfoActivity.SimpleSubmitCallback owner;
    public SubscribeDeleteRunnable(SubscribeAddInfoActivity.SimpleSubmitCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SubscribeAddInfoActivity.SimpleSubmitCallback.isAfterDone(this.owner)){
            this.owner.activity.showLoadingDialog("正在删除订阅");
        }
    }
}
