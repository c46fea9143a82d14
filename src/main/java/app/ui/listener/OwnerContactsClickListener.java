/*
 * Click handler that opens BiddingContactsActivity from the holder's activity. It passes the guid
 * and current type read from OwnerDetailsActivity when clicked, keyed by the target's simple and
 * canonical class names respectively.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity.ContactsHolder;

public class OwnerContactsClickListener implements View.OnClickListener {
    public final ContactsHolder holder;

    public OwnerContactsClickListener(ContactsHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        holder.getActs().startActivity(new Intent(holder.getActs(), BiddingContactsActivity.class)
                .putExtra(BiddingContactsActivity.class.getSimpleName(), OwnerDetailsActivity.getGuid(holder.getActs()))
                .putExtra(BiddingContactsActivity.class.getCanonicalName(), OwnerDetailsActivity.getCurrentType(holder.getActs())));
    }
}
