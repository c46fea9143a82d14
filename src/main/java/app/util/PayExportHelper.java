/*
 * Static steps for paying for a data export. startAliPay and startWeChatPay launch a payment with
 * a result callback. On success, those callbacks call checkPayReturn with payment type 2 for
 * Alipay or 1 for WeChat, which posts a verification request. When that request succeeds,
 * PayVerifyCallback calls notifyPaySuccess, which ends in showExportResultDialog closing the
 * bottom dialog and showing the result dialog. exportRecord separately posts the export request
 * with an ExportPayCallback. The activity and bottom dialog are passed unchanged along the chain.
 */
package app.util;

import com.zhy.http.okhttp.OkHttpUtils;
import app.bidding.api.ApiRequest;
import app.bidding.pay.PayLauncher;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.ExportParamBean;
import cn.jalmerel.bidding.views.bottomdialog.BottomExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付导出业务助手类：处理支付、导出相关业务逻辑
 */
public abstract class PayExportHelper {

    /**
     * 通知支付成功
     */
    public static void notifyPaySuccess(final BaseActivity activity, final BottomExportDialog dialog) {
        showExportResultDialog(activity, dialog);
    }

    /**
     * 微信支付
     */
    public static void startWeChatPay(final BaseActivity activity, final String orderInfo,
                                final String orderCode, final BottomExportDialog dialog) {
        payWithWeChat(activity, orderInfo, orderCode, dialog);
    }

    /**
     * 检查支付返回结果
     */
    public static void checkPayReturn(final BaseActivity activity, final String result,
                                final int payMethod, final BottomExportDialog dialog) {
        sendPayReturn(activity, result, payMethod, dialog);
    }

    /**
     * 支付宝支付
     */
    public static void startAliPay(final BaseActivity activity, final String orderInfo,
                               final BottomExportDialog dialog) {
        PayLauncher launcher = new PayLauncher(activity);
        launcher.pay(orderInfo);
        launcher.setCallback(new PayResultCallback(activity, dialog));
    }

    /**
     * 微信支付核心
     */
    public static void payWithWeChat(final BaseActivity activity, final String orderInfo,
                                   final String orderCode, final BottomExportDialog dialog) {
        WxPay.init(activity, "YOUR_WECHAT_APP_ID");
        // WxPay is initialised on every payment, before getInstance is used. The listener carries
        // orderCode, which is later sent as rechargeCode.
        WxPay.getInstance().pay(orderInfo, new WeChatPayListener(activity, orderCode, dialog));
    }

    /**
     * 发送支付结果验证
     */
    public static void sendPayReturn(final BaseActivity activity, final String resultCode,
                                  final int paymentType, final BottomExportDialog dialog) {
        // Type 2 posts the Alipay status string as payresult to aliPayReturn, and type 1 posts the
        // order code as rechargeCode to wxPayReturn. Any other type leaves apiRequest null, so
        // nothing is sent and no loading dialog or result follows.
        ApiRequest apiRequest = null;
        if (paymentType == 2) {
            apiRequest =
                    new ApiRequest(true,
                            "/jrzb-order/api/pay/aliPayReturn",
                            new String[][]{
                                    {"payresult", resultCode}
                            });
        } else if (paymentType == 1) {
            apiRequest =
                    new ApiRequest(true,
                            "/jrzb-order/api/pay/wxPayReturn",
                            new String[][]{
                                    {"rechargeCode", resultCode}
                            });
        }
        if (apiRequest == null) return;

        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new PayVerifyCallback(activity, dialog));
    }

    /**
     * 导出记录申请
     */
    public static void exportRecord(final BaseActivity activity, ExportParamBean param,
                                  final BottomExportDialog dialog) {
        // Numeric fields become strings through + "", and StringUtils.toParamArray turns the map
        // into the array the request takes.
        Map<String, String> params = new HashMap<>();
        params.put("exportEmail", param.getExportEmail());
        params.put("exportCondition", param.getExportCondition());
        params.put("dataType", param.getDataType() + "");
        params.put("exportCount", param.getExportCount() + "");
        params.put("payType", param.getPayType() + "");
        params.put("reportType", param.getReportType() + "");
        params.put("exportDataLevel", param.getExportDataLevel() + "");
        params.put("tel", param.getTel() + "");
        ApiRequest apiRequest =
                new ApiRequest(true, "/jrzb-export/api/newExportRecord/newExportData", StringUtils.toParamArray(params));

        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new ExportPayCallback(activity, dialog));
    }

    /**
     * 显示导出结果对话框
     */
    public static void showExportResultDialog(final BaseActivity activity, final BottomExportDialog dialog) {
        // A null bottom dialog is allowed; the result dialog is shown either way.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        final ExportResultDialog resultDialog = new ExportResultDialog();
        resultDialog.setTitle("支付成功");
        resultDialog.setContent("1.可以在邮箱中查看\n2.请在【我的】-【导出记录】查看");
        resultDialog.setOnButtonClickListener(new ExportResultClickListener(activity));
        resultDialog.show(activity.getSupportFragmentManager());
    }
}
