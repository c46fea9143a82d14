/*
 * Handles a click by asking the AgreementManager singleton to open the login page from the
 * activity that hosts the binder's owner fragment.
 */
package app.monitor;

import android.view.View;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.monitor.MonitorOwnerFragment;

public class MonitorOwnerEntryClickListener implements View.OnClickListener {
    /**
     * Kept only so ownerFragment can be reached at click time.
     */
    public final MonitorOwnerFragment.ViewBinder binder;

    public MonitorOwnerEntryClickListener(MonitorOwnerFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(binder.ownerFragment.getActivity());
    }
}
