package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;

/**
 * 保存未完成时显示加载框
 */
public class SubscribeSaveRunnable implements Runnable{
    public final SubscribeEmailActivity.PushSettingCallback owner;

    public SubscribeSaveRunnable(SubscribeEmailActivity.PushSettingCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!SubscribeEmailActivity.PushSettingCallback.isFinished(owner)){
            owner.activity.showLoadingDialog("正在保存...");
        }
    }

}
