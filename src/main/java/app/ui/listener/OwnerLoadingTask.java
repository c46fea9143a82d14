/*
 * Runnable that shows the loading dialog on the held DetailsCallback's activity only while
 * DetailsCallback.isFinished returns false for it.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity.DetailsCallback;

public class OwnerLoadingTask implements Runnable {
    public final DetailsCallback holder ;
    public OwnerLoadingTask(DetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        if(!DetailsCallback.isFinished(holder)){
            holder.getActs().showLoadingDialog();
        }
    }
}
