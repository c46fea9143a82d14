/*
 * Runnable that calls WinnerDetailsActivity.openMemberDialog on the activity taken from the held
 * DetailsCallback, without checking any state first.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity.DetailsCallback;

public class WinnerRefreshTask implements Runnable {
    public final DetailsCallback holder;
    public WinnerRefreshTask(DetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        WinnerDetailsActivity.openMemberDialog(holder.getActs());
    }
}
