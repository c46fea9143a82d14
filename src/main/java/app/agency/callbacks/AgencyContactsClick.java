/*
 * Click listener that launches BiddingContactsActivity for the held activity's company, passing
 * the company guid and contact type as extras.
 */
package app.agency.callbacks;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity.ContactsCallback;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;

public class AgencyContactsClick implements View.OnClickListener {
    public final ContactsCallback activityHolder;

    public AgencyContactsClick(final ContactsCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(View v) {
        // The extras are keyed by the target's simple and fully qualified class names, which
        // differ, so BiddingContactsActivity must read them back with exactly those keys.
        activityHolder.activity.startActivity(new Intent(activityHolder.activity, BiddingContactsActivity.class)
                .putExtra(BiddingContactsActivity.class.getSimpleName(), AgencyDetailsActivity.getCompanyGuid(activityHolder.activity))
                .putExtra(BiddingContactsActivity.class.getCanonicalName(), AgencyDetailsActivity.getContactType(activityHolder.activity))
        );
    }
}
