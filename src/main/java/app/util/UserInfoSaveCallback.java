/*
 * Callback for the user-info request sent by PayManager.fetchUserInfo. On success it saves the
 * profile under "user_info" together with the current token. The application then reloads it, and
 * the integers 15 and 17 are posted on EventBus. Failures are only logged.
 */
package app.util;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSaveCallback extends NetCallback<UserRoot> {

    public final PayManager manager;
    public final BaseActivity activity;

    public UserInfoSaveCallback(PayManager manager,BaseActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserRoot response, int id) {
        LogUtil.logError("3>>>>>用户信息保存成功, 开始更新用户缓存数据...");
        UserInfoContent cont = response.getJsonContent();
        // A response without content stops here, so the cache, the application state and the
        // events all stay untouched.
        if (cont == null) {
            return;
        }
        // The stored profile takes the token currently held in ApiRequest.ApiConfig, so the cache
        // keeps the session token with the user data.
        cont.setTokenKey(ApiRequest.ApiConfig.token);
        SharedPrefsUtils.putSerializable(activity, "user_info", cont);
        // The cache is written before loadUserInfo, so the application reloads from the new data.
        // The EventBus posts follow after that.
        GyApplication.instance.loadUserInfo();
        EventBus.getDefault().post(15);

        LogUtil.logError("send msg to update user member state");
        EventBus.getDefault().post(17);
    }

    @Override
    public void onFail(String error) {
        LogUtil.logError("获取用户信息失败: " + error);
    }
}
