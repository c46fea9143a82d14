/*
 * Settings screen for four kinds of push: app notifications (pushType 1), email (2), WeChat (3)
 * and the daily push time (0). onCreate binds views and listeners, then loads the saved settings
 * and the bound email; onResume refreshes the user's WeChat bind flags from the server and redraws
 * the bind hints. Every user change goes through postPushSetting, whose PushSettingCallback reads
 * the switch getters to undo a failed toggle. startHour, endHour, pushTimeType and email are
 * shared state written by the loaders, tabs and picker and read by the submit methods.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.ui.callback.UserCheckView;
import app.util.DialogFactory;
import app.util.StringUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.user.LoginRoot;
import cn.jalmerel.bidding.views.bottomdialog.EmailSettingDialog;
import cn.jalmerel.bidding.views.picker.TimeDayLikePicker;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Both listener interfaces are implemented here, so every clickable view set up in initView goes
 * to onClick and all three switches go to onCheckedChanged.
 */
public class SubscribeEmailActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public Switch notification_switch, wechat_switch;
    public AlertDialog alertDialog;

    public TextView tv_rebind, tv_unbind, tvStartTime, tvEndTime;

    public View ly_select;
    public View ly_time1;//第一个选项面板
    public View ly_time2;
    public TextView first_select, second_select, tv_time_hint;

    public Switch sw_email_button;//邮件推送开关
    /**
     * Only loadUserEmail writes this, and only with a non-empty value; while it is empty the email
     * switch opens the setup dialog instead of submitting.
     */
    public String email;//用户绑定的邮件
    public TextView tv_email;//用户绑定的邮件
    public TextView tv_with_year;//修改邮箱地址

    /**
     * 推送时间类型
     */
    public int pushTimeType = 1;

    /**
     * These are the hours sent by submitTimePushSetting. Only applyDefaultTime, applyPushTime and
     * the time picker change them.
     */
    public int startHour = 9;
    public int endHour = 21;

    public static final int SUBSCRIBE_SETTING_CODE = 16;

    public static final int EMAIL_SETTING_CODE = 514;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_email_settings);
        initToolbar();
        initView();
        initEvent();
        // initView and initEvent must run before initData, because the load callbacks write to the
        // switches and text views found there.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog = null;
        }
    }

    public final void initToolbar() {
        TextView top_title = findViewById(R.id.top_title);
        top_title.setText("订阅推送设置");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化显示
     */
    public final void initData() {
        loadPushSettings();
        loadUserEmail();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        /*绑定提示*/
        tv_rebind = findViewById(R.id.tv_rebind);
        tv_unbind = findViewById(R.id.tv_unbind);
        ly_select = findViewById(R.id.ly_select);
        ly_time2 = findViewById(R.id.ly_time2);
        first_select = findViewById(R.id.first_select);
        second_select = findViewById(R.id.second_select);
        tv_time_hint = findViewById(R.id.tv_time_hint);
        ly_time1 = findViewById(R.id.ly_time1);
        //推送开始时间
        tvStartTime = findViewById(R.id.tv_tuisongkaishi);
        //推送结束时间
        tvEndTime = findViewById(R.id.tv_tuisongjieshu);
        //用户绑定的邮件
        tv_email = findViewById(R.id.tv_email);
        tv_with_year = findViewById(R.id.tv_with_year);
        tv_rebind.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        first_select.setOnClickListener(this);
        second_select.setOnClickListener(this);
        tv_time_hint.setOnClickListener(this);
        tv_with_year.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        notification_switch = findViewById(R.id.notification_switch);
        wechat_switch = findViewById(R.id.wechat_switch);
        /*邮件推送开关*/
        sw_email_button = findViewById(R.id.sw_email_switch);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        // Seeds the notification switch from the system permission before any listener is
        // attached; applyPushSettings later shows the server value when permission is on.
        notification_switch.setChecked(isNotificationEnabled());
    }

    /**
     * 设置开关监听
     */
    public final void initEvent() {
        wechat_switch.setOnCheckedChangeListener(this);
        notification_switch.setOnCheckedChangeListener(this);
        /*邮件推送开关*/
        sw_email_button.setOnCheckedChangeListener(this);
    }

    /**
     * 检测通知权限是否开启
     */
    public final boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * 跳转到系统设置界面
     */
    public final void openNotificationSettings() {
        // Opens this app's system details page; request code 1 brings the user back into
        // onActivityResult, which re-reads the permission and submits it. If no activity handles
        // the intent the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    /**
     * 更新微信绑定状态UI
     */
    public final void updateBindState() {

        // Both flags come from the cached user info; 0 means not bound or not subscribed. Binding
        // is checked first, so a user with neither sees the bind prompt, not the follow prompt.
        int IsBindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
        int IsSubscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
        if (IsBindWxAccountUser == 0) {
            tv_rebind.setText(Html.fromHtml("<font color='#0284FF'>立即开启，并且前往绑定微信公众号</font>"));
        } else if (IsSubscribeWxAccountUser == 0) {
            tv_rebind.setText(Html.fromHtml("<font color='#0284FF'>立即开启，并且前往关注微信公众号</font>"));
        } else {
            tv_rebind.setText("信息推送至绑定的微信公众号");
        }
        // Without both a binding and a subscription the WeChat switch is forced off and the unbind
        // link hidden; that setChecked is not submitted, since onCheckedChanged only reacts to
        // pressed switches.
        if (IsBindWxAccountUser == 0 || IsSubscribeWxAccountUser == 0) {

            if (wechat_switch != null) {
                wechat_switch.setChecked(false);
            }
            tv_unbind.setVisibility(View.GONE);
        } else {
            tv_unbind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The rebind link acts only while binding or subscription is missing: it starts the
        // mini-program flow and turns WeChat push on, submitting pushType 3 directly because the
        // programmatic setChecked does not.
        if (id == R.id.tv_rebind) {

            int IsBindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
            int IsSubscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
            if (IsBindWxAccountUser == 0 || IsSubscribeWxAccountUser == 0) {
                requestBindQrCode();
                wechat_switch.setChecked(true);
                submitPushSwitch(3, true);
            }
            /*点击取消绑定*/
        } else if (id == R.id.tv_unbind) {

            int IsBindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
            int IsSubscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
            // Unbinding is offered only when both flags are 1, and still goes through a
            // confirmation dialog.
            if (IsBindWxAccountUser == 1 && IsSubscribeWxAccountUser == 1) {
                confirmUnbindWx();
            }
        }

        //选择选项
        else if (id == R.id.first_select || id == R.id.second_select) {

            // applyDefaultTime must run before the submit so the new hours are sent, and
            // selectPeriodTab sets pushTimeType to 1 or 2 for the same request.
            applyDefaultTime(id);
            selectPeriodTab(id);
            //更新数据到服务器
            submitTimePushSetting();
        } else if (R.id.tv_time_hint == id) {

            // shortType 3 is the single-time picker of the second tab; any value other than 1
            // takes that branch in onLinkagePicker.
            onLinkagePicker(view, true, 3);

        } else if (R.id.tv_with_year == id) {

            showEmailDialog();
        } else if (R.id.btn_submit == id) {

        } else {

            // Start and end pickers of the first tab; both use shortType 1 and differ only in
            // which hour they write.
            if (R.id.tv_tuisongkaishi == id) {

                onLinkagePicker(view, true, 1);
            } else if (R.id.tv_tuisongjieshu == id) {

                onLinkagePicker(view, false, 1);
            }
        }

    }

    /**
     * 显示邮箱对话框
     */
    public final void showEmailDialog() {

        EmailSettingDialog emailSettingDialog = new EmailSettingDialog();
        // Prefilled with the current email field, which is null until loadUserEmail has returned
        // an address.
        emailSettingDialog.setEmail(email);
        emailSettingDialog.setEmailClickListener(new EmailSettingDialog.OnEmailClickListener() {
            @Override
            public void onSubmit(String email, String emailCode) {
                saveEmail(email, emailCode);
            }

            @Override
            public void onCancel() {
                //邮箱没有设置前进行点击开关bug优化
                if (TextUtils.isEmpty(email)) {
                    sw_email_button.setChecked(false);
                }
            }
        });
        emailSettingDialog.show(getSupportFragmentManager());

    }


    /**
     * 保存用户邮箱
     *
     * @param email
     */
    public final void saveEmail(String email, String emailCode) {
        // An invalid address is rejected locally with a toast and no request is made.
        if (StringUtils.isEmail(email) == false) {
            ToastUtils.showToast(getBaseContext(), "请输入正确的邮箱地址！");
            return;
        }
        //设置邮箱请求
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/email/subscribeNoticeSaveEmail", new String[][]{{"email", email}, {"emailCode", emailCode}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<LoginRoot>() {
            @Override
            public void onFail(String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(LoginRoot response, int id) {
                if (getEmailSwitch() != null) {
                    // Checked from code, so onCheckedChanged does not submit;
                    // submitEmailPushSwitch then sends the enabled state explicitly and
                    // loadUserEmail refreshes the email field and label.
                    getEmailSwitch().setChecked(true);
                }
                submitEmailPushSwitch();
                loadUserEmail();
            }
        });
    }


    /**
     * 获取用户的订阅推送邮箱地址
     */
    public final void loadUserEmail() {
        //获取用户订阅推送邮箱的数据
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/email/getUserEmail", new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<EmailRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onFail(String message) {
                showToast(message);

            }

            @Override
            public void onSuccess(EmailRoot response, int id) {

                // When the server returns no email the field keeps its previous value and only the
                // label changes to the setup prompt.
                if (response != null && response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getEmail())) {

                    email = response.getJsonContent().getEmail();
                    tv_email.setText("邮件推送至 " + email);
                } else {
                    tv_email.setText("请设置邮箱地址");
                }
            }
        });
    }


    /**
     * 获取推送设置
     */
    public final void loadPushSettings() {
        //请求参数
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/pushnew/getUserPushSetList", new String[][]{{"pushType", 0 + ""}});
        // The reply holds a list of settings entries, each with its own pushType;
        // applyPushSettings handles every entry.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<SubscribeEmail>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(SubscribeEmail response, int id) {

                applyPushSettings(response);
            }
        });

    }

    /**
     * 取消绑定微信提示
     */
    public final void confirmUnbindWx() {

        // Only a confirmed click sends the unbind request.
        DialogFactory.getInstance().showActionDialog("您确定要取消绑定微信绑定吗?", this, new DialogFactory.DialogClickListener() {
            @Override
            public void onClick(View view) {
                cancelWxBinding();
            }
        });
    }

    /**
     * 取消微信绑定
     */
    public final void cancelWxBinding() {


        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-user/api/wxAccountUser/cancelBindWXAccountUser", new String[0][]);
        // CancelBindCallback toasts the result and reloads user info after success; like the other
        // requests here it is tagged with this activity.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new CancelBindCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from WeChat, so the bind hints
        // follow the server's flags; the settings-update event is posted after the refresh.
        GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
            @Override
            public void checkUserInfo() {
                updateBindState();
                EventBus.getDefault().post(JalmeRelContants.Event.SUBSCRIBE_SETTING_UPDATE);
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*修改了通知权限 */
        if (requestCode == 1) {
            // Request code 1 is the settings page from openNotificationSettings: the switch is
            // synced to the current permission and that state is submitted as pushType 1.
            notification_switch.setChecked(isNotificationEnabled());
            submitPushSwitch(1, isNotificationEnabled());
        }

        /*关注了微信公众号*/
        if (requestCode == 2) {
            // Refreshes bind state the same way onResume does.
            GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
                @Override
                public void checkUserInfo() {
                    updateBindState();
                    EventBus.getDefault().post(JalmeRelContants.Event.SUBSCRIBE_SETTING_UPDATE);
                }

                @Override
                public void showToast(String msg) {

                }
            });
        }
    }

    /**
     * 时间选择监听
     *
     * @param v         v
     * @param start     是开始时间
     * @param shortType 选择器显示类型
     */
    public void onLinkagePicker(final View v, final boolean start, final int shortType) {

        TimeDayLikePicker picker = new TimeDayLikePicker(this);
        picker.setOnLinkagePickedListener(new TimeDayLikePicker.OnLinkagePickedListener() {
            @Override
            public void onPicked(Object startTime, Object endTime, Object count) {

                // If either picked value is null the pick is ignored and nothing is submitted.
                if (startTime == null || endTime == null) {

                    return;
                }

                // Any shortType other than 1 sets a one-hour window: the hour parsed from endTime
                // becomes startHour and endHour is one more, so a pick of 14:00 sends 14 to 15.
                if (1 != shortType) {

                    TextView tv1 = (TextView) v;
                    tv1.setText("每天" + startTime + endTime);

                    startHour = parseHour(endTime.toString());
                    endHour = startHour + 1;


                } else {

                    // shortType 1 changes one end of the range, chosen by start; the hour is again
                    // parsed from endTime, and the tapped view shows that value.
                    if (start) {
                        startHour = parseHour(endTime.toString());
                    } else {
                        endHour = parseHour(endTime.toString());
                    }

                    TextView tv = (TextView) v;
                    tv.setText(endTime.toString());

                }

                // Every accepted pick is sent at once together with the current pushTimeType.
                submitTimePushSetting();

            }
        });
        picker.show();
    }

    /**
     * 推送开关切换
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();

        /*通知推送开关，未开启通知权限时跳转到系统设置*/
        if (R.id.notification_switch == id && compoundButton.isPressed()) {

            // Turning notifications on without system permission opens the settings page instead
            // of submitting; the result arrives in onActivityResult with request code 1.
            if (isChecked && !isNotificationEnabled()) {
                openNotificationSettings();
            } else {
                submitPushSwitch(1, notification_switch.isChecked());
            }

        } else if (R.id.wechat_switch == id && compoundButton.isPressed()) {

            /*微信订阅设置*/
            submitPushSwitch(3, wechat_switch.isChecked());
            /*没有公众号则重新绑定*/
            int IsBindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
            int IsSubscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
            // The setting is submitted even when WeChat is not bound or followed; the mini-program
            // flow then starts so the user can complete the binding.
            if (IsBindWxAccountUser == 0 || IsSubscribeWxAccountUser == 0) {
                requestBindQrCode();
            }

        } else if (R.id.sw_email_switch == id && compoundButton.isPressed()) {
            // With no stored email, turning on opens the email dialog and turning off does
            // nothing; the dialog's save or cancel later settles the switch.
            if (TextUtils.isEmpty(email)) {
                //进行页面逻辑处理
                if (isChecked) {
                    showEmailDialog();
                }

            } else {
                //进行开关点击
                submitEmailPushSwitch();
            }

        }
    }

    /**
     * 订阅设置结果
     *
     * @param pushType pushType
     * @param isUse    isUse
     */
    public final void submitPushSwitch(int pushType, boolean isUse) {

        Map<String, String> params = new HashMap<>();
        // isUse is sent as the text true or false; pushType also goes to PushSettingCallback so a
        // failure can flip the matching switch.
        params.put("pushType", "" + pushType);
        params.put("isUse", "" + isUse);
        postPushSetting(pushType, params);
    }

    /**
     * 订阅设置结果
     */
    public final void submitEmailPushSwitch() {

        Map<String, String> params = new HashMap<>();
        params.put("pushType", "2");
        params.put("isUse", sw_email_button.isChecked() + "");
        params.put("pushTimeType", "" + pushTimeType);
        // The email request sends fixed hours 8 and 21, not the startHour and endHour fields;
        // pushTimeType is the current tab.
        params.put("startHour", "" + 8);
        params.put("endHour", "" + 21);
        postPushSetting(2, params);
    }

    /**
     * 订阅设置结果
     */
    public final void submitTimePushSetting() {

        Map<String, String> params = new HashMap<>();
        params.put("pushType", "0");
        params.put("pushTimeType", "" + pushTimeType);
        params.put("startHour", "" + startHour);
        params.put("endHour", "" + endHour);
        //默认打开
        params.put("isUse", "true");

        // pushType 0 carries only the time window and is always sent enabled.
        postPushSetting(0, params);

    }

    /**
     * @param pushType 推送类型
     * @param params   请求参数
     */
    public final void postPushSetting(int pushType, Map<String, String> params) {
        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-behavior/api/pushnew/setUserPush", StringUtils.toParamArray(params));
        // Each request gets its own PushSettingCallback, which owns the loading dialog and the
        // success event for that request.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new PushSettingCallback(this, pushType));
    }

    /**
     * 应用推送设置
     *
     * @param response
     */
    public final void applyPushSettings(SubscribeEmail response) {

        List<SubscribeEmail.PageContentDTO> list = response.getPageContent();
        // A null or empty list leaves the switches and time fields as they are, e.g. startHour 9,
        // endHour 21 and pushTimeType 1 on a fresh screen.
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                SubscribeEmail.PageContentDTO pageContentDTO = list.get(i);

                if (pageContentDTO.getPushType() == 3) {//微信

                    if (wechat_switch != null) {

                        int IsBindWxAccountUser = GyApplication.instance.getUserInfo().getIsBindWxAccountUser();
                        int IsSubscribeWxAccountUser = GyApplication.instance.getUserInfo().getIsSubscribeWxAccountUser();
                        // The server value is shown only when the user is both bound and
                        // subscribed; otherwise the switch reads off whatever the server stored.
                        if (1 == IsBindWxAccountUser && 1 == IsSubscribeWxAccountUser) {
                            wechat_switch.setChecked(response.getPageContent().get(i).isIsUse());
                        } else {
                            wechat_switch.setChecked(false);
                        }
                    }
                }
                //推送
                else if (pageContentDTO.getPushType() == 1) {

                    if (notification_switch != null) {

                        boolean enabled = isNotificationEnabled();
                        // Likewise the notification switch shows the server value only while
                        // system permission is on.
                        if (enabled) {
                            notification_switch.setChecked(response.getPageContent().get(i).isIsUse());
                        } else {
                            notification_switch.setChecked(false);
                        }
                    }

                } else if (pageContentDTO.getPushType() == 2) {
                    /*邮件推送*/
                    if (sw_email_button != null) {
                        sw_email_button.setChecked(pageContentDTO.isIsUse());
                    }
                }

                // Called for every entry, so the time fields end up taken from the last entry in
                // the list.
                applyPushTime(pageContentDTO);
            }
        }
    }

    /**
     * 应用推送时间设置
     */
    public final void applyPushTime(SubscribeEmail.PageContentDTO pushTimeBean) {
        // pushTimeType 1 selects the first tab and any other value the second; selectPeriodTab
        // then rewrites the field, so a stored 0 or 3 becomes 2.
        endHour = pushTimeBean.getEndHour();
        pushTimeType = pushTimeBean.getPushTimeType();
        startHour = pushTimeBean.getStartHour() != 0 ? pushTimeBean.getStartHour() : 0;
        //默认选第一个
        if (1 == pushTimeType) {

            selectPeriodTab(R.id.first_select);
        } else {
            selectPeriodTab(R.id.second_select);
        }

        tvStartTime.setText(formatHour(startHour));
        tvEndTime.setText(formatHour(endHour));
        // The hint picks morning below 12: startHour 8 shows 每天上午08:00, startHour 14 shows
        // 每天下午14:00.
        tv_time_hint.setText(startHour < 12 ? "每天上午" + formatHour(startHour) : "每天下午" + formatHour(startHour));
    }

    public final String formatHour(int hour) {
        // Pads one digit with a leading zero: 9 gives 09:00, 10 gives 10:00.
        return hour <= 9 ? "0" + hour + ":00" : hour + ":00";
    }

    public final void selectPeriodTab(int id) {

        // Any id other than first_select selects the second tab; from the UI this is where
        // pushTimeType becomes 1 or 2.
        if (R.id.first_select == id) {
            first_select.setTextColor(Color.parseColor("#0284ff"));
            second_select.setTextColor(Color.parseColor("#333333"));
            ly_time2.setVisibility(View.GONE);
            ly_time1.setVisibility(View.VISIBLE);
            ly_select.setBackgroundResource(R.mipmap.subscribe_select1);
            pushTimeType = 1;

        } else {
            first_select.setTextColor(Color.parseColor("#333333"));
            second_select.setTextColor(Color.parseColor("#0284ff"));
            ly_time2.setVisibility(View.VISIBLE);
            ly_time1.setVisibility(View.GONE);
            ly_select.setBackgroundResource(R.mipmap.subscribe_select2);
            pushTimeType = 2;
        }
    }

    public final void applyDefaultTime(int id) {

        // The first tab resets to 8 to 21, the second to a one-hour window 8 to 9; the labels are
        // redrawn the same way as in applyPushTime.
        if (R.id.first_select == id) {
            startHour = 8;
            endHour = 21;
        } else {

            startHour = 8;
            endHour = startHour + 1;
        }

        tvStartTime.setText(formatHour(startHour));
        tvEndTime.setText(formatHour(endHour));
        tv_time_hint.setText(startHour < 12 ? "每天上午" + formatHour(startHour) : "每天下午" + formatHour(startHour));
    }

    /**
     * 解析 "HH:mm" 中的小时，失败时返回 10
     */
    public final int parseHour(String hour) {

        try {
            if (!TextUtils.isEmpty(hour)) {
                // Takes the text before the first colon: 14:30 gives 14, and 7 with no colon gives
                // 7; text such as ab:cd throws NumberFormatException and falls to the default.
                return Integer.parseInt(hour.split(":")[0]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return 10;
    }

    /**
     * 关注公众号提示
     */
    public final void requestBindQrCode() {

        ApiRequest apiRequest = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode", new String[0][]);
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NetCallback<WeChatRoot>() {
            @Override
            public void onFail(String error) {
                ToastUtils.showToast(GyApplication.instance, error);
            }

            @Override
            public void onSuccess(WeChatRoot response, int id) {
                // A non-empty bind code launches the released mini program with the code appended
                // to its page path; without WeChat installed only a toast is shown.
                String bindQrCode = response.getJsonContent().getBindQrCode();
                if (!TextUtils.isEmpty(bindQrCode)) {

                    String wx_appid = "WX_APP_ID_PLACEHOLDER";

                    IWXAPI wxapi = WXAPIFactory.createWXAPI(SubscribeEmailActivity.this, wx_appid);
                    if (!wxapi.isWXAppInstalled()) {

                        ToastUtils.showToast(SubscribeEmailActivity.this, "无法使用此功能，请安装微信！");
                        return;
                    }

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                    req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; //填小程序原始id
                    req.path = "pages/components/goWeb?bindQrCode=" + bindQrCode;//拉起小程序页面的可带参路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                    wxapi.sendReq(req);
                } else {
                    ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
                }

            }
        });
    }

    /**
     * These getters are read by PushSettingCallback and saveEmail; the switches they return are
     * found in initView.
     */
    public Switch getWechatSwitch() {
        return wechat_switch;
    }

    public Switch getNotificationSwitch() {
        return notification_switch;
    }

    public Switch getEmailSwitch() {
        return sw_email_button;
    }
}
