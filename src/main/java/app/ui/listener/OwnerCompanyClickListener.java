/*
 * Click handler that opens CompanyBiddingActivity from the holder's activity. It passes the
 * company name, guid and bid type, each read from OwnerDetailsActivity at click time rather than
 * when the listener is built.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity.CompanyHolder;

public class OwnerCompanyClickListener implements View.OnClickListener {
    public final CompanyHolder holder;

    public OwnerCompanyClickListener(CompanyHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        // Extras are keyed by class names: the name under CompanyDetailsActivity's simple name,
        // the guid under CompanyBiddingActivity's simple name, and the bid type under its
        // canonical name. The receiving screen must use these same keys.
        holder.getActs().startActivity(new Intent(holder.getActs(), CompanyBiddingActivity.class)
                .putExtra(CompanyDetailsActivity.class.getSimpleName(), OwnerDetailsActivity.getCompany(holder.getActs()).getName())
                .putExtra(CompanyBiddingActivity.class.getSimpleName(), OwnerDetailsActivity.getCompany(holder.getActs()).getGuid())
                .putExtra(CompanyBiddingActivity.class.getCanonicalName(), OwnerDetailsActivity.getBidDataSource(holder.getActs()).bidType));
    }
}
