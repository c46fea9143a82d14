package app.bidding.detail;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * 操作结果完成判定
 */
public class DetailLoadingRunnable implements Runnable{

    public final NiJianDetailActivity.ExportEmailCallback owner;
    public DetailLoadingRunnable(NiJianDetailActivity.ExportEmailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!NiJianDetailActivity.ExportEmailCallback.getFinished(owner)){
            owner.activity.showLoadingDialog();
        }
    }
}
