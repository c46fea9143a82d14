package cn.jalmerel.bidding.home.sort;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.ui.listener.ContactsLoadingTask;
import app.ui.listener.ContactsRefreshTask;

import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import j.g_2;
import j.s0;

/**
 * Handles the detail request for one activity. The company is stored before filling, since
 * showContactDialog and setupListView read activity.company.
 */
public class CompanyDetailsCallback extends NetCallback<CompanyDetailsRoot> {
    public final ContactsDetailsActivity activity;
    // set once the request has completed
    public boolean finished;

    public CompanyDetailsCallback(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CompanyDetailsRoot ret, int id) {
        activity.company = ret.getJsonContent();
        activity.fillCompanyInfo(ret.getJsonContent());
    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onFail(String msg, int id) {
        super.onFail(msg, id);
        // Only id 100 schedules ContactsRefreshTask on the UI thread.
        if (id == 100) {
            activity.runOnUiThread(new ContactsRefreshTask(this));
        }
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // Runs ContactsLoadingTask 300 ms later on the Looper of the current thread.
        new Handler().postDelayed(new ContactsLoadingTask(this), 300);
    }

    @Override
    public void onError(g_2 call, Exception e, int id) {

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // Never reset, so one instance covers one request.
        finished = true;
        activity.dimissLoadingDialog();
    }
}
