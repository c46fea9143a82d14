/*
 * Runs an Alipay payment off the main thread and reports the outcome on the Handler's thread.
 * sendAliPay starts a worker that calls PayTask.payV2 with the order string and posts the returned
 * map to mHandler. handleMessage then turns the result status into a toast and a call on the
 * optional listener. The Handler is created along with the object, so a PayRequest must be built
 * on a thread that has a Looper.
 */
package cn.jalmerel.bidding.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.LogUtil;
import cn.jalmerel.bidding.utils.ToastUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRequest {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private OnAliPayListener mOnAliPayListener;


    /**
     * Returns this so it can be chained onto construction; without a listener, results still show
     * their toasts.
     */
    public PayRequest setOnAliPayListener(OnAliPayListener onAliPayListener) {
        mOnAliPayListener = onAliPayListener;
        return this;
    }

    public interface OnAliPayListener {
        void onPaySuccess(String payResult);

        void onPayFailure(String payResult);

        void onPayConfirmimg(String payResult);

        void onPayCheck(String payResult);
    }


    private Activity mActivity;

    public PayRequest(Activity activity) {
        mActivity = activity;
    }


    public void sendAliPay(final String orderInfo) {

        // payV2 blocks until the payment finishes, so it cannot run on the main thread; its result
        // comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so every
     * toast and listener call below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    LogUtil.logError("payResult----->" + payResult);

                    String resultStatus = payResult.getResultStatus();
                    LogUtil.logError("resultStatus: " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (mOnAliPayListener != null)
                            mOnAliPayListener.onPaySuccess(resultInfo);
                    } else {


                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(mActivity, "支付结果确认中");
                            if (mOnAliPayListener != null)
                                mOnAliPayListener.onPayConfirmimg(resultInfo);
                        } else {
                            // Every status other than 9000 and 8000 lands here. For example,
                            // "4000" shows "[4000]" plus the memo and calls onPayFailure("4000"),
                            // passing the status rather than the result info. 6001 skips the toast
                            // but still reaches the listener.
                            if (!"6001".equals(resultStatus)) {
                                ToastUtils.showToast(mActivity, "[" + resultStatus + "]" + payResult.getMemo());
                            }
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (mOnAliPayListener != null)
                                mOnAliPayListener.onPayFailure(resultStatus);
                        }
                    }
                    break;
                }
                // Shows msg.obj in a toast and passes its string form to onPayCheck; msg.obj must
                // be non-null for toString.
                case SDK_CHECK_FLAG: {
                    ToastUtils.showToast(mActivity, "检查结果为：" + msg.obj);
                    if (mOnAliPayListener != null)
                        mOnAliPayListener.onPayCheck(msg.obj.toString());
                    break;
                }
                default:
                    break;
            }
        }
    };


}
