package app.bidding.detail;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * bidding loading 操作结果判定
 */

public class DetailRefreshRunnable implements Runnable{
    public final NiJianDetailActivity.BidInfoCallback owner;
    public DetailRefreshRunnable(NiJianDetailActivity.BidInfoCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!NiJianDetailActivity.BidInfoCallback.getFinished(owner)){
            owner.activity.showLoadingDialog();
        }
    }
}
