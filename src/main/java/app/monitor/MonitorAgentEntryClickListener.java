package app.monitor;

import android.view.View;

import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.monitor.MonitorAgentFragment;

/**
 * A click here opens the login page through AgreementManager, using the activity of agentFragment.
 */
public class MonitorAgentEntryClickListener implements View.OnClickListener {
    public final MonitorAgentFragment.ViewBinder fragment;

    public MonitorAgentEntryClickListener(MonitorAgentFragment.ViewBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AgreementManager.getInstance().openLoginPage(fragment.agentFragment.getActivity());
    }
}
