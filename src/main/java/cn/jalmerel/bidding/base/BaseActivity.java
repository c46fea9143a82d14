/*
 * Base activity for the app's screens: it tracks itself in ActivityStackManager from onCreate to
 * onDestroy, sets the status bar and default list load views, and logs a page-view event on every
 * resume. It also holds the shared flows that screens call into. QQ/WeChat login goes through
 * LoginUtil and then the server login endpoint, storing the returned token and loading user info.
 * The version check may start an APK download. Loading dialogs share one dialog field. List
 * footers change with the user's login and member state.
 */
package cn.jalmerel.bidding.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.bidding.api.ApiRequest;
import app.ui.callback.UserCheckView;
import app.ui.presenter.AgreementManager;
import app.push.PushManager;
import app.net.callback2.NetCallback;
import app.util.ActivityStackManager;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UpdateChecker;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.VersionBean;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.home.MessageListActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.subscribe.SubscribeAddInfoActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.user.SettingActivity;
import cn.jalmerel.bidding.views.androidloadingdialog.LoadingDialog;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.Gson;
import com.shizhefei.mvc.MVCHelper;
import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;
import com.tencent.tauth.Tencent;

import com.google.gson.JsonSyntaxException;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import me.shaohui.shareutil.LoginUtil;
import me.shaohui.shareutil.login.LoginListener;
import me.shaohui.shareutil.login.LoginResult;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;
import java.net.SocketTimeoutException;

/**
 * Screens that show loading dialogs, log in with a third-party account or change list footers by
 * user state extend this class.
 */
