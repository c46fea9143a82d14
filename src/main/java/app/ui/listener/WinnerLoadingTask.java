/*
 * Runnable that shows the loading dialog on the held DetailsCallback's activity only while
 * DetailsCallback.isFinished returns false for it.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity.DetailsCallback;

public class WinnerLoadingTask implements Runnable {
    public final DetailsCallback holder;
    public WinnerLoadingTask(DetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        if(!DetailsCallback.isFinished(holder)){
            holder.getActs().showLoadingDialog();
        }

    }
}
