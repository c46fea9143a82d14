/*
 * Click handler that opens BiddingContactsActivity from the holder's activity. It passes the guid
 * and contact page read from WinnerDetailsActivity when clicked, keyed by the target's simple and
 * canonical class names respectively.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity.ContactsHolder;

public class WinnerContactsClickListener implements View.OnClickListener {
    public final ContactsHolder holder;

    public WinnerContactsClickListener(ContactsHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        holder.getActs().startActivity(new Intent(holder.getActs(), BiddingContactsActivity.class)
                .putExtra(BiddingContactsActivity.class.getSimpleName(), WinnerDetailsActivity.getGuid(holder.getActs()))
                .putExtra(BiddingContactsActivity.class.getCanonicalName(), WinnerDetailsActivity.getContactPage(holder.getActs())));
    }
}
