package cn.jalmerel.bidding.home.auction;

import android.os.Handler;

import app.net.callback2.NetCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.EmailRoot;

import j.s0;

public class EmailQueryCallback extends NetCallback<EmailRoot> {

    private final AuctionDetailsActivity activity;
    private boolean finished;

    public EmailQueryCallback(AuctionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmailRoot data, int id) {
        activity.showDataExportDialog(data.getJsonContent());
    }

    @Override
    public void onFail(String errMsg, int errCode) {
        super.onFail(errMsg, errCode);
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(GyApplication.instance, errMsg);
    }

    @Override
    public void onBefore(s0 request, int id) {
        super.onBefore(request, id);
        // 请求超过300毫秒仍未结束时显示加载框
        new Handler().postDelayed(() -> {
            if (!finished) {
                activity.showLoadingDialog();
            }
        }, 300);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        finished = true;
        activity.dimissLoadingDialog();
    }
}
