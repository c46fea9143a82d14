/*
 * Process-wide application object. The constructor publishes the static instance and records an
 * early signature check, attachBaseContext installs MultiDex, and onCreate runs initSdks. initSdks
 * fills the static ApiRequest.ApiConfig fields, loads the stored user, opens the local database
 * and registers the crash and foreground listeners. The logged-in user lives in the static
 * userInfo, in the serialized "user_info" preference and in ApiConfig.token; loadUserInfo, the two
 * HTTP refreshes and clearUserInfo keep these three in step. City choices sit in the private
 * "city_cache" preferences, and page-tracking state is shared between writeUserActionLog and the
 * foreground listener.
 */
package cn.jalmerel.bidding;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import app.bidding.BiddingInitRunnable;
import app.bidding.CouponCallback;
import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.db.DaoUpgradeHelper;
import app.ui.callback.UserCheckView;
import app.bidding.core.feature.crash.CrashCallback;
import app.bidding.core.feature.crash.CrashHandler;
import app.bidding.core.feature.crash.CrashLogWriter;
import app.filter.FilterOptions;
import app.filter.OaidHelper;
import app.filter.PopupManager;
import app.push.PushConstants;
import app.push.PushManager;
import app.bidding.core.feature.security.SignatureChecker;
import app.bidding.model.NameWeight;
import app.net.callback2.NetCallback;
import app.util.ActivityStackManager;
import app.util.AgreementManager;
import app.util.DetailsNavigator;
import app.util.DeviceIds;
import app.util.DeviceInfo;
import app.util.DeviceInfo2;
import app.util.ForegroundMonitor;
import app.util.LogUtil;
import app.util.LoginRecordReporter;
import app.util.SharedPrefsUtils;
import app.util.SpUtils;
import app.util.StringUtils;
import app.util.TrackManager;

import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.city.CityManager;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.Industry;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jiguang.api.utils.JCollectionAuth;

