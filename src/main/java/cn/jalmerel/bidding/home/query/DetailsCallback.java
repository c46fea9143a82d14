package cn.jalmerel.bidding.home.query;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.query.listeners.CompanyDetailsLoadingRunnable;
import app.query.listeners.CompanyDetailsRefreshRunnable;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import j.g_2;
import j.s0;

public class DetailsCallback extends NetCallback<CompanyDetailsRoot> {

    public boolean finished;
    private final CompanyDetailsActivity activity;

    public DetailsCallback(CompanyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CompanyDetailsRoot response, int id) {
        // A null content object makes bindCompany return early, clearing company.
        activity.bindCompany(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // The runnable receives this callback and runs 300 ms later on the calling thread's
        // looper.
        new Handler().postDelayed(new CompanyDetailsLoadingRunnable(this), 300);
    }

    /**
     * A transport error leaves nothing to show, so the screen closes after the network toast.
     */
    @Override
    public void onError(g_2 call, Exception e, int id) {
        ToastUtils.showToast(GyApplication.instance, activity.getString(R.string.prompt_network_error));
        activity.finish();
    }

    @Override
    public void onFail(String error) {
        activity.showToast(error);
    }

    @Override
    public void onFail(String error, int code) {
        super.onFail(error, code);
        // Code 100 posts a refresh runnable on the UI thread. Any other failure code shows the
        // message and closes the screen.
        if (code == 100) {
            activity.runOnUiThread(new CompanyDetailsRefreshRunnable(this));
        } else {
            ToastUtils.showToast(GyApplication.instance, error);
            activity.finish();
        }
    }
}
