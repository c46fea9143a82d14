/*
 * Click listener that opens PurchasePublishActivity from the host's owner and waits for a result,
 * using the owner's context to build the intent.
 */
package app.purchase.listeners;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.purchase.PurchaseBaseFragment.PurchaseFragmentHost;
import cn.jalmerel.bidding.home.purchase.PurchasePublishActivity;

public class PurchasePublishClickListener implements View.OnClickListener {
    public final PurchaseFragmentHost fragmentHost;

    public PurchasePublishClickListener(PurchaseFragmentHost host) {
        this.fragmentHost = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragmentHost.owner.getContext(), PurchasePublishActivity.class);
        // Calling startActivityForResult on owner sends the returned result to owner with request
        // code 17, which the receiving result handler must compare against.
        fragmentHost.owner.startActivityForResult(intent, 17);
    }
}
