/*
 * Click listener that keeps a SupplyFragmentHost, supplied at construction, as a public final
 * field for code working with the listener.
 */
package app.purchase.listeners;

import android.view.View;

import cn.jalmerel.bidding.home.purchase.SupplyBaseFragment.SupplyFragmentHost;

public class SupplyBaseClickListener implements View.OnClickListener {
    public final SupplyFragmentHost supplyHost;

    public SupplyBaseClickListener(SupplyFragmentHost host) {
        this.supplyHost = host;
    }

    @Override
    public void onClick(View v) {
    }
}
