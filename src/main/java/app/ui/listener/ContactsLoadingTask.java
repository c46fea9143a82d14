/*
 * Runnable that shows the loading dialog of the held callback's activity, but only while
 * CompanyDetailsCallback.isFinished still returns false for that callback.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity.CompanyDetailsCallback;

public class ContactsLoadingTask implements Runnable {
    public final CompanyDetailsCallback holder;
    public ContactsLoadingTask(CompanyDetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        if(!CompanyDetailsCallback.isFinished(holder)){
            holder.getActs().showLoadingDialog();
        }

    }
}
