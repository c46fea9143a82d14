/*
 * Handles a click by asking the AgreementManager singleton to open the login page from the
 * activity that hosts the binder's agent fragment.
 */
package app.monitor;

import android.view.View;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.monitor.MonitorAgentFragment;

public class MonitorAgentEntryClickListener implements View.OnClickListener {
    /**
     * Kept only so agentFragment can be reached at click time.
     */
    public final MonitorAgentFragment.ViewBinder binder;

    public MonitorAgentEntryClickListener(MonitorAgentFragment.ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(binder.agentFragment.getActivity());
    }
}
