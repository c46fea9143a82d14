/*
 * Handles a click by asking the AgreementManager singleton to open the login page from the
 * activity that hosts the binder's opponent fragment.
 */
package app.monitor;

import android.view.View;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.monitor.MonitorOpponentFragment;

public class MonitorOpponentEntryClickListener implements View.OnClickListener {
    /**
     * Kept only so opponentFragment can be reached at click time.
     */
    public final MonitorOpponentFragment.ViewBinder binder;

    public MonitorOpponentEntryClickListener(MonitorOpponentFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(binder.opponentFragment.getActivity());
    }
}
