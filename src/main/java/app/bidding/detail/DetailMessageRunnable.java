/*
 * Runnable that carries one message and, when run, passes it with the owner's activity to
 * NiJianDetailActivity.bridgeShowMemberPayDialog, so the dialog opens at whatever moment the
 * runnable is run.
 */
package app.bidding.detail;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * 将消息交给详情页处理
 */
public class DetailMessageRunnable implements Runnable{
    public final NiJianDetailActivity.MessageOwner owner;
    public final String message;

    public DetailMessageRunnable(NiJianDetailActivity.MessageOwner owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        NiJianDetailActivity.bridgeShowMemberPayDialog(this.owner.activity, this.message);
    }
}
