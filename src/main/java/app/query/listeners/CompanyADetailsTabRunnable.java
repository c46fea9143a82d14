/*
 * Runnable tied to one TabLayout tab that resets the height of the owner's view pager for the page
 * at that tab's position.
 */
package app.query.listeners;

import cn.jalmerel.bidding.home.query.CompanyADetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyADetailsActivity.CompanyADetailsTabTask;

import com.google.android.material.tabs.TabLayout;

public class CompanyADetailsTabRunnable implements Runnable {
    public final CompanyADetailsTabTask tabHolder;
    public final TabLayout.Tab tab;

    public CompanyADetailsTabRunnable(CompanyADetailsTabTask task, TabLayout.Tab tab) {
        this.tabHolder = task;
        this.tab = tab;
    }

    @Override
    public void run() {
        // The position is read when run executes, so it is the tab's index at that moment, not at
        // construction.
        CompanyADetailsActivity.getViewPager(tabHolder.owner).resetHeight(tab.getPosition());
    }
}
