/*
 * Runnable that calls ContactsDetailsActivity.openMemberTip with the activity from the held
 * CompanyDetailsCallback, without checking any state first.
 */
package app.ui.listener;

import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity;
import cn.jalmerel.bidding.home.sort.ContactsDetailsActivity.CompanyDetailsCallback;

public class ContactsRefreshTask implements Runnable {
    public final CompanyDetailsCallback holder;
    public ContactsRefreshTask(CompanyDetailsCallback h){
        holder = h;
    }
    @Override
    public void run() {
        ContactsDetailsActivity.openMemberTip(holder.getActs());
    }
}
