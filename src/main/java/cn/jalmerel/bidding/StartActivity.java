/*
 * Runs the launch screen and decides where the user goes next: a deep link, the privacy agreement
 * dialogs, a timed splash ad, or a short delay before entry. The preferences file
 * "is_first_install" holds two flags, agree_agreement and isFirstInstall, and they choose the
 * branch. Deep links are handled only once agree_agreement is stored. Push setup and the location
 * lookup run only after acceptance. Every normal path ends in enterApp, which sends logged-out
 * users to login and others through a subscription check that opens MainActivity on tab 0 or 2.
 * countDownTimer and enterHandler are the two pending triggers of enterApp, and both are cancelled
 * on exit.
 */
package cn.jalmerel.bidding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.bidding.api.ApiRequest;
import app.filter.PopupManager;
import app.net.callback2.NetCallback;
import app.popup.PopupHelper;
import app.util.ActivityStackManager;
import app.util.DensityUtil;
import app.util.LogUtil;
import app.util.SharedPrefsUtils;
import app.util.ToastUtils;
import app.util.TrackManager;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.city.CityBean;
import cn.jalmerel.bidding.bean.common.PopupBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.bean.subscribe.GoPageRoot;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.views.bottomdialog.RegisterAgreementDialog;
import cn.jalmerel.bidding.views.bottomdialog.RegisterPromptDialog;

import com.shizhefei.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;

public class StartActivity extends BaseActivity {


    /**
     * Handle on the "is_first_install" preferences, assigned in onCreate and again in enterApp
     * before it clears the first-install flag.
     */
    public SharedPreferences prefs;
    public TextView skipText;
    public ImageView adImage;
    /**
     * Created only when showSplashAd shows an ad; onAdClick, enterApp and onDestroy cancel it so
     * its onFinish cannot call enterApp a second time.
     */
    public CountDownTimer countDownTimer;
    public RegisterAgreementDialog agreementDialog;
    public RegisterPromptDialog promptDialog;
    /**
     * Read with default true, so a fresh install shows the agreement dialog even if
     * agree_agreement were already set; enterApp writes it back as false.
     */
    public boolean isFirstInstall;

    /**
     * Starts true so setTracking logs nothing on the first pass; onStop clears it, so the next
     * setTracking call logs one page view and sets it again.
     */
    public boolean hasTracked = true;
    /**
     * Set true when the subscription request succeeds.
     */
    public boolean hasSubscribe = false;
    /**
     * Carries the delayed enterApp posted when no splash ad is shown; onDestroy removes its
     * pending callbacks.
     */
    private final Handler enterHandler = new Handler();


    /**
     * 跳转到应用设置页面
     */
    public static void toSelfSetting(Context context) {
        // Any exception from building or starting the settings intent is caught and replaced by a
        // toast asking the user to open settings by hand.
        try {
            Intent localIntent = new Intent();
            //将要跳转的app添加到新的栈
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(GyApplication.instance, "请进入设置页面，手动打开电话权限！");
        }
    }

    /**
     * 点击跳转 退出启动页 进入主页  根据跳转类型进行跳转
     */
    private void onAdClick(PopupBean popupBean, View view) {
        // Stop the countdown first, or its onFinish could run enterApp while the popup target is
        // opening.
        if (countDownTimer != null) countDownTimer.cancel();
        // A false result from jumpFromPopup falls back to the normal entry path.
        if (!PopupHelper.jumpFromPopup(StartActivity.this, popupBean, null)) {
            enterApp();
        }
    }

