/*
 * Click listener that opens BiddingContactsActivity for the company shown in the owning
 * CompanyDetailsActivity, passing that company's guid and contact type as extras.
 */
package app.query.listeners;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity.CompanyDetailsContactsHost;
import cn.jalmerel.bidding.home.sort.BiddingContactsActivity;

public class CompanyDetailsContactsClickListener implements View.OnClickListener {
    public final CompanyDetailsContactsHost contactsHost;

    public CompanyDetailsContactsClickListener(CompanyDetailsContactsHost host) {
        this.contactsHost = host;
    }

    @Override
    public void onClick(View v) {
        // The guid goes under BiddingContactsActivity's simple name and the contact type under its
        // canonical name, so the target screen must read the values with those exact keys. Both
        // values are read from the owner at click time, not when the listener is built.
        contactsHost.owner.startActivity(new Intent(contactsHost.owner, BiddingContactsActivity.class)
                .putExtra(BiddingContactsActivity.class.getSimpleName(), CompanyDetailsActivity.getCompanyGuid(contactsHost.owner))
                .putExtra(BiddingContactsActivity.class.getCanonicalName(), CompanyDetailsActivity.getContactType(contactsHost.owner)));
    }
}