public class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Shared by every showLoadingDialog overload, dimissLoadingDialog, loadSuccess and onStop;
     * each overload may replace it with a new LoadingDialog.
     */
    public LoadingDialog dialog;
    /**
     * Only stored through setmRequestUserInfoListener; nothing in this class reads it.
     */
    public UserInfoListener mRequestUserInfoListener;

    /**
     * 使用qq 或者微信登录
     */
    private void requestForThirdpartLogin(final int type, Map<String, String> map) {
        // Type 1 selects the QQ endpoint and any other value selects the WeChat one; the same type
        // value picks the tracking labels in onSuccess.
        String url = type == 1 ? "/jrzb-user/api/login/qq_userAppLogin" : "/jrzb-user/api/login/wx_userAppLogin";
        ApiRequest request = new ApiRequest(url, StringUtils.toParamArray(map));

        // Tagged with this activity so OkHttpUtils can look the call up by activity. onBefore and
        // onAfter bracket the request with the loading dialog.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<LoginRoot>() {
            @Override
            public void onSuccess(LoginRoot content, int id) {
                // Order matters: the token must be in ApiRequest.ApiConfig before push
                // registration and AgreementManager.loadUserInfo, because later requests carry it.
                GyApplication.instance.setIsLoginByThirdPart(true);
                GyApplication.instance.setLoginPlatform(type);
                ApiRequest.ApiConfig.token = content.getJsonContent().getTokenKey();
                PushManager.getInstance().registerPush(BaseActivity.this);
                GyApplication.instance.setLocalLoginType(1);

                // The top of the activity stack decides the tracking label: on LoginActivity,
                // position 0 logs it as password login and any other position as code login; from
                // any other screen it is logged as code login.
                Activity curActivity = ActivityStackManager.getInstance().getTop();

                if (curActivity instanceof LoginActivity) {
                    if (((LoginActivity) curActivity).getCurrentPosition() == 0) {
                        if (type == 1) {
                            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-密码登录", "qq登录", ""));
                        } else {
                            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-密码登录", "微信登录", ""));
                        }
                    } else {
                        if (type == 1) {
                            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-验证码登录", "qq登录", ""));
                        } else {
                            GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-验证码登录", "微信登录", ""));
                        }
                    }
                } else {
                    if (type == 1) {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-验证码登录", "QQ登录", ""));
                    } else {
                        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 6, "我的-验证码登录", "微信登录", ""));
                    }
                }
                // Runs after the token and login flags are set, so the user-info request is made
                // as the new user.
                AgreementManager.loadUserInfo(BaseActivity.this);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Returns null and only toasts when there is no network; the request still
                // proceeds.
                BaseActivity.this.showLoadingDialog("正在登录");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                BaseActivity.this.dimissLoadingDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(getApplicationContext(), "登录失败(连接超时)");
                } else {
                    ToastUtils.showToast(getApplicationContext(), "登录失败(" + e.getMessage() + ")");
                }
            }

            @Override
            public void onFail(String msg) {
                DialogFactory.getInstance().showMessageDialog("登录失败(" + msg + ")", BaseActivity.this);
            }
        });
    }


    private void getUserInfo() {
        // The top activity is captured when the request starts, not when it answers. The callback
        // then finishes it only if its simple class name is LoginActivity's.
        final Activity tempActivity = ActivityStackManager.getInstance().getTop();
        GyApplication.instance.loadUserInfoFromHttp(new UserCheckView() {
            @Override
            public void checkUserInfo() {
                if (tempActivity != null) {
                    if (tempActivity.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())) {
                        tempActivity.finish();
                    }
                }
            }

            @Override
            public void showToast(String message) {
                ToastUtils.showToast(getApplicationContext(), message);
            }
        });
    }

    /**
     * Changes the footer only when nobody is logged in; a logged-in user leaves the footer as it
     * was.
     */
    private void showLoginUserState(MVCHelper listHelper) {
        Drawable drawable = getResources().getDrawable(R.drawable.button_bg_item_selector_net);
        if (!GyApplication.instance.isUserLogined()) {
            LogUtil.logError("not login.....");
            String btnTitle = getString(cn.jalmerel.bidding.R.string.login_regist);
            String emptyText = getString(cn.jalmerel.bidding.R.string.common_unlogined_hint);
            listHelper.getLoadMoreView().showCustomeView(btnTitle, emptyText, drawable, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementManager.getInstance().openLoginPage(BaseActivity.this);
                }
            });
        }
    }

    /**
     * Changes the footer only for non-members; the button opens BuyVipActivity.
     */
    private void showMemberUserState(MVCHelper listHelper) {
        Drawable drawable = getResources().getDrawable(R.drawable.button_bg_item_selector_net);
        if (!GyApplication.instance.isUserMember()) {
            LogUtil.logError("not member.....");
            String btnTitle = getString(cn.jalmerel.bidding.R.string.member_opennow);
            String emptyText = getString(cn.jalmerel.bidding.R.string.common_unvip_hint);
            listHelper.getLoadMoreView().showCustomeView(btnTitle, emptyText, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BuyVipActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 显示应用更新
     */
    private void showVersionDialog(String url, String version, String desc) {
        // The file name, icon, version code and size label are fixed here. Only the download URL,
        // version name and description come from the server response that checkAppVersion parsed.
        DownloadManager manager = new DownloadManager.Builder(this).
                apkUrl(url).
                apkName("jrzb_version_v3.x.x.apk").
                smallIcon(cn.jalmerel.bidding.R.drawable.launcher).
                apkVersionCode(31520000).
                apkVersionName(version).
                apkSize("20M").
                apkDescription(desc).
                build();
        // Starts the download as soon as the manager is built; the DownloadManager library shows
        // whatever prompt comes with it.
        manager.download();
    }

    /**
     * 根据用户状态设置list foot view
     */
    public void changeListFootViewByUserState(MVCHelper listHelper) {
        Drawable drawable = getResources().getDrawable(R.drawable.button_bg_item_selector_net);
        if (!GyApplication.instance.isUserLogined()) {
            LogUtil.logError("not login.....");
            String btnTitle = getString(cn.jalmerel.bidding.R.string.login_regist);
            String emptyText = getString(cn.jalmerel.bidding.R.string.common_unlogined_hint);
            listHelper.getLoadMoreView().showCustomeView(btnTitle, emptyText, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementManager.getInstance().openLoginPage(BaseActivity.this);
                }
            });
        } else if (!GyApplication.instance.isUserMember()) {
            LogUtil.logError("not member.....");
            String btnTitle = getString(cn.jalmerel.bidding.R.string.member_opennow);
            String emptyText = getString(cn.jalmerel.bidding.R.string.common_unvip_hint);
            listHelper.getLoadMoreView().showCustomeView(btnTitle, emptyText, drawable, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BuyVipActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 检查app 版本
     */
    public void checkAppVersion() {
        // Posts with an empty parameter array, so the body holds only what ApiRequest adds itself.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/checkversion", new String[0][]);

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                if (response.body() == null) {
                    return null;
                }

                // The body is unicode-unescaped before Gson parsing. Malformed JSON
                // (IllegalStateException or JsonSyntaxException) ends the check silently with
                // null.
                String responseStr = StringUtils.unicodeToString(response.body().string());
                VersionBean versionBean = null;
                try {
                    versionBean = new Gson().fromJson(responseStr, VersionBean.class);
                } catch (IllegalStateException e) {
                    e.getMessage();
                    return null;
                } catch (JsonSyntaxException e) {
                    e.getMessage();
                    return null;
                }

                Activity curActivity = ActivityStackManager.getInstance().getTop();
                if (versionBean == null) {
                    return null;
                }
                // msg == 1 means the server reports this build is current. The page name is taken
                // now so the toast decides by the screen that was on top while the response was
                // parsed.
                if (versionBean.getMsg() == 1) {
                    //当前已是最新版本
                    final String pageName = curActivity == null ? "" : curActivity.getClass().getSimpleName();
                    runOnUiThread(() -> {
                        notifyLatestVersion(pageName);
                    });
                    return null;
                } else {
                    // With no download URL in the response there is nothing to offer, so the check
                    // stops without any message.
                    if (versionBean.getJsonContent() == null || StringUtils.isEmpty(versionBean.getJsonContent().getAndroid_appurl())) {
                        //没有更新链接
                        return null;
                    }

                    final String url = versionBean.getJsonContent().getAndroid_appurl();

                    if (!StringUtils.isEmpty(url)) {
                        StringBuffer temp = new StringBuffer();
                        if (!StringUtils.isEmpty(versionBean.getJsonContent().getAndroid_appversioninfo())) {
                            // The server sends release notes separated by ';' and they are
                            // rejoined with CRLF, e.g. "fix A;fix B;fix C" becomes three lines. An
                            // empty or missing note gives an empty description.
                            String strs[] = versionBean.getJsonContent().getAndroid_appversioninfo().split(";");
                            for (int i = 0; i < strs.length; i++) {
                                temp.append(strs[i]);
                                if (i < strs.length - 1) {
                                    temp.append("\r\n");
                                }
                            }
                        }
                        // When PushManager's device check returns true, UpdateChecker handles the
                        // update and the download dialog is not built.
                        if (PushManager.isHuaweiEmui()) {
                            UpdateChecker.checkUpdate(GyApplication.instance);
                        } else {
                            showVersionDialog(url, versionBean.getJsonContent().getAndroid_appvname(), temp.toString());
                        }
                    } else {
                        //无最新版本
                        if (curActivity != null) {
                            String pageName = curActivity.getClass().getSimpleName();
                            if (SettingActivity.class.getSimpleName().equals(pageName)) {
                                runOnUiThread(() -> showLatestVersion());
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * @param page 页面名称
     */
    private void notifyLatestVersion(String page) {
        if (SettingActivity.class.getSimpleName().equals(page)) {
            ToastUtils.showToast(getApplicationContext(), "当前已是最新版本！");
        } else if (MessageListActivity.class.getSimpleName().equals(page)) {
            ToastUtils.showToast(getApplicationContext(), "当前已是最新版本！");
        }
    }

    private void showLatestVersion() {
        ToastUtils.showToast(getApplicationContext(), "当前已是最新版本！");
    }

    public void dimissLoadingDialog() {
        // Closes only a dialog that is showing; unlike onStop, a created but hidden dialog is left
        // alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.close();
        }
    }

    /**
     * The cast is unchecked: a wrong target type throws ClassCastException at the caller's
     * assignment, not here.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public String getPageName() {
        return ActivityStackManager.getInstance().getPageName(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale > 1) {
            Configuration newConfig = new Configuration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * A logged-out user is sent to the login page instead, and the requested screen is not opened
     * afterwards.
     */
    public void goCheckLogin(Class<?> claz) {
        if (GyApplication.instance.isUserLogined()) {
            startActivity(new Intent(this, claz));
        } else {
            AgreementManager.getInstance().openLoginPage(this);
        }
    }

    public void loadSuccess() {
        if (dialog != null) {
            dialog.loadSuccess();
        }
    }

    /**
     * 使用qq或者微信登录
     */
    public void loginByThirdPart(final int type) {

        // The Tencent SDK permission flag is set before LoginUtil starts QQ login; WeChat login
        // skips it.
        if (type == 1) {
            Tencent.setIsPermissionGranted(true);
        }

        LoginUtil.login(this, type, new LoginListener() {
            @Override
            public void onSuccess(LoginResult result) {
                Map<String, String> params = new HashMap<>();
                // QQ returns token fields that are forwarded as five parameters; WeChat returns
                // only an authorization code for the server to exchange.
                if (type == 1) {
                    params.put("access_token", result.getToken().getAccessToken() + "");
                    params.put("openid", result.getToken().getOpenId() + "");
                    params.put("pay_token", result.getToken().getPayToken() + "");
                    params.put("expires_in", result.getToken().getExpiresIn() + "");
                    params.put("pfkey", result.getToken().getPfKey() + "");
                } else {
                    params.put("code", result.getCode());
                }
                requestForThirdpartLogin(type, params);
            }

            @Override
            public void onError(Exception e) {
                showToast("登陆失败:" + e.getMessage());
            }

            @Override
            public void onCancel() {
                LogUtil.logError("loginCancel");
            }
        });

    }

    /**
     * 重写该方法是为了点击输入法外的区域可以自动隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When any view has focus, a touch that reaches the activity hides the soft keyboard and
        // returns that result. super.onTouchEvent is then not called; "input_method" is the
        // INPUT_METHOD_SERVICE name.
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService("input_method");
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: push must come before setLoadViewFactory, which reads the stack top to
        // decide for this activity.
        super.onCreate(savedInstanceState);
        setStatusBar();
        ActivityStackManager.getInstance().push(this);
        setLoadViewFactory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the stack that getTop, getPageName and the login callbacks
        // rely on.
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-view event (action code 1) each time the screen comes to the front,
        // including on return from other screens.
        setTracking();
    }

    @Override
    public void onStop() {
        // Closes the dialog even if it is not showing, so no loading dialog outlives the visible
        // activity.
        if (dialog != null) {
            dialog.close();
        }
        super.onStop();
    }

    public void setLoadViewFactory() {
        Activity curActivity = ActivityStackManager.getInstance().getTop();
        if (curActivity == null) return;
        String pageName = curActivity.getClass().getSimpleName();
        // CompanyDetailsActivity, SubscribeSetDetailActivity and SubscribeAddInfoActivity skip the
        // reset, so they keep whichever load-view factory is already set.
        if (!pageName.equals(CompanyDetailsActivity.class.getSimpleName()) && !pageName.equals(SubscribeSetDetailActivity.class.getSimpleName()) && !pageName.equals(SubscribeAddInfoActivity.class.getSimpleName())) {
            MVCHelper.setDefaultLoadViewFactory();
        }
    }

    public void setStatusBar() {
        // Below API 23 the status bar is made translucent white; from API 23 on, light status bar
        // mode is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucentStatusColor(this, getResources().getColor(cn.jalmerel.bidding.R.color.white), 0);
        } else {
            StatusBarUtils.setLightStatusBar(this);
            StatusBarUtils.setStatusBarLightMode(this);
        }
    }

    public void setTracking() {
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, getPageName(), "", ""));
    }

    public void setmRequestUserInfoListener(UserInfoListener mRequestUserInfoListener) {
        this.mRequestUserInfoListener = mRequestUserInfoListener;
    }

    public LoadingDialog showLoadingDialog(String prompt) {
        // Returns null with no network, so callers must check before using the result. If a dialog
        // is already showing it is reused and its text is not changed to the new prompt.
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            showToast(getResources().getString(cn.jalmerel.bidding.R.string.network_disable));
            return null;
        } else if (dialog == null || !dialog.isShowing()) {
            dialog = new LoadingDialog(BaseActivity.this);
            dialog.setLoadingText(prompt);
            dialog.show();
        }
        return dialog;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    public void showUserState(MVCHelper listHelper, int type) {
        if (listHelper == null) {
            return;
        }
        if (1 == type) {
            showLoginUserState(listHelper);
        } else if (2 == type) {
            showMemberUserState(listHelper);
        }
    }

    /**
     * Unlike the one-argument form, this always closes any showing dialog and builds a new one
     * with the new prompt.
     */
    public void showLoadingDialog(String title, String prompt) {
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            showToast(getResources().getString(cn.jalmerel.bidding.R.string.network_disable));
        } else {
            dimissLoadingDialog();
            dialog = new LoadingDialog(BaseActivity.this);
            dialog.setLoadingText(prompt);
            dialog.show();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("请稍候...");
    }

    /**
     * Declares no methods; only its type is used, by mRequestUserInfoListener.
     */
    public interface UserInfoListener {
    }
}
