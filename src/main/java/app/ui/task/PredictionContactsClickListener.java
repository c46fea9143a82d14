/*
 * Opens BiddingContactsActivity from a prediction detail page. It passes the enterprise id and
 * contact type read from the holder's PredictionDetailActivity.
 */
package app.ui.task;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.PredictionDetailActivity;
import cn.jalmerel.bidding.home.PredictionDetailActivity.ContactsCallback;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;

public class PredictionContactsClickListener implements View.OnClickListener {

    public final ContactsCallback holder;

    public PredictionContactsClickListener(ContactsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The extra keys are BiddingContactsActivity's simple name and canonical name, so the
        // receiving activity must read the id and type under these same two keys.
        holder.activity.startActivity(new Intent(holder.activity, BiddingContactsActivity.class)
                .putExtra(BiddingContactsActivity.class.getSimpleName(), PredictionDetailActivity.getEnterpriseId(holder.activity))
                .putExtra(BiddingContactsActivity.class.getCanonicalName(), PredictionDetailActivity.getContactType(holder.activity))
        );
    }
}
