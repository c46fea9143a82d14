/*
 * Runnable that shows the loading dialog for the bid info request, but only while BidInfoCallback
 * reports the owning callback as not finished.
 */
package app.bidding.detail;

import cn.jalmerel.bidding.proposed.BidInfoCallback;

/**
 * bidding loading 操作结果判定
 */

public class DetailRefreshRunnable implements Runnable{
    public final BidInfoCallback owner;
    public DetailRefreshRunnable(BidInfoCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!BidInfoCallback.getFinished(owner)){
            owner.activity.showLoadingDialog();
        }
    }
}
