package app.bidding.subscribe;

import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.subscribe.SubscribeEmailActivity;

public class SubscribeToastRunnable implements Runnable{
    public final SubscribeEmailActivity.PushSettingCallback owner;
    public final SubscribeEmail email;

    public SubscribeToastRunnable(SubscribeEmailActivity.PushSettingCallback owner, SubscribeEmail email){
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void run() {
        owner.activity.showToast(email.getMsgBox());
    }

}
