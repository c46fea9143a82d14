/*
 * Drives the password, SMS-code, captcha and registration screens under Robolectric against the
 * Backend test server, and checks what ends up in GyApplication, ApiRequest.ApiConfig.token and
 * the login screen's preferences. Each test starts after Backend.point() and a sign-out and signs
 * out again afterwards, so no test sees another's user. Screens are reached with Ui.launch and the
 * Session helpers that fill forms and pass the captcha. Asynchronous answers are awaited with
 * Ui.waitFor under a 10-second limit, and refusals are read from the dialog texts.
 */
package cn.jalmerel.bidding;

import android.content.Intent;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.home.sort.EnterpriseAnalysisActivity;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.user.login.LoginByValidateCodeFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login by password and by SMS code, the captcha, registration and the server codes NetCallback routes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs before each test so that a login left by an earlier test cannot satisfy this test's
     * asserts.
     */
    @Before
    public void setUp() {
        Backend.point();
        Session.signOut();
    }

    /**
     * Signing out after each test too leaves no logged-in state for whatever runs next in the
     * process.
     */
    @After
    public void tearDown() {
        Session.signOut();
    }

    /** Account and password (captcha first): the user and token are stored, the account cached, the app routes on. */
    @Test
    public void logInWithAccountAndPassword() {
        LoginActivity login = Session.loginOnScreen(Ui.launch(LoginActivity.class), "13800000002", "Vip12345");
        assertEquals("13800000002", GyApplication.instance.getUserInfo().getUserPhone());
        // The token used for requests must be the very string stored as the user's tokenKey.
        assertEquals(ApiRequest.ApiConfig.token, GyApplication.instance.getUserInfo().getTokenKey());
        // 13800000002 is the member account, unlike 13800000001, which the code-100 test shows is
        // free.
        assertTrue(GyApplication.instance.isUserMember());
        assertEquals("13800000002", login.preferences.getString("account", null));
        // Finishing happens after the login answer is handled, so it is polled for up to 10 s
        // rather than asserted at once.
        assertTrue(Ui.waitFor(login::isFinishing, 10000));
    }

    /** The SMS tab: captcha, code from the stand-in's SMS log, quick login registers a new number. */
    @Test
    public void logInWithSmsCodeRegistersANewNumber() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        // The radio button switches to the SMS tab; the short settle lets the fragment switch run
        // before its views are used.
        login.findViewById(R.id.rb_login_code).performClick();
        Ui.settle(100);
        LoginByValidateCodeFragment tab = login.validateCodeFragment;
        assertTrue(tab.isVisible());
        tab.phoneEditText.setText("13909000002");
        tab.agreementCheckBox.setChecked(true);
        tab.sendCodeButton.performClick();
        // Sending the code opens the captcha first; passing it lets the SMS request go out.
        Session.passCaptcha(login);
        // The code is read back from Backend's SMS log for this number, polled because the send is
        // asynchronous.
        assertTrue(Ui.waitFor(() -> Backend.get().lastSmsCode("13909000002") != null, 10000));
        tab.codeEditText.setText(Backend.get().lastSmsCode("13909000002"));
        tab.loginButton.performClick();
        // The static userInfo becoming non-null marks that the login answer has been handled.
        assertTrue(Ui.waitFor(() -> GyApplication.userInfo != null, 10000));
        assertEquals("13909000002", GyApplication.instance.getUserInfo().getUserPhone());
        // A number created through quick login starts without membership.
        assertFalse(GyApplication.instance.isUserMember());
    }

    /** A wrong password: the stand-in refuses, the app shows why and stores nobody. */
    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        login.accountFragment.phoneEdit.setText("13800000001");
        login.accountFragment.passwordEdit.setText("Wrong1234");
        login.accountFragment.agreementCheckBox.setChecked(true);
        login.accountFragment.loginButton.performClick();
        // Here the captcha is passed after the click, because the click is what opens it.
        Session.passCaptcha(login);
        assertTrue(Ui.waitFor(() -> Ui.dialogTexts().contains("登录失败(账号或密码错误)"), 10000));
        assertFalse(GyApplication.instance.isUserLogined());
        // The login screen stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    /** Closing the captcha (getData('', 2)) sends no login. */
    @Test
    public void cancelledCaptchaSendsNoLogin() {
        LoginActivity login = Ui.launch(LoginActivity.class);
        login.accountFragment.phoneEdit.setText("13800000001");
        login.accountFragment.passwordEdit.setText("Test1234");
        login.accountFragment.agreementCheckBox.setChecked(true);
        login.accountFragment.loginButton.performClick();
        // Robolectric does not run started activities by itself, so the captcha screen is built
        // from the intent the login screen started; the bridge call below is what the page's close
        // sends.
        VerificationActivity captcha = Ui.launch(VerificationActivity.class, Ui.nextStarted(login));
        ((VerificationActivity.JsBridge) org.robolectric.Shadows.shadowOf(captcha.webView).getJavascriptInterface("jsBridge")).getData("", 2);
        assertTrue(captcha.isFinishing());
        // No result is set, so the login screen receives no ticket to log in with.
        assertNull(org.robolectric.Shadows.shadowOf(captcha).getResultIntent());
        // Settling gives any pending result time to reach the fragment before its ticket is
        // checked.
        Ui.settle(500);
        assertNull(login.accountFragment.ticket);
        assertFalse(GyApplication.instance.isUserLogined());
    }

    /** Register a new account (captcha, SMS code, password), log out, log in with it. */
    @Test
    public void registerThenLogIn() {
        // Registration ends logged in as the new number, which the next assert relies on.
        Session.registerOnScreen("13909000003", "Reg12345");
        assertEquals("13909000003", GyApplication.instance.getUserInfo().getUserPhone());
        Session.signOut();
        assertFalse(GyApplication.instance.isUserLogined());
        // Logging back in with the chosen password shows the account was created on the server,
        // not only in the app.
        Session.loginOnScreen("13909000003", "Reg12345");
        assertEquals("13909000003", GyApplication.instance.getUserInfo().getUserPhone());
    }

    /** Server code 0 (the session ended on the server): the user is cleared and LoginActivity opens. */
    @Test
    public void serverCode0OpensLogin() throws Exception {
        Session.loginOnScreen("13800000001", "Test1234");
        // Ending the session straight on the server leaves the app holding a dead token, so its
        // next request meets code 0.
        Request logout = new Request.Builder().url(Backend.get().baseUrl() + "/jrzb-user/api/login/loginOut")
                .post(RequestBody.create(null, "tokenKey=" + ApiRequest.ApiConfig.token)).build();
        try (Response r = new OkHttpClient().newCall(logout).execute()) {
            assertTrue(r.isSuccessful());
        }
        MainActivity main = Ui.launch(MainActivity.class, new Intent(GyApplication.instance, MainActivity.class)
                .putExtra(MainActivity.class.getSimpleName(), 4));
        // A one-slot array lets the lambda keep the intent it found, as a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        assertTrue(Ui.waitFor(() -> (next[0] = Ui.nextStarted(main)) != null, 10000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(GyApplication.instance.isUserLogined());
        // The token is cleared along with the user.
        assertNull(ApiRequest.ApiConfig.token);
    }

    /** Server code 100 (membership needed) opens BuyVipActivity for a free user; a member gets the page. */
    @Test
    public void serverCode100OpensBuyVip() {
        Session.loginOnScreen("13800000001", "Test1234");
        // The free account is sent to BuyVipActivity instead of seeing the analysis.
        EnterpriseAnalysisActivity free = Ui.launch(EnterpriseAnalysisActivity.class, analysis());
        Intent[] next = new Intent[1];
        assertTrue(Ui.waitFor(() -> (next[0] = Ui.nextStarted(free)) != null, 10000));
        assertEquals(BuyVipActivity.class.getName(), next[0].getComponent().getClassName());

        // Logging in as the member replaces the free user with no sign-out in between.
        Session.loginOnScreen("13800000002", "Vip12345");
        EnterpriseAnalysisActivity member = Ui.launch(EnterpriseAnalysisActivity.class, analysis());
        Ui.settle(1500);
        // This wait's result is not asserted; the asserts below decide once the page has had time
        // to load.
        Ui.waitFor(() -> org.robolectric.Shadows.shadowOf(member.webView).getLastLoadedUrl() != null, 5000);
        assertNull(Ui.nextStarted(member));
        assertNotNull(org.robolectric.Shadows.shadowOf(member.webView).getLastLoadedUrl());
    }

    private static Intent analysis() {
        return new Intent(GyApplication.instance, EnterpriseAnalysisActivity.class)
                .putExtra(EnterpriseAnalysisActivity.class.getSimpleName(), "E101");
    }
}
