/*
 * Passes a click on one contact list row to the adapter's item click listener, with the clicked
 * view and the row position fixed when this listener was built.
 */
package app.user.listener;

import android.view.View;

import cn.jalmerel.bidding.user.ContactUsActivity;

public class ContactUsItemClickListener implements View.OnClickListener {
    public final ContactUsActivity.ContactAdapter2 owner;
    public final int position;

    public ContactUsItemClickListener(ContactUsActivity.ContactAdapter2 contactAdapter, int position) {
        this.owner = contactAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set on the adapter, the click is dropped quietly and nothing is
        // thrown.
        if (ContactUsActivity.ContactAdapter2.getItemClickListener(owner) != null) {
            ContactUsActivity.ContactAdapter2.getItemClickListener(owner).onItemClick(v, position);
        }
    }
}
