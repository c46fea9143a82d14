/*
 * Click listener that opens WinProjectActivity with the company name and the first win count,
 * price number and price unit, all taken from the owning CompanyWinFragment's company details.
 */
package app.query.listeners;

import android.content.Intent;
import android.view.View;

import cn.jalmerel.bidding.home.company.WinProjectActivity;
import cn.jalmerel.bidding.home.query.CompanyWinFragment;
import cn.jalmerel.bidding.home.query.CompanyWinFragment.CompanyWinFragmentHost;

public class CompanyWinClickListener implements View.OnClickListener {
    public final CompanyWinFragmentHost winHost;

    public CompanyWinClickListener(CompanyWinFragmentHost host) {
        this.winHost = host;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the fragment has no company details. Otherwise each extra
        // fetches the details again through the static getter, and the target screen reads them
        // under these literal keys.
        if (CompanyWinFragment.getCompanyDetails(winHost.owner) != null)
            winHost.owner.startActivity(new Intent(winHost.owner.getContext(), WinProjectActivity.class)
                    .putExtra("WinCountOne", CompanyWinFragment.getCompanyDetails(winHost.owner).getWinCountOne())
                    .putExtra("WinPriceOneNum", CompanyWinFragment.getCompanyDetails(winHost.owner).getWinPriceOneNum())
                    .putExtra("WinPriceOneUnit", CompanyWinFragment.getCompanyDetails(winHost.owner).getWinPriceOneUnit())
                    .putExtra("companyName", CompanyWinFragment.getCompanyDetails(winHost.owner).getName()));
    }
}
