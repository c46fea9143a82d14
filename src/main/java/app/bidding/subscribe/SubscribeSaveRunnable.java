/*
 * Runnable that shows a saving loading dialog on the owner's activity, but only while
 * PushSettingCallback.isFinished returns false for the owning callback.
 */
package app.bidding.subscribe;

import cn.jalmerel.bidding.subscribe.PushSettingCallback;

/**
 * 保存未完成时显示加载框
 */
public class SubscribeSaveRunnable implements Runnable{
    public final PushSettingCallback owner;

    public SubscribeSaveRunnable(PushSettingCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!PushSettingCallback.isFinished(owner)){
            owner.activity.showLoadingDialog("正在保存...");
        }
    }

}
