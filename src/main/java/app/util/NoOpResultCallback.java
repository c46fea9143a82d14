/*
 * NetCallback for requests whose outcome is ignored: the failure, no-network, network-error,
 * success, error and after hooks all have empty bodies. Unlike the other callbacks here, onAfter
 * does not call super.
 */
package app.util;

import cn.jalmerel.bidding.bean.common.CommonRoot;

import app.net.callback2.NetCallback;

/**
 * 空结果回调（仅用于触发请求）
 */
public class NoOpResultCallback extends NetCallback<CommonRoot> {

    @Override
    public void onFail(String message) {
        // 不处理失败
    }

    @Override
    public void handleNoNetwork() {
        // 无网络时不处理
    }

    @Override
    public void handleNetworkError(Exception e, okhttp3.Call call) {
        // 网络错误不处理
    }

    @Override
    public void onSuccess(CommonRoot response, int id) {
        // 成功也不处理
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // 错误不处理
    }

    @Override
    public void onAfter(int id) {
        // 无操作
    }
}
