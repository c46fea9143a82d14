/*
 * Click listener that opens CompanyBiddingActivity for the company held by the owning
 * CompanyDetailsActivity, passing the company's name, guid, the monitor data's bid type and two
 * ranking lists as extras.
 */
package app.query.listeners;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity.CompanyDetailsBiddingHost;

import java.util.ArrayList;

public class CompanyDetailsBiddingClickListener implements View.OnClickListener {
    public final CompanyDetailsBiddingHost biddingHost;

    public CompanyDetailsBiddingClickListener(CompanyDetailsBiddingHost host) {
        this.biddingHost = host;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the monitor data source is null; it supplies bidType below, so a
        // null source would throw there.
        if (CompanyDetailsActivity.getMonitorDataSource(biddingHost.owner) != null) {
            // The extras use keys built from the simple and canonical class names, and the
            // receiving screen must read them with the same keys. The casts throw
            // ClassCastException unless each ranking list returned is an ArrayList. Element types
            // are not checked by the cast.
            biddingHost.owner.startActivity(new Intent(biddingHost.owner, CompanyBiddingActivity.class)
                    .putExtra(CompanyDetailsActivity.class.getSimpleName(), CompanyDetailsActivity.getCompany(biddingHost.owner).getName())
                    .putExtra(CompanyBiddingActivity.class.getSimpleName(), CompanyDetailsActivity.getCompany(biddingHost.owner).getGuid())
                    .putExtra(CompanyBiddingActivity.class.getCanonicalName(), CompanyDetailsActivity.getMonitorDataSource(biddingHost.owner).bidType)
                    .putParcelableArrayListExtra("TenderRankingList", (ArrayList<? extends Parcelable>) CompanyDetailsActivity.getCompany(biddingHost.owner).getProductTenderRankingList())
                    .putParcelableArrayListExtra("WinRankingList", (ArrayList<? extends Parcelable>) CompanyDetailsActivity.getCompany(biddingHost.owner).getProductWinRankingList()));
        }
    }
}
