/*
 * Starts the company bidding screen when a view is clicked. The company's name and guid, plus the
 * bid type from the bidding data source, are read from the activity held by a CompanyCallback.
 * Each value travels as an Intent extra keyed by a class name.
 */
package app.agency.callbacks;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity.CompanyCallback;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;

public class AgencyCompanyClick implements View.OnClickListener {
    public final CompanyCallback activityHolder;

    public AgencyCompanyClick(final CompanyCallback activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(final View v) {
        // The guid uses the target's simple class name and the bid type its canonical name, so the
        // two keys stay distinct and the receiver must use both.
        activityHolder.activity.startActivity(new Intent(activityHolder.activity, CompanyBiddingActivity.class)
                .putExtra(CompanyDetailsActivity.class.getSimpleName(), AgencyDetailsActivity.getCompany(activityHolder.activity).getName())
                .putExtra(CompanyBiddingActivity.class.getSimpleName(), AgencyDetailsActivity.getCompany(activityHolder.activity).getGuid())
                .putExtra(CompanyBiddingActivity.class.getCanonicalName(), AgencyDetailsActivity.getBiddingDataSource(activityHolder.activity).bidType));
    }
}
