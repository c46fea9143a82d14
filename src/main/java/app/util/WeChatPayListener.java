/*
 * WeChat payment callback created by payWithWeChat. On success it sends orderCode to
 * checkPayReturn with type 1, so it is posted as rechargeCode to wxPayReturn. A cancel shows
 * nothing.
 */
package app.util;

import app.wxpay.WxPay;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;

/**
 * 微信支付结果回调
 */
public class WeChatPayListener implements WxPay.PayCallback {

    public final String orderCode;
    public final BottomExportDialog dialog;
    public final BaseActivity activity;

    public WeChatPayListener(BaseActivity activity, String orderCode, BottomExportDialog dialog) {
        this.activity = activity;
        this.orderCode = orderCode;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        PayExportHelper.checkPayReturn(activity, orderCode, 1, dialog);
    }

    @Override
    public void onCancel() {
        // 微信取消不提示
    }

    @Override
    public void onError(int code) {
        // Codes 1, 2 and 3 each map to a toast; any other code shows nothing.
        switch (code) {
            case 1:
                activity.showToast("未安装微信或微信版本过低");
                break;
            case 2:
                activity.showToast("参数错误");
                break;
            case 3:
                activity.showToast("支付失败");
                break;
        }
    }
}
