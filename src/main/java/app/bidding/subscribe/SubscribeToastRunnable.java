/*
 * Runnable that shows a SubscribeEmail's message box text as a toast on the owning
 * PushSettingCallback's activity; email must not be null when it runs.
 */
package app.bidding.subscribe;

import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.subscribe.PushSettingCallback;

public class SubscribeToastRunnable implements Runnable{
    public final PushSettingCallback owner;
    public final SubscribeEmail email;

    public SubscribeToastRunnable(PushSettingCallback owner, SubscribeEmail email){
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void run() {
        owner.activity.showToast(email.getMsgBox());
    }

}