    /**
     * 启动页面打点
     */
    public final void logStartupTrack() {
        // Writes two action-log entries at startup, the second naming the start page.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 4, "", "", ""));
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "启动页", "", ""));
    }

    /**
     * 获取订阅状态，决定跳转首页或订阅页
     */
    public final void getSubscribeList(final Activity activity) {
        // Without a network the request is skipped and the home tab opens at once.
        if (!NetworkUtils.hasNetwork(StartActivity.this)) {
            openHomeTab();
            return;
        }
        final ApiRequest request = new ApiRequest("/jrzb-behavior/api/subscribenew/isGoToSubscribePage");


        OkHttpUtils.postString().url(request.url).content(request.body)
                .tag("SubscribeList").build()
                .readTimeOut(1000 * 1)
                .execute(new NetCallback<GoPageRoot>() {
                    @Override
                    public void onSuccess(GoPageRoot response, int id) {
                        hasSubscribe = true;
                        // Only a value of exactly 1 opens the subscribe tab; null content or any
                        // other value opens home.
                        if ((response.getJsonContent()) != null && 1 == response.getJsonContent().getIsGoToSubscribePage()) {
                            openSubscribeTab();
                        } else {
                            openHomeTab();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LogUtil.logError("onAfter");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The isFinishing check keeps a late failure from starting MainActivity
                        // again after this screen has already left.
                        if (!isFinishing()) {
                            openHomeTab();
                        }
                    }

                    @Override
                    public void onFail(final String error) {
                        LogUtil.logError(error);
                        if (!isFinishing()) {
                            openHomeTab();
                        }
                    }
                });
    }

    /**
     * 链接跳转
     */
    public final void handleDeepLink(Intent intent) {
        LogUtil.logError("checkData");
        Uri uri = intent.getData();
        if (uri != null) {
            LogUtil.logError("data != null");
            // Missing query parameters come back as null and are passed through unchanged.
            String jumpUrl = uri.getQueryParameter("jumpUrl");
            String title = uri.getQueryParameter("title");
            String urlType = uri.getQueryParameter("urlType");
            String triggerEvent = uri.getQueryParameter("triggerEvent");
            String relateId = uri.getQueryParameter("relateId");
            // Both codes default to 0 and are parsed in one try block. If urlType is "abc", the
            // exception skips the triggerEvent parse, so triggerEvent "3" still leaves trigger at
            // 0.
            int type = 0;
            int trigger = 0;
            try {
                if (!TextUtils.isEmpty(urlType)) {
                    type = Integer.parseInt(urlType);
                }
                if (!TextUtils.isEmpty(triggerEvent)) {
                    trigger = Integer.parseInt(triggerEvent);
                }
            } catch (NumberFormatException e) {
                LogUtil.logError(e.getMessage());
            }
            WebEventInfo information = new WebEventInfo();
            information.setJumpUrl(jumpUrl);
            information.setTitle(title);
            information.setTriggerEvent(trigger);
            information.setUrlType(type);
            information.setRelateId(relateId);
            Gson gson = new Gson();
            String eventString = gson.toJson(information);
            // Members have the event JSON dispatched directly. Others land on MainActivity tab 0,
            // which receives only relateId.
            if (GyApplication.instance.isUserMember()) {
                WebEventHandler.handleEventJson(StartActivity.this, eventString);
            } else {
                Intent intent0 = new Intent(getApplicationContext(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 0).putExtra("relateId", relateId).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent0);
                overridePendingTransition(0, 0);
            }

            // The launch screen closes in both branches, with no agreement dialog or ad.
            finish();
        } else {
            // No URI data: go to the subscription check, which is a network request.
            checkSubscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A deep link is honoured only after acceptance; before that, the link data is ignored and
        // the normal agreement flow runs.
        if (getIntent() != null && getIntent().getData() != null
                && getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getBoolean("agree_agreement", false)) {
            handleDeepLink(getIntent());
        } else {
            // Sets the is_show_popup preference to true on each normal launch.
            SharedPrefsUtils.putBoolean(GyApplication.instance, "is_show_popup", true);
            //启动页面打点
            logStartupTrack();
            setContentView(R.layout.activity_start);
            skipText = findViewById(R.id.skip_text);
            adImage = findViewById(R.id.ad_image);
            //是否同意协议
            prefs = getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
            boolean agree = prefs.getBoolean("agree_agreement", false);
            isFirstInstall = prefs.getBoolean("isFirstInstall", true);
            // Tracking is enabled only while this is still the first install.
            TrackManager.getInstance().setEnabled(isFirstInstall);

            // First install always shows the dialog. A returning user who agreed gets push setup
            // and then either the ad or a 1000 ms delayed entry. One who never agreed sees the
            // dialog again.
            if (isFirstInstall) {
                //如果第一次安装，就先显示用户协议
                showAgreementDialog(isFirstInstall);
            } else if (agree) {
                //判断是否同意隐私政策，所有启动事件必须在同意隐私协议之后
                GyApplication.instance.initPush(true);
                //加载广告
                if (!showSplashAd()) {
                    enterHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterApp();
                        }
                    }, 1000);
                }
            } else {
                //如果没有同意协议，需要弹出协议框
                showAgreementDialog(false);
            }
            //页面打点
            TrackManager.getInstance().recordFirstEntry(1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replace the stored intent so getIntent returns the new one.
        setIntent(intent);
        // Unlike onCreate, URI data is not required here; with no data, handleDeepLink falls
        // through to checkSubscribe.
        if (getIntent() != null
                && getSharedPreferences("is_first_install", Context.MODE_PRIVATE).getBoolean("agree_agreement", false)) {
            handleDeepLink(getIntent());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reset so a page view is logged again when the user comes back.
        hasTracked = false;
        GyApplication.instance.setCreate(false);
    }

    @Override
    public void onDestroy() {
        // Cancel both pending triggers so enterApp cannot run on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        enterHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获得授权，进入app
     */
    public final void onAgreementAccepted(boolean isClicked) {
        DialogFragment dialog = agreementDialog;
        // Close the main agreement dialog if one was created; the prompt dialog is not dismissed
        // here.
        if (dialog != null) dialog.dismiss();
        SharedPreferences.Editor edit = getSharedPreferences("is_first_install", Context.MODE_PRIVATE).edit();
        // apply writes asynchronously; the flag gates deep-link handling on later launches.
        edit.putBoolean("agree_agreement", true).apply();
        //隐私政策同意后才能初始推送，初始化接口背景，确认隐私政策。
        GyApplication.instance.initPush(true);
        GyApplication.instance.configApi();
        GyApplication.instance.confirmAgreement();
        // True runs the location lookup, which calls enterApp when it completes; false enters
        // directly. Both callers shown pass true.
        if (isClicked) {
            loadLocation();
        } else {
            enterApp();
        }
    }

    /**
     * 进入app，跳转登录页面或者检查订阅页面。
     */
    public final void enterApp() {
        // enterApp is reachable from the skip button, the timer, an ad click and the delayed
        // handler, so the countdown is stopped here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 改变is_first_install的值 判断是否第一次安装
        if (isFirstInstall) {
            prefs = getSharedPreferences("is_first_install", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("isFirstInstall", false).apply();
        }
        // Logged-in users continue to the subscription check; others go to login, and this screen
        // finishes.
        if (GyApplication.instance.isUserLogined()) {
            checkSubscribe();
        } else {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
            finish();
        }
    }

    //判断是否显示订阅页面，否则直接跳转到首页
    public final void checkSubscribe() {
        getSubscribeList(this);
    }

    //加载定位接口
    public final void loadLocation() {
        // Offline, skip the lookup and enter immediately.
        if (!NetworkUtils.hasNetwork(getApplicationContext())) {
            enterApp();
            return;
        }
        final ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPositionByIP");
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build()
                .execute(new NetCallback<CityBean> () {
                    @Override
                    public void onSuccess(CityBean content, int id) {
                        // A positive cityId is used first. Otherwise a positive provinceId is
                        // used, with 省 stripped from the name, so "广东省" becomes "广东". If neither
                        // is positive, nothing is cached.
                        if (content.getJsonContent() != null) {
                            int cityId = content.getJsonContent().getCityId();
                            String cityName = content.getJsonContent().getCityName();
                            String provinceName = content.getJsonContent().getProvinceName();
                            int provinceId = content.getJsonContent().getProvinceId();
                            if(cityId>0){
                                //获取定位成功
                                GyApplication.instance.setCityIdToCache(String.valueOf(cityId));
                                GyApplication.instance.setLocationCity(cityName);
                                GyApplication.instance.setLocationSearchCityId(String.valueOf(cityId));
                                GyApplication.instance.setLocationSearchCityName(cityName);
                                GyApplication.instance.setLocationResult(1 + 10);
                            }else if(provinceId>0){
                                if(provinceName.endsWith("省")){
                                    provinceName = provinceName.replace("省","");
                                }
                                GyApplication.instance.setCityIdToCache(String.valueOf(provinceId));
                                GyApplication.instance.setLocationCity(provinceName);
                                GyApplication.instance.setLocationSearchCityId(String.valueOf(provinceId));
                                GyApplication.instance.setLocationSearchCityName(provinceName);
                                GyApplication.instance.setLocationResult(1 + 10);
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        enterApp();
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
    }



    // 页面打点
    @Override
    public void setTracking() {
        // Logs at most once per return to this screen.
        if (!hasTracked) {
            hasTracked = true;
            // The agreement page name is logged when either dialog is visible; otherwise the start
            // page name is logged.
            if (agreementDialog != null && agreementDialog.isVisible()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 2, "用户协议页面", "", ""));
            } else if (promptDialog != null && promptDialog.isVisible()) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 2, "用户协议页面", "", ""));
            } else {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "启动页", "", ""));
            }
        }
    }

    /**
     * 跳转到首页
     */
    public final void openHomeTab() {
        // Tab index 0 is keyed by MainActivity's simple name. CLEAR_TOP plus SINGLE_TOP reuse an
        // existing MainActivity, and the zero transition removes the animation.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 跳转到订阅页
     */
    public final void openSubscribeTab() {
        // Same navigation as openHomeTab, but with tab index 2.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra(MainActivity.class.getSimpleName(), 2).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        overridePendingTransition(0, 0);
        finish();
    }

    //显示广告页
    public final Boolean showSplashAd() {
        // Only logged-in users see an ad. A false return makes onCreate schedule the delayed entry
        // instead.
        if (GyApplication.instance.isUserLogined()) {
            int width = DensityUtil.getScreenWidth(this);
            PopupBean popupBean = PopupManager.getIconPopup(12);
            // An empty icon path or a missing local file means there is no ad to show.
            if (TextUtils.isEmpty(popupBean.getIconPath())) {
                return false;
            }
            File adCover = new File(popupBean.getIconPath());
            if (adCover.exists()) {
                Glide.with(StartActivity.this).load(adCover.getAbsolutePath()).into(adImage);
                // Screens narrower than 2000 px get the normal background; wider screens get the
                // big one.
                if (width < 2000) {
                    getWindow().setBackgroundDrawableResource(R.drawable.img_adimage);
                } else {
                    getWindow().setBackgroundDrawableResource(R.drawable.img_adimage_big);
                }
            } else {
                return false;
            }
            skipText.setVisibility(View.VISIBLE);
            adImage.setOnClickListener(view -> {
                onAdClick(popupBean, view);
            });
            // Only a showDuration of 1 to 4 seconds is used. For example, 3 gives 3000 ms, while 0
            // or 7 keep the 5000 ms default.
            int duration = 5000;
            if (popupBean.getShowDuration() < 5 && popupBean.getShowDuration() > 0) {
                duration = popupBean.getShowDuration() * 1000;
            }
            // Ticks each second. Integer division means 4800 ms remaining shows "4S".
            countDownTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    skipText.setText("跳过广告" + millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    enterApp();
                }
            };
            countDownTimer.start();
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip enters at once; enterApp cancels the running countdown.
                    enterApp();
                }
            });
            // True tells onCreate that the timer now owns the entry.
            return true;
        } else {
            return false;
        }
    }

    // 显示用户协议弹窗
    public final void showAgreementDialog(boolean isFirstInstall) {
        agreementDialog = new RegisterAgreementDialog();
        // Not cancelable, so the user must agree or decline.
        agreementDialog.setCancelable(false);
        agreementDialog.show(getSupportFragmentManager());
        agreementDialog.setOnOkClickListener(new RegisterAgreementDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "用户协议页面", "同意并开始使用", ""));
                TrackManager.getInstance().recordFirstEntry(2);
                // Agreement is passed with true, so the location lookup runs before entry.
                onAgreementAccepted(true);
            }
        });
        agreementDialog.setOnCancelClickListener(new RegisterAgreementDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "用户协议页面", "不同意", ""));
                // Declining does not exit yet; it shows a second prompt.
                showRegisterPrompt();
            }
        });
    }

    /**
     * 隐私协议提示
     */
    public final void showRegisterPrompt() {
        promptDialog = new RegisterPromptDialog();
        promptDialog.setCancelable(false);
        // Prompt type set to 1 before the dialog is shown.
        promptDialog.setType(1);
        promptDialog.setOnOkClickListener(new RegisterPromptDialog.OnOkClickListener() {
            @Override
            public void onClick(View view) {
                TrackManager.getInstance().recordFirstEntry(2);
                // Accepting here takes the same path as the main dialog's agree button.
                onAgreementAccepted(true);
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "用户协议页面", "温馨提示-同意并继续使用", ""));
            }
        });
        promptDialog.setOnCancelClickListener(new RegisterPromptDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "用户协议页面", "退出应用", ""));
                // Push is initialised with false, every activity is finished, and System.exit ends
                // the process.
                GyApplication.instance.initPush(false);
                finish();
                ActivityStackManager.getInstance().finishAll();
                System.exit(0);
            }
        });
        promptDialog.show(getSupportFragmentManager(),StartActivity.class.getSimpleName());
    }

}