import com.tencent.bugly.crashreport.CrashReport;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GyApplication extends Application {
    /**
     * Previous and current page names, moved by writeUserActionLog for event type 1; both start
     * empty, so the first page event sets them together.
     */
    public static String lastPageName = "";
    public static String currentPageName = "";
    /**
     * Shared logged-in user; null means not loaded or logged out, and getUserInfo and
     * isUserLogined try a reload from the "user_info" preference before treating it as absent.
     */
    public static UserInfoContent userInfo;

    /**
     * Set in the constructor, so static callers see it once the process has created the
     * application.
     */
    public static GyApplication instance;
    public PushConstants handler;
    public DaoSession daoSession;
    /**
     * Set by initSdks to 11 when a location city name is available and 12 when the stored name is
     * empty.
     */
    public int locationResult;
    /**
     * The "city_cache" preference file, opened in initSdks; the city getters and setNewPushBidId
     * use it, so they need onCreate to have run first.
     */
    public SharedPreferences preferences;
    public int subscribeType;
    public String phoneUuid;
    public SimpleDateFormat dateFormat;
    /**
     * Starts true, which makes the foreground listener ignore its events until setCreate(false) is
     * called.
     */
    public boolean appCreated = true;
    /**
     * Wall-clock millis of the last move to background, 0 until the first onBackground.
     */
    public long lastActiveTime;
    public static boolean earlyCheckSignResult;
    /**
     * When true, clearUserInfo returns without clearing anything.
     */
    public boolean biddingWeChat = false;

    public GyApplication() {
        // Runs during construction, before attachBaseContext and onCreate, so later code can read
        // the result through getEarlyCheckSignResult.
        earlyCheckSignResult = SignatureChecker.isSignatureValid();
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before any other startup code, so classes in secondary dex files can be loaded
        // by everything that follows.
        MultiDex.install(this);
        fixTimeOut();
    }

    // Stops the finalizer watchdog daemon through reflection
    public void fixTimeOut() {
        try {
            // The daemon is looked up by its runtime-internal class name. If the class, the stop
            // method or the INSTANCE field is missing, the reflective call throws and the catch
            // only prints the trace.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            // INSTANCE is static, so field.get(null) yields the daemon object that stop is invoked
            // on.
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // System.loadLibrary throws UnsatisfiedLinkError when the library is absent; it is not
        // caught here, so application creation would fail.
        System.loadLibrary("msaoaidsec");
        JCollectionAuth.setAuth(instance, false);
        // Ends the process when getResources returns null, before any of the resource-based setup
        // below.
        exitIfResourcesMissing();
        // Shared formatter with a year/month/day and 24-hour time pattern; SimpleDateFormat is not
        // thread-safe.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        initSdks();
        OaidHelper.requestOaidCert();
    }

    public final void exitIfResourcesMissing() {
        if (getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public final void initSdks() {
        initCrashHandler();
        // Opened before getLocationCity and the other city getters below read it.
        preferences = getSharedPreferences("city_cache", MODE_PRIVATE);
        // Fills ApiRequest.ApiConfig before any request in this method is built.
        configApi();
        // Request logging is on only when isReleaseApp returns false, that is for test hosts or
        // builds not marked official.
        OkHttpUtils.initClient(this, new LoggerInterceptor("OkHttpUtils", isReleaseApp() ? false : true));
        initShareSdk();
        // Restores ApiConfig.token from the stored user, which decides the check right below.
        loadUserInfo();
        initIndustries();
        CityManager.getInstance().init(this);
        FilterOptions.getInstance().refreshData();
        // A token means an earlier login, so the user record is refreshed from the server with no
        // view to notify.
        if (ApiRequest.ApiConfig.token != null) {
            loadUserInfoFromHttp(null);
        }
        // getLocationCity defaults to "全国", so 12 is chosen only when an empty string was stored
        // through setLocationCity.
        if (!StringUtils.isEmpty(getLocationCity())) {
            setLocationResult(11);
        } else {
            setLocationResult(12);
        }
        initPlaceholder();
        // Opens the database here, so getDaoSession normally returns the cached session.
        createDaoSession();

        registerForegroundListener();
        app.ui.presenter.AgreementManager.getInstance().loadCachedUrls();
    }

    /**
     * Fills each static ApiRequest.ApiConfig field from string resources and device info. The
     * operator flag is read before the device-id lookups because they take it as an argument.
     */
    public void configApi() {
        Resources resources = getResources();
        ApiRequest.ApiConfig.baseUrl = resources.getString(R.string.api_base_url);
        ApiRequest.ApiConfig.channelId = DeviceInfo.getInstallChannel(getApplicationContext());
        ApiRequest.ApiConfig.deviceType = resources.getString(R.string.deviceType);
        ApiRequest.ApiConfig.appType = resources.getString(R.string.appType);
        ApiRequest.ApiConfig.versionCode = DeviceInfo.getVersionCode(this);
        ApiRequest.ApiConfig.isOperator = resources.getString(R.string.operator);
        ApiRequest.ApiConfig.deviceId = DeviceInfo.getDeviceId(this, ApiRequest.ApiConfig.isOperator);
        ApiRequest.ApiConfig.imei = DeviceIds.getImei(this, 1, ApiRequest.ApiConfig.isOperator);
        // A result equal to the literal "imei" from the call with 1 triggers a second lookup with
        // 0.
        if (ApiRequest.ApiConfig.imei.equals("imei")) {
            ApiRequest.ApiConfig.imei = DeviceIds.getImei(this, 0, ApiRequest.ApiConfig.isOperator);
        }
        ApiRequest.ApiConfig.androidId = DeviceInfo.GetAndroidId(this, ApiRequest.ApiConfig.isOperator);
        ApiRequest.ApiConfig.oaid = DeviceInfo.getOaid(this, ApiRequest.ApiConfig.isOperator);
        ApiRequest.ApiConfig.mac = DeviceInfo.getMacAddress(ApiRequest.ApiConfig.isOperator);
        ApiRequest.ApiConfig.systemVersion = DeviceInfo2.getSystemVersion();
        ApiRequest.ApiConfig.deviceBrand = DeviceInfo2.getBrand();
        ApiRequest.ApiConfig.systemModel = DeviceInfo2.getModel();
        ApiRequest.ApiConfig.generateId = DeviceInfo.getPhoneUuid(this);
        ApiRequest.ApiConfig.testUserType = DeviceInfo.isDeviceIdOdd() ? "9" : "10";
        ApiUrls.baseHost = resources.getString(R.string.api_base_host);
        // Built from baseUrl, so it must follow the baseUrl assignment above; the URL ends in
        // "type=" for a type value to be appended.
        WebViwActivity.PREVIEW_URL = ApiRequest.ApiConfig.baseUrl + "/jrzb-export/api/exportRecord/preview?type=";
    }

    public final void initShareSdk() {
        ShareManager.init(ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WX_APP_ID")
                .wxSecret("YOUR_WX_APP_SECRET"));
    }

    /**
     * Pairs the two string arrays by index, so names[i] goes with ids[i]. ids needs at least as
     * many entries as names or the loop throws ArrayIndexOutOfBoundsException; extra ids are
     * ignored.
     */
    public final void initIndustries() {
        ArrayList<Industry> industries = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.industry_names);
        String[] ids = getResources().getStringArray(R.array.industry_ids);
        for (int index = 0; index < names.length; index++) {
            industries.add(new Industry(this, names[index], ids[index]));
        }
        Industry.initIndustryList(industries);
    }

    public final void initPlaceholder() {
    }

    public void updateAd() {
        //广告初始化
        PopupManager.getInstance().requestPopupList();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PushManager.getInstance().getPushType();
    }

    /**
     * Sets up crash reporting with the device id (operator flag "0"), a "brand-model" string, the
     * install channel, the version name and the package name. For example, brand X and model Y
     * give "X-Y".
     */
    public void inItCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setDeviceID(DeviceInfo.getDeviceId(this, "0"));
        strategy.setDeviceModel(DeviceInfo2.getBrand() + "-" + DeviceInfo2.getModel());
        strategy.setAppChannel(DeviceInfo.getInstallChannel(this));
        strategy.setAppVersion(DeviceInfo.getVersionName(GyApplication.instance));
        strategy.setAppPackageName(GyApplication.instance.getPackageName());
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * The push service starts on every call, while crash reporting is added only when
     * registerBugly is true.
     */
    public void initPush(boolean registerBugly) {
        PushManager.getInstance().initPushService(instance, registerBugly);
        if (registerBugly) {
            inItCrashReport();
        }
    }

    /**
     * The login check may first reload the user from preferences. Member states 200 and 201 count
     * as member; any other value does not.
     */
    public boolean isUserMember() {
        if (!isUserLogined()) {
            return false;
        }
        return userInfo.getMemberState() == 200
                || userInfo.getMemberState() == 201;
    }


    /**
     * A cached user counts at once; otherwise the result is whether one could be loaded from
     * preferences, which also restores the token.
     */
    public boolean isUserLogined() {
        if (userInfo != null) {
            return true;
        }
        return loadUserInfo();
    }

    public String getEnterpriseSearchCityId() {
        // Reads the same "search_city_id" key that the location search methods write, with an
        // empty default here.
        return preferences.getString("search_city_id", "");
    }

    public void setEnterpriseSearchCityId(String cityid) {
        String city = getLocationSearchCityId();
        // The current location search id, or its cached-city fallback, is saved as the last id
        // before the new one is stored. For example, with "5" stored, setting "8" leaves last "5"
        // and search "8".
        preferences.edit().putString("last_search_city_id", city).apply();
        preferences.edit().putString("search_city_id", cityid).apply();

    }

    public String getEnterpriseSearchCityName() {
        // Shares "search_city_name" with the location search name methods.
        return preferences.getString("search_city_name", "全国");
    }

    public void setEnterpriseSearchCityName(String name) {
        preferences.edit().putString("search_city_name", name).apply();
    }

    public String getLastLocationSearchCityId() {
        return preferences.getString("last_search_city_id", "-1");
    }

    public String getLocationSearchCityId() {
        // The default "-1" marks an unset id, and then the cached location city id is used
        // instead. For example, with nothing stored: "-1" leads to getCityIdFromCache, which gives
        // "0".
        return preferences.getString("search_city_id", "-1").equals("-1") ? getCityIdFromCache() : preferences.getString("search_city_id", "-1");
    }

    public void setLocationSearchCityId(String cityid) {
        preferences.edit().putString("search_city_id", cityid).apply();
    }

    public String getLocationSearchCityName() {
        return preferences.getString("search_city_name", "全国");
    }

    public void setLocationSearchCityName(String name) {
        preferences.edit().putString("search_city_name", name).apply();
    }

    public void setLastLocationSearchCityId(String lastCityId) {
        preferences.edit().putString("last_search_city_id", lastCityId).apply();
    }

    public void setLocationCity(String city) {
        preferences.edit().putString("location_city_name", city).apply();
    }

    public String getLocationCity() {
        return preferences.getString("location_city_name", "全国");
    }

    public String getCityIdFromCache() {
        return preferences.getString("location_city_id", "0");
    }

    public void setCityIdToCache(String cityid) {
        preferences.edit().putString("location_city_id", cityid).apply();
    }

    public String getCityIdFromUser() {
        // getUserInfo may load the user from preferences; "0" when there is no user.
        if (getUserInfo() != null) {
            return String.valueOf(getUserInfo().getCityId());
        }
        return "0";
    }

    public String getCityId() {
        // The user's city wins only when positive. For example, a user cityId of 0 falls back to
        // "location_city_id", whose default is "0".
        if (getUserInfo() != null && getUserInfo().getCityId() > 0) {
            return getCityIdFromUser();
        }

        return getCityIdFromCache();
    }

    /**
     * Creates the session lazily if initSdks has not done so yet.
     */
    public DaoSession getDaoSession() {
        if (daoSession != null) {
            return daoSession;
        }
        return createDaoSession();
    }

    public final DaoSession createDaoSession() {
        // Each call opens a new helper on adbao.db and replaces the cached daoSession;
        // getWritableDatabase creates or opens the file and runs the helper's create or upgrade
        // hooks as needed.
        SQLiteOpenHelper helper = new DaoUpgradeHelper(this, "adbao.db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        return daoSession;
    }

    /**
     * The crash handler's callback; BiddingInitRunnable holds it as its listener.
     */
    public abstract static class InitCallback implements CrashCallback {
    }

    public final void initCrashHandler() {
        // CrashHandler calls the methods below on its events.
        CrashHandler.init(this, new InitCallback() {
            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onExit(Throwable throwable) {
                // Tracked activities are finished before the process is killed.
                ActivityStackManager.getInstance().finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                System.gc();
            }

            @Override
            public void onUncaughtException(Thread t, Throwable e) {
                // The log is written on the crashing thread before anything is posted to the main
                // looper.
                CrashLogWriter.saveCrashLog(GyApplication.this, e);
                new Handler(Looper.getMainLooper()).post(new BiddingInitRunnable(this));
            }
        });
    }

    public String getUserActionLog() {
        return null;
    }

    public void writeUserActionLog(String logString) {
    }

    public final void registerForegroundListener() {
        ForegroundMonitor.registerForeground(this, new ForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                // Events are ignored while appCreated is true, and that includes the restart check
                // below.
                if (getAppCreated(GyApplication.this)) {
                    return;
                }
                // Event type 4 is logged on return to foreground; onBackground logs 5.
                writeUserActionLog(new TrackBean(System.currentTimeMillis(), 4, "", "", ""));
                // Restart from the start screen after more than ten minutes in the background
                if (System.currentTimeMillis() - getLastActiveTime(GyApplication.this) > 600000) {
                    // For example, backgrounded at T and foregrounded at T + 601000 ms gives
                    // 601000 > 600000, so the app restarts; exactly 600000 does not.
                    // lastActiveTime is 0 before any onBackground, so a foreground event with no
                    // earlier background event also passes. CLEAR_TASK with NEW_TASK clears the
                    // existing task, leaving StartActivity as its only activity.
                    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onBackground() {
                // The time is stored before the log entry; onForeground's ten-minute check reads
                // it back.
                setLastActiveTime(GyApplication.this, System.currentTimeMillis());
                writeUserActionLog(new TrackBean(System.currentTimeMillis(), 5, "", "", ""));
            }
        });
    }

    public static boolean getAppCreated(GyApplication instance) {
        return instance.appCreated;
    }

    public static long getLastActiveTime(GyApplication instance) {
        return instance.lastActiveTime;
    }

    public static long setLastActiveTime(GyApplication instance, long currentTime) {
        instance.lastActiveTime = currentTime;
        return instance.lastActiveTime;
    }

    /**
     * Falls back to a fresh PushConstants without storing it, so each call returns a new object
     * until setHandler gets a non-null one.
     */
    public PushConstants getHandler() {
        if (handler != null) {
            return handler;
        }
        return new PushConstants();
    }

    public void setHandler(PushConstants handler) {
        this.handler = handler;
    }

    public int getLocationResult() {
        return locationResult;
    }

    public void setLocationResult(int locationResult) {
        this.locationResult = locationResult;
    }

    public void setCreate(boolean appCreated) {
        this.appCreated = appCreated;
    }

    public static String getLastPageName() {
        return GyApplication.lastPageName;
    }

    public static String getCurrentPageName() {
        return GyApplication.currentPageName;
    }

    public static void setCurrentPageName(String currentPageName) {
        GyApplication.currentPageName = currentPageName;
    }

    public void setUserInfo(UserInfoContent userInfo) {
        // Setting null here leaves the "user_info" preference as it is, so getUserInfo may reload
        // the stored user on its next call.
        GyApplication.userInfo = userInfo;
    }

    public boolean loadUserInfo() {
        // Replaces userInfo with the stored user, which may be null. The token is copied only when
        // that user has a non-empty token key; otherwise ApiConfig.token is left unchanged.
        // Returns whether a user was found.
        LogUtil.logError("load userinfo start>>>>>: " + userInfo);
        userInfo = (UserInfoContent) SharedPrefsUtils.getSerializable(this, "user_info");
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getTokenKey())) {
            ApiRequest.ApiConfig.token = userInfo.getTokenKey();
        }
        return userInfo != null;
    }

    public UserInfoContent getUserInfo() {
        if (userInfo == null) {
            loadUserInfo();
        }
        return userInfo;
    }

    public void setSubscribeType(int type) {
        this.subscribeType = type;
        // Subscribers to UPDATE_SUBSCRIBE_FRAGMENT are notified after the field changes, so they
        // read the new type.
        EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_SUBSCRIBE_FRAGMENT);
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    /** The newest bid of the subscription list (SubsribeFragment records its first row). */
    public void setNewPushBidId(String bidId) {
        preferences.edit().putString("new_push_bid_id", bidId).apply();
    }

    public void confirmAgreement() {
        AgreementManager.confirmAgreement();
    }

    public String getPhoneUuid() {
        return phoneUuid;
    }

    public void setPhoneUuid(String uuid) {
        this.phoneUuid = uuid;
    }


    public void setSubsBottombarClosed(boolean closed) {
        SharedPrefsUtils.putBoolean(this, "BottombarClosed", closed);
    }

    public boolean getSubsBottombarClosed() {
        return SharedPrefsUtils.getBoolean(this, "BottombarClosed", false);
    }

    public static void uploadTrackEvent(String type, int level) {
        LoginRecordReporter.reportLoginRecord(type, level);
    }

    public void setLocalLoginType(int loginType) {
        SharedPrefsUtils.putInt(this, "LocalLoginPlatform", loginType);
    }

    public int getLocalLoginType() {
        // Defaults to 3 when nothing was stored; getLoginPlatform defaults to -1 instead.
        return SharedPrefsUtils.getInt(this, "LocalLoginPlatform", 3);
    }

    public void setLoginPlatform(int loginPlatform) {
        SharedPrefsUtils.putInt(this, "LoginPlatform", loginPlatform);

    }

    public int getLoginPlatform() {
        return SharedPrefsUtils.getInt(this, "LoginPlatform", -1);
    }

    public void setIsLoginByThirdPart(boolean isLoginByThirdPart) {
        SharedPrefsUtils.putBoolean(this, "isLoginByThirdPart", isLoginByThirdPart);
    }

    public boolean isLoginByThirdPart() {
        return SharedPrefsUtils.getBoolean(this, "isLoginByThirdPart", false);
    }

    public static boolean getEarlyCheckSignResult() {
        return earlyCheckSignResult;
    }

    public void clearUserInfo() {
        // With the biddingWeChat flag set nothing is cleared, the token included.
        if (isBiddingWeChat()) {
            return;
        }
        // Push ids are reset first because clearPushIds needs getUserInfo, which finds nothing
        // once the stored and cached user are removed below.
        clearPushIds();
        SharedPrefsUtils.putSerializable(this, "user_info", null);
        this.setUserInfo(null);
        SpUtils.get("SubscribeUtils").clear();
        // Event 15 is posted only when a token existed, so logging out twice notifies only once.
        if (!TextUtils.isEmpty(ApiRequest.ApiConfig.token)) {
            ApiRequest.ApiConfig.token = null;
            EventBus.getDefault().post(15);
        } else {
            ApiRequest.ApiConfig.token = null;
        }
    }

    public final void clearPushIds() {
        if (getUserInfo() == null) {
            return;
        }
        // Keys join the user id and a suffix; for example, user 42 gives "42serverpushid". Both
        // values are reset to 0.
        SharedPrefsUtils.putFloat(this, getUserInfo().getUserId() + "serverpushid", 0f);
        SharedPrefsUtils.putFloat(this, getUserInfo().getUserId() + "readpushid", 0f);
    }

    /**
     * The version check task of getAppVersion; CouponCallback holds it as its owner.
     */
    public abstract static class CouponListener implements Runnable {
    }

    public static void getAppVersion() {
        try {
            // Nothing happens when no activity is on the stack, and any exception is only printed.
            final Activity activity = ActivityStackManager.getInstance().getTop();
            if (activity != null) {
                activity.runOnUiThread(new CouponListener() {
                    @Override
                    public void run() {
                        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/checkversion", new String[0][]);
                        // The request is tagged "LoginActivity", so cancelling by that tag also
                        // cancels it.
                        OkHttpUtils.postString()
                                .url(request.url)
                                .content(request.body)
                                .tag("LoginActivity")
                                .build()
                                .execute(new CouponCallback(this));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBiddingWeChat() {
        return biddingWeChat;
    }

    public void setBiddingWeChat(boolean biddingWeChat) {
        this.biddingWeChat = biddingWeChat;
    }

    public static UserInfoContent updateStaticUserInfo(UserInfoContent content) {
        userInfo = content;
        return userInfo;
    }

    /**
     * Scans the running processes for the pid. Returns null when the system list is null or no
     * entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public String getContentImageRoot() {
        return getResources().getString(R.string.api_base_url);
    }

    public boolean isReleaseApp() {
        // "zbjktest" in either the base URL or the host makes this false whatever isOfficialApp
        // says. Otherwise only an isOfficialApp of "1" counts as release; for example, a
        // production URL and host with "0" give false.
        if (!TextUtils.isEmpty(getString(R.string.api_base_url)) && getString(R.string.api_base_url).contains("zbjktest")) {
            return false;
        }
        if (!TextUtils.isEmpty(getString(R.string.api_base_host)) && getString(R.string.api_base_host).contains("zbjktest")) {
            return false;
        }
        return getString(R.string.isOfficialApp).equals("1") ? true : false;
    }

    /**
     * On success the local token is kept on the fetched record, which is stored in memory and in
     * preferences before listeners are notified. checkView may be null, as in the startup call
     * from initSdks.
     */
    public void loadUserInfoFromHttp(UserCheckView checkView) {
        final UserCheckView tempView = checkView;
        ApiRequest request = new ApiRequest("/jrzb-user/api/userinfo/getUserInfo", new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onSuccess(UserRoot root, int code) {
                        //用户信息
                        UserInfoContent userInfo = root.getJsonContent();
                        // Empty content leaves the current user untouched and sends no events.
                        if (userInfo == null) {
                            return;
                        }
                        // The server record gets the current token, so the saved copy can restore
                        // it through loadUserInfo.
                        if (!StringUtils.isEmpty(ApiRequest.ApiConfig.token)) {
                            userInfo.setTokenKey(ApiRequest.ApiConfig.token);
                        }
                        updateStaticUserInfo(userInfo);
                        SharedPrefsUtils.putSerializable(GyApplication.instance, "user_info", userInfo);
                        // A positive coupon value is broadcast as a NameWeight event; 0 or less
                        // sends nothing.
                        if (root.getJsonContent() != null && root.getJsonContent().getCouponValue() > 0) {
                            int couponValue = root.getJsonContent().getCouponValue();
                            EventBus.getDefault().post(new NameWeight("get_coupon_value", couponValue));
                        }
                        if (tempView != null) {
                            // The last flag is true only when a view requested the check, and that
                            // view's checkUserInfo runs after the versions are saved.
                            AgreementManager.saveAgreementVersions(userInfo.getRegisterAgreementVersionCode(), userInfo.getPrivacyAgreementVersionCode(), true);
                            tempView.checkUserInfo();
                        } else {
                            AgreementManager.saveAgreementVersions(userInfo.getRegisterAgreementVersionCode(), userInfo.getPrivacyAgreementVersionCode(), false);
                        }
                        // clearUserInfo also posts event 15 when it drops a token.
                        EventBus.getDefault().post(15);
                        CrashReport.setUserId("" + userInfo.getUserId());
                        DetailsNavigator.doNothing();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures change no state; only a given view is shown the message.
                        LogUtil.logError(msg);
                        if (tempView != null) {
                            tempView.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Same request and storage as loadUserInfoFromHttp, but without the coupon event, agreement
     * versions, event 15 or crash-report user id.
     */
    public void updateUserInfoFromHttp(UserCheckView checkView) {
        final UserCheckView tempView = checkView;
        ApiRequest request = new ApiRequest("/jrzb-user/api/userinfo/getUserInfo", new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onSuccess(UserRoot root, int code) {
                        //用户信息
                        UserInfoContent userInfo = root.getJsonContent();
                        if (userInfo == null) {
                            return;
                        }

                        if (!StringUtils.isEmpty(ApiRequest.ApiConfig.token)) {
                            userInfo.setTokenKey(ApiRequest.ApiConfig.token);
                        }
                        updateStaticUserInfo(userInfo);
                        SharedPrefsUtils.putSerializable(GyApplication.instance, "user_info", userInfo);
                        if (tempView != null) {
                            tempView.checkUserInfo();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.logError(msg);
                        if (tempView != null) {
                            tempView.showToast(msg);
                        }
                    }
                });
    }

    public void writeUserActionLog(TrackBean trackBean) {
        // Only event type 1 moves the page names. Each non-null bean is then saved through
        // TrackManager, and exceptions are printed, not thrown.
        if (null == trackBean) {
            return;
        }
        try {
            if (1 == trackBean.getEventType()) {
                // On the first page event both names are empty and both get the page, so the shift
                // below does not happen.
                if (TextUtils.isEmpty(GyApplication.lastPageName)) {
                    GyApplication.lastPageName = trackBean.getPageName();
                }
                if (TextUtils.isEmpty(GyApplication.currentPageName)) {
                    GyApplication.currentPageName = trackBean.getPageName();
                }
                // For example, with current "A" and an event page "B", last becomes "A" and
                // current "B"; a repeat of "A" changes nothing.
                if (!GyApplication.currentPageName.equals(trackBean.getPageName())) {
                    GyApplication.lastPageName = GyApplication.currentPageName;
                    GyApplication.currentPageName = trackBean.getPageName();
                }
            }
            TrackManager.getInstance().saveTrack(trackBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
