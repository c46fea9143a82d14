/*
 * Runnable that calls OwnerDetailsActivity.showTipDialog2 on the activity taken from the held
 * DetailsCallback, without checking any state first.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity.DetailsCallback;

public class OwnerRefreshTask implements Runnable {
    public final DetailsCallback holder;
    public OwnerRefreshTask(DetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        OwnerDetailsActivity.showTipDialog2(holder.getActs());
    }
}
