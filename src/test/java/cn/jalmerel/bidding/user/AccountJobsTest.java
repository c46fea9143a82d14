package cn.jalmerel.bidding.user;

import static cn.jalmerel.bidding.support.Ui.click;
import static cn.jalmerel.bidding.support.Ui.next;
import static cn.jalmerel.bidding.support.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.home.PerfectDataActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.login.LoginByAccountFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through their screens against the stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Backend.point();
    }

    @After
    public void tearDown() {
        Session.signOut();
    }

    /** The mine tab as MainActivity shows it. */
    static MainActivity mineTab() {
        return Ui.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("MainActivity", 4));
    }

    /** Logged out, the mine tab's head opens the login page (AgreementManager.openLoginPage). */
    static LoginActivity loginPage() {
        MainActivity main = mineTab();
        click(main, R.id.top_head_image);
        return next(main, LoginActivity.class);
    }

    /** Register from the login page; the SMS code needs the captcha first. */
    @Test
    public void registerFromLoginPage() {
        RegisterActivity reg = next(clickedRegister(), RegisterActivity.class);
        type(reg, R.id.phone_et, "13990000001");
        reg.agreementCheckBox.setChecked(true);
        click(reg, R.id.send_code_btn);
        Session.passCaptcha(reg);
        assertTrue(Ui.waitFor(() -> Backend.get().lastSmsCode("13990000001") != null, 5000));
        type(reg, R.id.code_et, Backend.get().lastSmsCode("13990000001"));
        type(reg, R.id.password_et, "Reg12345");
        click(reg, R.id.register_tv);
        assertTrue(Ui.waitFor(() -> GyApplication.instance.isUserLogined() && "恭喜你！注册成功".equals(Ui.toast()), 5000));
        assertEquals("13990000001", GyApplication.instance.getUserInfo().getUserPhone());
        // a new account has no company profile yet: the app asks for it once
        assertTrue(Ui.waitFor(() -> PerfectDataActivity.class.getSimpleName().equals(Ui.startedName(reg)), 5000));
    }

    /** WeChat and QQ login from the login page go through the sign-in stand-in, which answers "not available". */
    @Test
    public void weChatAndQqLoginAreNotAvailable() {
        LoginActivity login = loginPage();
        login.accountFragment.getAgreementBox().setChecked(true);
        click(login, R.id.tv_login_wechat);
        assertTrue(Ui.waitFor(() -> Ui.toast().startsWith("登陆失败:") && Ui.toast().contains("not available"), 3000));
        ShadowToast.reset();
        click(login, R.id.tv_login_qq);
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("not available"), 3000));
        assertNull(GyApplication.instance.getUserInfo());
    }

    /** One-click phone login has no SDK and no screen left (LoginFastActivity is empty); its code reports the
     *  sign-in result to the stand-in through GyApplication.uploadTrackEvent. */
    @Test
    public void oneClickLoginAsFarAsItsCodeGoes() {
        LoginFastActivity fast = Ui.launch(LoginFastActivity.class);
        assertTrue(!fast.isFinishing());
        GyApplication.uploadTrackEvent("not available", 2);
        assertTrue(Ui.waitFor(() -> Backend.record("track", "path", "/jrzb-user/api/login/saveChinaMobilePhoneLoginCustomRecord") != null, 5000));
        assertEquals("not available", ((java.util.Map<?, ?>) Backend.record("track", "path", "/jrzb-user/api/login/saveChinaMobilePhoneLoginCustomRecord").get("data")).get("responseResult"));
    }

    /** The captcha page comes from the configured host; cancelling it sends no SMS (passing it is in
     *  every SMS step of the other tests). */
    @Test
    public void captchaStep() {
        Session.createAccount("13990000012", "Old12345");
        LoginActivity login = loginPage();
        click(login.accountFragment.getView().findViewById(R.id.tv_forget_psd));
        ResetPasswordActivity reset = Ui.nextForResult(login, ResetPasswordActivity.class);
        type(reset, R.id.phone_et, "13990000012");
        int sent = Backend.get().records("sms").size();
        click(reset, R.id.send_code_btn);
        org.robolectric.shadows.ShadowActivity.IntentForResult req = Shadows.shadowOf(reset).getNextStartedActivityForResult();
        VerificationActivity v = Ui.launch(VerificationActivity.class, req.intent);
        assertEquals(Backend.get().baseUrl() + "/jrzb-pub/api/pubInfo/captchaWeb?type=2&deviceType=1", Shadows.shadowOf(v.webView).getLastLoadedUrl());
        ((VerificationActivity.JsBridge) Shadows.shadowOf(v.webView).getJavascriptInterface("jsBridge")).getData("", 2);
        assertTrue(v.isFinishing());
        Shadows.shadowOf(reset).receiveResult(req.intent, Shadows.shadowOf(v).getResultCode(), Shadows.shadowOf(v).getResultIntent());
        Ui.settle(300);
        assertEquals(sent, Backend.get().records("sms").size());
    }

    /** Reset a forgotten password from the login page; the new one comes back into the login form. */
    @Test
    public void resetForgottenPassword() {
        Session.createAccount("13990000014", "Old12345");
        LoginActivity login = loginPage();
        LoginByAccountFragment form = login.accountFragment;
        type(form, R.id.et_phone, "13990000014");
        click(form.getView().findViewById(R.id.tv_forget_psd));
        ResetPasswordActivity reset = Ui.nextForResult(login, ResetPasswordActivity.class);
        assertEquals("13990000014", ((EditText) reset.findViewById(R.id.phone_et)).getText().toString());
        click(reset, R.id.send_code_btn);
        Session.passCaptcha(reset);
        assertTrue(Ui.waitFor(() -> Backend.record("sms", "phone", "13990000014") != null
                && "4".equals(Backend.record("sms", "phone", "13990000014").get("type")), 5000));
        type(reset, R.id.code_et, Backend.get().lastSmsCode("13990000014"));
        type(reset, R.id.password_et, "New12345");
        click(reset, R.id.register_tv);
        assertTrue(Ui.waitFor(reset::isFinishing, 5000));
        Shadows.shadowOf(login).receiveResult(new Intent(login, ResetPasswordActivity.class), Shadows.shadowOf(reset).getResultCode(), Shadows.shadowOf(reset).getResultIntent());
        assertEquals("New12345", ((EditText) form.getView().findViewById(R.id.et_password)).getText().toString());
        assertEquals(400, tryLogin("13990000014", "Old12345"));
        assertEquals(200, tryLogin("13990000014", "New12345"));
    }

    /** Settings from the mine tab's grid (entry 32). */
    static SettingActivity settings() {
        MainActivity main = mineTab();
        Ui.click(main, "设置");
        return next(main, SettingActivity.class);
    }

    /** Change the password from the settings; the user is signed out and sent to the login page. */
    @Test
    public void changePassword() {
        Session.registerOnScreen("13990000015", "Old12345");
        SettingActivity setting = settings();
        click(setting, R.id.user_agreement_id);
        ModifyPasswordActivity modify = next(setting, ModifyPasswordActivity.class);
        type(modify, R.id.old_password_input, "Old12345");
        type(modify, R.id.new_password_input, "New12345");
        type(modify, R.id.confirm_password_input, "New12345");
        click(modify, R.id.save_btn);
        assertTrue(Ui.waitFor(modify::isFinishing, 5000));
        assertEquals("密码修改成功，请重新登陆", Ui.toast());
        assertEquals(LoginActivity.class.getSimpleName(), Ui.startedName(modify));
        assertNull(GyApplication.instance.getUserInfo());
        assertEquals(200, tryLogin("13990000015", "New12345"));
    }

    /** Bind another phone number (captcha, SMS code to the new number). */
    @Test
    public void bindPhone() {
        Session.registerOnScreen("13990000016", "Bind1234");
        // the grid offers it only to accounts without a bound phone (IsBindPhone != 1), which only third-party
        // sign-ins make; the screen is started the way the grid starts it
        BindingPhoneActivity bind = Ui.launch(BindingPhoneActivity.class);
        type(bind, R.id.phone_edit, "13990000116");
        click(bind, R.id.send_code_button);
        Session.passCaptcha(bind);
        assertTrue(Ui.waitFor(() -> Backend.get().lastSmsCode("13990000116") != null, 5000));
        type(bind, R.id.code_edit, Backend.get().lastSmsCode("13990000116"));
        click(bind, R.id.confirm_bind_button);
        assertTrue(Ui.waitFor(() -> bind.isFinishing() && "13990000116".equals(GyApplication.instance.getUserInfo().getUserPhone()), 5000));
        assertEquals("绑定手机成功", Ui.toast());
    }

    /** Bind WeChat after login: the WeChat sign-in answers "not available"; entering goes on to the
     *  company profile a new account lacks. The mine tab's WeChat entry gets the stand-in's answer. */
    @Test
    public void bindWeChatAfterLogin() {
        Session.registerOnScreen("13990000017", "Wx123456");
        MainActivity main = mineTab();
        Ui.click(main, "微信绑定");
        assertTrue(Ui.waitFor(() -> Ui.toast().contains("请安装微信"), 5000));
        BindWeChatActivity bind = Ui.launch(BindWeChatActivity.class);
        click(bind, R.id.bind_we_chat);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("not available"), 3000));
        click(bind, R.id.enter_button);
        assertEquals(PerfectDataActivity.class.getSimpleName(), Ui.startedName(bind));
        assertTrue(bind.isFinishing());
    }

    /** Complete the company profile from the mine tab's grid (entry 34): the name field suggests
     *  companies, an added main business shows in the list, saving stores the profile with the added
     *  keywords before the typed one and returns to the mine tab. */
    @Test
    public void completeCompanyProfile() {
        Session.registerOnScreen("13990000018", "Ent12345");
        MainActivity main = mineTab();
        Ui.click(main, "完善信息");
        PerfectDataActivity perfect = next(main, PerfectDataActivity.class);
        Ui.settle(300);
        type(perfect, R.id.nameEditText, "江苏");
        type(perfect, R.id.nameEditText, "江苏省人民");
        assertTrue(Ui.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
        assertTrue(Ui.texts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("江苏省人民医院"));
        type(perfect, R.id.keywordEditText, "医疗器械");
        click(perfect, R.id.addBtn);
        assertTrue(Ui.rows(perfect.findViewById(R.id.keywordRecycler)).contains("[医疗器械]"));
        type(perfect, R.id.keywordEditText, "耗材");
        click(perfect, R.id.saveButton);
        assertTrue(Ui.waitFor(perfect::isFinishing, 5000));
        Intent back = Shadows.shadowOf(perfect).getNextStartedActivity();
        assertEquals(4, back.getIntExtra("MainActivity", -1));
        java.util.Map<String, Object> user = Backend.record("users", "UserPhone", "13990000018");
        assertEquals("江苏省人民", user.get("_entName"));
        assertEquals("医疗器械,耗材", user.get("_mainBusiness"));
    }

    /** Edit the personal information from the mine tab's card: nick, sex and city, saved together. */
    @Test
    public void editPersonalInformation() {
        Session.registerOnScreen("13990000019", "Info1234");
        MainActivity main = mineTab();
        click(main, R.id.my_card_text);
        UserInfoSetActivity info = next(main, UserInfoSetActivity.class);
        click(info, R.id.nickLayout);
        EditUserInfoActivity edit = Ui.nextForResult(info, EditUserInfoActivity.class);
        type(edit, R.id.nick_input, "小王");
        click(edit, R.id.titlebar_save_tv);
        Shadows.shadowOf(info).receiveResult(new Intent(info, EditUserInfoActivity.class), Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        click(info, R.id.sexLayout);
        Ui.clickInDialog("女");
        click(info, R.id.cityLayout);
        cn.jalmerel.bidding.common.SelectCityActivity city = Ui.nextForResult(info, cn.jalmerel.bidding.common.SelectCityActivity.class);
        assertTrue(Ui.waitFor(() -> ((TextView) city.findViewById(R.id.location_text)).getText().length() > 0, 5000));
        String cityName = ((TextView) city.findViewById(R.id.location_text)).getText().toString();
        click(city, R.id.location_text);
        Shadows.shadowOf(info).receiveResult(new Intent(info, cn.jalmerel.bidding.common.SelectCityActivity.class), Shadows.shadowOf(city).getResultCode(), Shadows.shadowOf(city).getResultIntent());
        assertEquals(cityName, ((TextView) info.findViewById(R.id.cityNameTxt)).getText().toString());
        click(info, R.id.title_right_btn_id);
        assertTrue(Ui.waitFor(() -> "小王".equals(GyApplication.instance.getUserInfo().getShowUserName()), 5000));
        assertEquals("女", GyApplication.instance.getUserInfo().getUserSexName());
        assertEquals(cityName, GyApplication.instance.getUserInfo().getCityName());
        Ui.later(700);
        assertTrue(info.isFinishing());
    }

    /** Log out from the settings: the login page opens and the stand-in ends the session. */
    @Test
    public void logOut() {
        Session.registerOnScreen("13990000020", "Out12345");
        String token = ApiRequest.ApiConfig.token;
        SettingActivity setting = settings();
        click(setting, R.id.logout_lay_id);
        Ui.clickInDialog("退出");
        assertEquals(LoginActivity.class.getSimpleName(), Ui.startedName(setting));
        assertTrue(setting.isFinishing());
        assertTrue(Ui.waitFor(() -> tokenState(token) == 0, 5000));
    }

    /** Delete the account from the settings: warning, SMS code to the bound phone, done. */
    @Test
    public void deleteAccount() {
        Session.registerOnScreen("13990000021", "Del12345");
        SettingActivity setting = settings();
        click(setting, R.id.logoff_id);
        LogOffActivity warn = next(setting, LogOffActivity.class);
        click(warn, R.id.log_off_btn);
        LogOffPhoneActivity phone = next(warn, LogOffPhoneActivity.class);
        assertTrue(Ui.waitFor(() -> "13990000021".equals(((EditText) phone.findViewById(R.id.ed_phone)).getText().toString()), 5000));
        click(phone, R.id.bt_verificationCode);
        assertTrue(Ui.waitFor(() -> Backend.record("sms", "phone", "13990000021") != null && "17".equals(Backend.record("sms", "phone", "13990000021").get("type")), 5000));
        type(phone, R.id.ed_et_200, Backend.get().lastSmsCode("13990000021"));
        click(phone, R.id.bt_next);
        assertTrue(Ui.waitFor(() -> Backend.record("users", "UserPhone", "13990000021") == null, 5000));
        LogOffFinishActivity done = null;
        assertTrue(Ui.waitFor(() -> Shadows.shadowOf(phone).peekNextStartedActivity() != null, 3000));
        done = next(phone, LogOffFinishActivity.class);
        click(done, R.id.exit_btn);
        assertNull(GyApplication.instance.getUserInfo());
        assertEquals(400, tryLogin("13990000021", "Del12345"));
    }

    // ---- rules

    /** The finish screen of a deleted account signs the user out by its title bar back arrow as by its button. */
    @Test
    public void deletedAccountBackArrowSignsOut() {
        Session.loginByRequest("13800000001", "Test1234");
        LogOffFinishActivity done = Ui.launch(LogOffFinishActivity.class);
        click(done, R.id.imageButton);
        assertNull(GyApplication.instance.getUserInfo());
    }

    /** The password change refuses a new password equal to the old one and a confirmation that differs, before
     *  any request; the stand-in refuses a wrong old password. The user stays signed in each time. */
    @Test
    public void passwordChangeRules() {
        Session.registerOnScreen("13990000031", "Same1234");
        ModifyPasswordActivity modify = Ui.launch(ModifyPasswordActivity.class);
        type(modify, R.id.old_password_input, "Same1234");
        type(modify, R.id.new_password_input, "Same1234");
        type(modify, R.id.confirm_password_input, "Same1234");
        click(modify, R.id.save_btn);
        assertEquals("新密码不能与旧密码一样", Ui.toast());
        type(modify, R.id.new_password_input, "Next1234");
        type(modify, R.id.confirm_password_input, "Next12345");
        click(modify, R.id.save_btn);
        assertEquals("两次输入的密码不一致", Ui.toast());
        type(modify, R.id.old_password_input, "Wrong123");
        type(modify, R.id.confirm_password_input, "Next1234");
        click(modify, R.id.save_btn);
        assertTrue(Ui.waitFor(() -> "原密码错误".equals(Ui.toast()), 5000));
        assertTrue(!modify.isFinishing());
        assertNotNull(GyApplication.instance.getUserInfo());
        assertEquals(200, tryLogin("13990000031", "Same1234"));
    }

    /** A wrong SMS code is refused by registration, password reset and account deletion, and changes nothing. */
    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity reg = Ui.launch(RegisterActivity.class);
        type(reg, R.id.phone_et, "13990000032");
        reg.agreementCheckBox.setChecked(true);
        click(reg, R.id.send_code_btn);
        Session.passCaptcha(reg);
        assertTrue(Ui.waitFor(() -> Backend.get().lastSmsCode("13990000032") != null, 5000));
        type(reg, R.id.code_et, wrong(Backend.get().lastSmsCode("13990000032")));
        type(reg, R.id.password_et, "Reg12345");
        click(reg, R.id.register_tv);
        assertTrue(Ui.waitFor(() -> "验证码错误".equals(Ui.toast()), 5000));
        assertNull(Backend.record("users", "UserPhone", "13990000032"));
        assertNull(GyApplication.instance.getUserInfo());

        Session.registerOnScreen("13990000033", "Keep1234");
        ResetPasswordActivity reset = Ui.launch(ResetPasswordActivity.class, new Intent().putExtra("phone", "13990000033"));
        click(reset, R.id.send_code_btn);
        Session.passCaptcha(reset);
        assertTrue(Ui.waitFor(() -> "4".equals(Backend.record("sms", "phone", "13990000033").get("type")), 5000));
        type(reset, R.id.code_et, wrong(Backend.get().lastSmsCode("13990000033")));
        type(reset, R.id.password_et, "Lost1234");
        click(reset, R.id.register_tv);
        assertTrue(Ui.waitFor(() -> "验证码错误".equals(Ui.toast()), 5000));
        assertTrue(!reset.isFinishing());

        LogOffPhoneActivity phone = Ui.launch(LogOffPhoneActivity.class);
        click(phone, R.id.bt_verificationCode);
        assertTrue(Ui.waitFor(() -> "17".equals(Backend.record("sms", "phone", "13990000033").get("type")), 5000));
        type(phone, R.id.ed_et_200, wrong(Backend.get().lastSmsCode("13990000033")));
        click(phone, R.id.bt_next);
        assertTrue(Ui.waitFor(() -> "验证码错误".equals(Ui.toast()), 5000));
        assertTrue(!LogOffFinishActivity.class.getSimpleName().equals(Ui.startedName(phone)));
        assertEquals(200, tryLogin("13990000033", "Keep1234"));
    }

    static String wrong(String code) {
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    /** Logging out clears the stored user: nothing is left to reload, the token is gone and the mine tab,
     *  already showing, redraws as signed out. */
    @Test
    public void logOutClearsTheStoredUser() {
        Session.registerOnScreen("13990000034", "Gone1234");
        MainActivity main = mineTab();
        assertTrue(Ui.texts(main).contains("ID:"));
        SettingActivity setting = Ui.launch(SettingActivity.class);
        click(setting, R.id.logout_lay_id);
        Ui.clickInDialog("退出");
        assertNull(app.util.SharedPrefsUtils.getSerializable(GyApplication.instance, "user_info"));
        assertTrue(!GyApplication.instance.loadUserInfo());
        assertTrue(!GyApplication.instance.isUserLogined());
        assertNull(ApiRequest.ApiConfig.token);
        assertTrue(Ui.texts(main).contains("[未登录]"));
    }

    /** The stand-in's answer code (msg) to a password login, without touching the app. */
    static int tryLogin(String phone, String password) {
        String[] t = Session.ticket();
        return json(Backend.post("/jrzb-user/api/login/userLogin", Backend.form("userPhone", phone, "password", password, "ticket", t[0], "randStr", t[1])))
                .optInt("msg");
    }

    /** The stand-in's answer code (msg) to getUserInfo with this token: 200 valid, 0 not logged in. */
    static int tokenState(String token) {
        return json(Backend.post("/jrzb-user/api/userinfo/getUserInfo", Backend.form("tokenKey", token))).optInt("msg");
    }

    /** A stand-in answer as JSON. */
    static JSONObject json(String answer) {
        try {
            return new JSONObject(answer);
        } catch (org.json.JSONException e) {
            throw new AssertionError(answer, e);
        }
    }

    static LoginActivity clickedRegister() {
        LoginActivity login = loginPage();
        click(login, R.id.tv_register);
        return login;
    }
}
