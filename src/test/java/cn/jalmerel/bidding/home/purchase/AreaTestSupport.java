package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Shadows;

import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

/**
 * Shared by the purchase, property, proposed and PPP tests: the stand-in's base lists, and answers to the
 * screens their screens start for a result.
 */
public final class AreaTestSupport {
    private AreaTestSupport() {
    }

    /** Points the app at the stand-in; loads the city and filter lists from it when start-up could not (the app's own loaders). */
    public static void start() {
        Backend.point();
        if (cn.jalmerel.bidding.bean.city.CityManager.getInstance().mChildrenListLists.isEmpty()) {
            cn.jalmerel.bidding.bean.city.CityManager.getInstance().loadCityFromHttp();
            Ui.waitFor(() -> !cn.jalmerel.bidding.bean.city.CityManager.getInstance().mChildrenListLists.isEmpty(), 5000);
        }
        if (app.filter.FilterOptions.getInstance().transactionTypeOptions == null) {
            app.filter.FilterOptions.getInstance().refreshData();
            Ui.waitFor(() -> app.filter.FilterOptions.getInstance().transactionTypeOptions != null, 5000);
        }
    }

    /** Answers the activity the screen started for a result, as that activity would. */
    public static Intent answer(Activity a, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // Starts from fragments go through the activity's result registry and are recorded as plain starts.
        Intent started = forResult != null ? forResult.intent : Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }
}
