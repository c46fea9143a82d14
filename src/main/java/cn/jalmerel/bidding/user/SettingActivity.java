/*
 * Builds the settings screen. onCreate inflates the layout, wires the title bar and sends every
 * row click through the single onClick switch. That switch logs an action code for some rows, then
 * opens a web page, another screen, the system app settings or the app market. Row visibility is
 * decided only in initViews, which runs from onCreate, so it depends on the session state at
 * creation. onResume rereads the notification permission each time the screen returns. Logout
 * clears the local session before the server is called, as described on that method.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import app.bidding.api.ApiRequest;
import app.net.callback2.BaseStringCallback;
import app.util.DeviceInfo;
import app.util.DialogFactory;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Label showing whether notifications are enabled. It is assigned in initViews and written by
     * refreshNotificationStatus, so onCreate must have run before the first onResume uses it.
     */
    public TextView notifyStatusView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initTitleBar();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from openAppSettings, so the
        // label reflects a change the user just made in system settings.
        refreshNotificationStatus();
    }

    /**
     * Opens the shared web view screen. The extra keyed by the class simple name is the page
     * title, and the extra keyed by the canonical name carries a type code. Every web page row in
     * onClick uses this same pair of keys.
     */
    public final void openUserAgreement() {
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), "用户协议").putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.REGISTER_TYPE_CODE));
    }

    public final void openHelpPage() {
        GyApplication.instance.writeUserActionLog("28-4-0-0");
        startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.help_title)).putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.HELP_TYPE_CODE));
    }

    /**
     * Sets the fixed title and makes the back arrow finish the activity. This listener is separate
     * from the onClick switch.
     */
    public final void initTitleBar() {
        TextView tvCenter = (TextView) findViewById(R.id.title_text_id);
        tvCenter.setText("设置");

        findViewById(R.id.title_back_id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Registers this activity as the click listener of each row first, then decides which rows are
     * visible.
     */
    public final void initViews() {
        notifyStatusView = findViewById(R.id.setting_notification_status_id);
        findViewById(R.id.cache_lay_id).setOnClickListener(this);
        findViewById(R.id.rating_lay_id).setOnClickListener(this);
        findViewById(R.id.help_lay_id).setOnClickListener(this);
        findViewById(R.id.about_lay_id).setOnClickListener(this);
        findViewById(R.id.user_agreement_id).setOnClickListener(this);
        View logoffView = findViewById(R.id.logoff_id);
        logoffView.setOnClickListener(this);
        findViewById(R.id.privacy_lay_id).setOnClickListener(this);
        findViewById(R.id.EndUserAgreementLayout).setOnClickListener(this);
        findViewById(R.id.notification_lay_id).setOnClickListener(this);
        findViewById(R.id.logout_lay_id).setOnClickListener(this);
        findViewById(R.id.website_lay_id).setOnClickListener(this);
        findViewById(R.id.personalInfoId).setOnClickListener(this);
        findViewById(R.id.ReportThirdPartyId).setOnClickListener(this);
        findViewById(R.id.privacy_setting_lay_id).setOnClickListener(this);
        findViewById(R.id.ServiceAgreementId).setOnClickListener(this);
        // With no session, the logout, log off and ModifyPasswordActivity rows are hidden. With a
        // session, logout and log off show, and the password row shows only for users who did not
        // log in through a third party.
        if (GyApplication.instance.getUserInfo() == null) {
            findViewById(R.id.logout_lay_id).setVisibility(View.GONE);
            findViewById(R.id.user_agreement_id).setVisibility(View.GONE);
            logoffView.setVisibility(View.GONE);
        }else{
            findViewById(R.id.logout_lay_id).setVisibility(View.VISIBLE);
            logoffView.setVisibility(View.VISIBLE);
            if(GyApplication.instance.isLoginByThirdPart()){
                findViewById(R.id.user_agreement_id).setVisibility(View.GONE);
            }else {
                findViewById(R.id.user_agreement_id).setVisibility(View.VISIBLE);
            }
        }


        // The version name is prefixed with V, so a version name of 3.2.1 is shown as V3.2.1.
        TextView tvVersion = (TextView) findViewById(R.id.version_text_id);
        tvVersion.setText("V" + DeviceInfo.getVersionName(getApplicationContext()));

        View viewCheckUpdate = findViewById(R.id.cache_lay_id);
        View viewAbout = findViewById(R.id.about_lay_id);
        View viewHelp = findViewById(R.id.help_lay_id);
        View viewRating = findViewById(R.id.rating_lay_id);

        // These four rows are forced visible whatever the layout declares. The rating row is then
        // hidden again for one install channel.
        viewHelp.setVisibility(View.VISIBLE);
        viewCheckUpdate.setVisibility(View.VISIBLE);
        viewAbout.setVisibility(View.VISIBLE);
        viewRating.setVisibility(View.VISIBLE);
        String currChannel = DeviceInfo.getInstallChannel(this);
        // isEmpty guards a null channel before equals is called; only an exact match hides the
        // rating row.
        if(!TextUtils.isEmpty(currChannel)&&currChannel.equals("荣耀")){
            viewRating.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.rating_lay_id://我要好评
                GyApplication.instance.writeUserActionLog("28-3-0-0");
                openMarketRating();
                break;
            case R.id.cache_lay_id:
                GyApplication.instance.writeUserActionLog("28-1-0-0");
                checkAppVersion();
                break;
            case R.id.notification_lay_id:
                GyApplication.instance.writeUserActionLog("28-2-0-0");
                openAppSettings();
                break;
            case R.id.help_lay_id://帮助
                openHelpPage();
                break;
            case R.id.about_lay_id:
                GyApplication.instance.writeUserActionLog("28-5-0-0");
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            case R.id.privacy_lay_id:
                startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), "隐私政策").putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.PRIVACY_TYPE_CODE));
                break;
            case R.id.EndUserAgreementLayout:
                openUserAgreement();
                break;
            case R.id.logoff_id:
                startActivity(new Intent(this, LogOffActivity.class));
                break;
            // This row opens ModifyPasswordActivity. The user agreement page itself is opened from
            // EndUserAgreementLayout through openUserAgreement.
            case R.id.user_agreement_id:
                startActivity(new Intent(getApplicationContext(), ModifyPasswordActivity.class));
                break;
            case R.id.logout_lay_id: //退出登录
                GyApplication.instance.writeUserActionLog("28-6-0-0");
                // logout is not called directly from the click. It runs from the dialog's click
                // listener, so the session stays as it is until the user confirms.
                DialogFactory.getInstance().showDialogWithCancel("确定要退出登录?","退出",this,new DialogFactory.DialogClickListener(){
                    @Override
                    public void onClick(View v) {
                        logout();

                    }
                });
                break;
            case R.id.website_lay_id:
                GyApplication.instance.writeUserActionLog("29-2-0-0");
                openWebsite();
                break;
            case R.id.personalInfoId://个人信息手机采集
                startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), "个人信息收集清单").putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.USER_INFO_CODE));
                break;
            case R.id.ReportThirdPartyId://第三方共享清单
                startActivity(new Intent(getApplicationContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), "第三方信息共享清单").putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.OTHER_SDK_CODE));
                break;
            case R.id.privacy_setting_lay_id:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.ServiceAgreementId://vip服务协议
                String vipAgreement = getString(R.string.vip_service_agreement);
                // Unlike the other web rows, this one also passes an explicit page address under
                // the WEB_URL key.
                startActivity(new Intent(getApplicationContext(), WebViwActivity.class)
                        .putExtra(WebViwActivity.class.getSimpleName(), vipAgreement)
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE).putExtra("WEB_URL","https://www.tender.example/vipServiceAgreement"));
                break;
            default:
                break;
        }
    }



    /**
     * The local session is cleared, the login screen is started and this screen is finished before
     * the server is told. The request is built first, while it still carries the token the server
     * is to end. The server result never undoes the local logout. Success is ignored, and
     * failure only shows a toast. The callback can therefore arrive after this activity has
     * finished.
     */
    public final void logout(){
        // Only the url and body of this request are used by the post below.
        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-user/api/login/loginOut", new String[0][]);
        GyApplication.instance.clearUserInfo();
        // Posts the logout event code on EventBus as a boxed Integer, so subscribers that filter
        // by that type receive it.
        EventBus.getDefault().post(new Integer(JalmeRelContants.Event.USER_LOGIN_OUT));
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the task, so pressing back on the login screen does
        // not return to this settings page.
        finish();

        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onSuccess(String string, int id) {

                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Gives code that holds only a SettingActivity reference the same logout path that the confirm
     * dialog uses.
     */
    public static void doLogout(SettingActivity activity) {
        activity.logout();
    }

    /**
     * Asks any installed app store to show this package through a market URI. If no activity
     * handles it, startActivity throws, and the catch shows a toast instead.
     */
    public final void openMarketRating() {
        String url = "market://details?id=" + getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            showToast("您的手机没有安装Android应用市场");
        }
    }

    /**
     * Opens the system details page for this package. FLAG_ACTIVITY_NEW_TASK starts it as a new
     * task. The older branch addresses the settings app's installed-app screen by class name and
     * passes the package name as an extra.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Unlike openMarketRating, this checks resolveActivity before starting, so a device without a
     * browser gets a toast and startActivity is never called.
     */
    public final void openWebsite() {
        Intent actionView = new Intent();
        actionView.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://www.tender.example/");
        actionView.setData(content_url);
        if (actionView.resolveActivity(getPackageManager()) != null) {
            startActivity(actionView);
        } else {
            showToast(getString(R.string.open_browser_failed));
        }
    }

    /**
     * areNotificationsEnabled reports the app-wide switch. The label gets the not-enabled text
     * when it is false and the enabled text otherwise.
     */
    public final void refreshNotificationStatus(){
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        boolean notifySet = notificationManagerCompat.areNotificationsEnabled();
        if(!notifySet){
            notifyStatusView.setText("未开启");
        }else{
            notifyStatusView.setText("已开启");
        }
    }
}
