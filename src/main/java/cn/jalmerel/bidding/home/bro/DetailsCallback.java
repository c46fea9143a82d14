package cn.jalmerel.bidding.home.bro;

import android.os.Handler;

import app.agency.callbacks.AgencyLoadingRunnable;
import app.agency.callbacks.AgencyRefreshRunnable;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import j.Call;
import j.Request;

/**
 * Handles the company detail response. The content goes to bindCompany, which also accepts null.
 */
public class DetailsCallback extends NetCallback<CompanyDetailsRoot> {
    private final AgencyDetailsActivity activity;
    private boolean finished;

    public DetailsCallback(AgencyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Posts AgencyLoadingRunnable 300 ms after the request starts.
        new Handler().postDelayed(new AgencyLoadingRunnable(this), 300);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.showToast(GyApplication.instance, activity.getString(R.string.network_error));
        // A network error shows a toast and closes the screen.
        activity.finish();
    }

    @Override
    public void onFail(String msg, int id) {
        super.onFail(msg, id);
        // Id 100 runs AgencyRefreshRunnable on the UI thread and keeps the screen open. Any other
        // id shows a toast and closes it.
        if (id == 100) {
            activity.runOnUiThread(new AgencyRefreshRunnable(this));
        } else {
            ToastUtils.showToast(GyApplication.instance, msg);
            activity.finish();
        }

    }

    @Override
    public void onFail(String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onSuccess(CompanyDetailsRoot response, int id) {
        activity.bindCompany(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;

        activity.dimissLoadingDialog();
    }
}
