package cn.jalmerel.bidding.home.sort;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.ui.listener.OwnerLoadingTask;
import app.ui.listener.OwnerRefreshTask;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import j.g_2;
import j.s0;

/**
 * Result handler for loadDetails. Any failure other than resultCode 100 closes the activity.
 */
public class DetailsCallback extends NetCallback<CompanyDetailsRoot> {

    public boolean finished;
    public final OwnerDetailsActivity activity;

    public DetailsCallback(OwnerDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(CompanyDetailsRoot root, int resultCode) {
        // The content may be null, and bindCompany then stores it and returns early.
        activity.bindCompany(root.getJsonContent());
    }
    @Override
    public void onAfter(int resultCode) {
        super.onAfter(resultCode);
        finished=true;
        activity.dimissLoadingDialog();
    }
    @Override
    public void onBefore(s0 request, int resultCode) {
        super.onBefore(request, resultCode);
        //延迟300毫秒执行
        new Handler().postDelayed(new OwnerLoadingTask(this),300);
    }
    @Override
    public void onError(g_2 call, Exception e, int resultCode) {
        // A network error shows the no-network message and closes the page.
        ToastUtils.showToast(GyApplication.instance,activity.getString(R.string.NoNetworkContent));
        activity.finish();
    }
    //返回数据出错 后端的结果
    @Override
    public void onFail(String description) {
        activity.showToast(description);
    }
    @Override
    public void onFail(String description, int resultCode) {
        super.onFail(description, resultCode);
        // Code 100 runs OwnerRefreshTask on the UI thread. Any other code shows the message and
        // finishes.
        if(resultCode==100) {
            activity.runOnUiThread(new OwnerRefreshTask(this));
        }else{
            ToastUtils.showToast(GyApplication.instance, description);
            activity.finish();
        }
    }
}
