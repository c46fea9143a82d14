package cn.jalmerel.bidding.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bidding.api.ApiRequest;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.user.RegisterActivity;
import cn.jalmerel.bidding.user.VerificationActivity;
import cn.jalmerel.bidding.user.login.LoginByAccountFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Users for the tests, against the backend stand-in (call {@link Backend#point()} first). Two ways in:
 * <ul>
 * <li>on the app's screens ({@link #loginOnScreen}, {@link #registerOnScreen}): LoginActivity and RegisterActivity
 * with the captcha passed, for tests of those screens or of what follows them;</li>
 * <li>by request ({@link #loginByRequest}, {@link #loginBySms}, {@link #registerByRequest}): the request the login
 * screens send, then the app's own getUserInfo (GyApplication.loadUserInfoFromHttp) stores the user, as it does after
 * them; for tests that only need someone logged in.</li>
 * </ul>
 * The captcha WebView runs no script under Robolectric, so the stand-in's captcha page is answered over HTTP the way
 * its script does, and the result handed to VerificationActivity's own jsBridge object or to the request.
 */
public final class Session {
    private static final long TIMEOUT_MS = 15000;

    private Session() {
    }

    /**
     * Logs in with account and password on LoginActivity's first tab (agreement ticked, captcha passed) and
     * returns the LoginActivity once the app has stored the user and has routed on (MainActivity, or once
     * PerfectDataActivity); the screens it started are dropped from the started-activity queue.
     */
    public static LoginActivity loginOnScreen(String phone, String password) {
        return settled(loginOnScreen(Ui.launch(LoginActivity.class), phone, password));
    }

    /**
     * The same on a LoginActivity the app has opened (e.g. StartActivity's), returning as soon as the user is
     * stored; the app's next screen follows (Ui.nextStarted once isGoToSubscribePage has answered).
     */
    public static LoginActivity loginOnScreen(LoginActivity login, String phone, String password) {
        String before = ApiRequest.ApiConfig.token;
        LoginByAccountFragment tab = login.accountFragment;
        tab.phoneEdit.setText(phone);
        tab.passwordEdit.setText(password);
        tab.agreementCheckBox.setChecked(true);
        tab.loginButton.performClick();
        passCaptcha(login);
        awaitStored(login, before);
        return login;
    }

    /**
     * Registers a new account on RegisterActivity as LoginActivity opens it (captcha, SMS code from the
     * stand-in's gateway log, password) and returns it once the app has stored the new user and routed on
     * (the screens it started are dropped from the started-activity queue).
     */
    public static RegisterActivity registerOnScreen(String phone, String password) {
        String before = ApiRequest.ApiConfig.token;
        RegisterActivity register = Ui.launch(RegisterActivity.class, new Intent(GyApplication.instance, RegisterActivity.class)
                .putExtra(RegisterActivity.class.getSimpleName(), RegisterActivity.REGISTER_LOGIN_TYPE_CODE));
        register.phoneInput.setText(phone);
        register.agreementCheckBox.setChecked(true);
        register.sendCodeButton.performClick();
        passCaptcha(register);
        if (!Ui.waitFor(() -> Backend.get().lastSmsCode(phone) != null, TIMEOUT_MS)) {
            throw new AssertionError("no SMS code sent to " + phone + ": " + Ui.texts(register));
        }
        register.codeInput.setText(Backend.get().lastSmsCode(phone));
        register.passwordInput.setText(password);
        register.registerButton.performClick();
        awaitStored(register, before);
        return settled(register);
    }

    /** Logs an account in by the password login request (captcha ticket first); the app stores the user. The token. */
    public static String loginByRequest(String phone, String password) {
        String[] t = ticket();
        return useToken(token(Backend.post("/jrzb-user/api/login/userLogin",
                Backend.form("userPhone", phone, "password", password, "ticket", t[0], "randStr", t[1]))));
    }

    /** Logs a phone in by the SMS quick login, which registers a new number; the app stores the user. The token. */
    public static String loginBySms(String phone) {
        String code = sms(phone, "12");
        return useToken(token(Backend.post("/jrzb-user/api/login/quickLogin",
                Backend.form("userPhone", phone, "code", code, "registerCheck", "1"))));
    }

    /** Registers a new account by request ({@link #createAccount}) and lets the app store it. The token. */
    public static String registerByRequest(String phone, String password) {
        return useToken(createAccount(phone, password));
    }

    /** Registers a new account in the stand-in as RegisterActivity's requests do (SMS code, userRegister), the app untouched. The token. */
    public static String createAccount(String phone, String password) {
        String code = sms(phone, "1");
        return token(Backend.post("/jrzb-user/api/register/userRegister", Backend.form("userPhone", phone, "userPwd", password, "code", code)));
    }

    /** Has the stand-in send the phone an SMS code of the type, as the app's screens ask (captcha first); the code. */
    public static String sms(String phone, String type) {
        String[] t = ticket();
        String answer = Backend.post("/jrzb-pub/api/sms/sendSms", Backend.form("userPhone", phone, "smsType", type, "ticket", t[0], "randStr", t[1]));
        if (!"200".equals(Backend.field(answer, "msg"))) {
            throw new IllegalStateException("sendSms: " + answer);
        }
        return Backend.get().lastSmsCode(phone);
    }

    /**
     * Hands the app a token of the stand-in's login answer as its login screens do: the app's own getUserInfo
     * (loadUserInfoFromHttp) loads the user and stores it with the token. Until then a user holding only the token
     * stands in, so that nothing reloads an earlier stored user meanwhile. The token.
     */
    public static String useToken(String token) {
        ApiRequest.ApiConfig.token = token;
        UserInfoContent pending = new UserInfoContent();
        pending.setTokenKey(token);
        GyApplication.instance.setUserInfo(pending);
        GyApplication.instance.loadUserInfoFromHttp(null);
        if (!Ui.waitFor(() -> GyApplication.userInfo != null && GyApplication.userInfo != pending
                && token.equals(GyApplication.userInfo.getTokenKey()), TIMEOUT_MS)) {
            throw new IllegalStateException("the app stored no user for " + token);
        }
        return token;
    }

    /** A request to the stand-in as the logged-in user (the form, "k=v&k=v", with the app's token); the answer's text. */
    public static String api(String path, String form) {
        return Backend.post(path, "tokenKey=" + ApiRequest.ApiConfig.token + "&" + form);
    }

    /**
     * Opens the VerificationActivity the host has just started for a result, passes the stand-in's captcha
     * and hands its result back to the host, as the captcha page's script and the system do.
     */
    public static void passCaptcha(Activity host) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        if (started == null || !VerificationActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("no captcha opened: " + Ui.texts(host) + Ui.dialogTexts());
        }
        Ui.dropStarted(host, started.intent);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, started.intent).setup().get();
        Object bridge = Shadows.shadowOf(verification.webView).getJavascriptInterface("jsBridge");
        String[] t = solve(verification.url);
        JsonObject out = new JsonObject();
        out.addProperty("ticket", t[0]);
        out.addProperty("randstr", t[1]);
        ((VerificationActivity.JsBridge) bridge).getData(out.toString(), 0);
        ShadowActivity shadow = Shadows.shadowOf(verification);
        Shadows.shadowOf(host).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A captcha ticket for a request that needs one: {ticket, randstr}, as the captcha page hands them to the app. */
    public static String[] ticket() {
        return solve(Backend.get().baseUrl() + "/jrzb-pub/api/pubInfo/captchaWeb?type=1&deviceType=1");
    }

    /**
     * Logs the app out locally (as the app does on logout or an invalid token) after letting pending
     * requests end, so that a test starts without a user, and forgets the SharedPreferences SpUtils keeps.
     * GyApplication keeps the user and the token, SpUtils its preferences per name, in static fields,
     * which outlive one test's application.
     */
    public static void signOut() {
        // A call already answered still hands its answer to the main looper, and that answer can store
        // a user again, so wait until every call has ended and run what they handed on.
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            calls.cancelAll();
            Ui.waitFor(() -> calls.runningCallsCount() == 0, 3000);
            ShadowLooper.idleMainLooper();
        } while (calls.runningCallsCount() > 0);
        GyApplication.instance.setBiddingWeChat(false);
        GyApplication.instance.clearUserInfo();
        SpUtils.instances.clear();
    }

    /**
     * What the stand-in's captcha page hands to jsBridge.getData: it reads the sum from the page
     * (data-randstr, data-a, data-b), posts the answer to captchaVerify and takes {ticket, randstr} from the
     * answer. The page is fetched from the stand-in whatever host the app's URL names.
     */
    private static String[] solve(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        String page = Backend.page(uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()));
        int answer = Integer.parseInt(attr(page, "data-a")) + Integer.parseInt(attr(page, "data-b"));
        JsonObject content = json(Backend.post("/jrzb-pub/api/pubInfo/captchaVerify",
                Backend.form("randstr", attr(page, "data-randstr"), "answer", String.valueOf(answer)))).getAsJsonObject("JsonContent");
        return new String[]{content.get("ticket").getAsString(), content.get("randstr").getAsString()};
    }

    /** The token of a login or register answer; fails with the stand-in's answer when it refused. */
    private static String token(String answer) {
        JsonObject j = json(answer);
        if (j.get("msg").getAsInt() != 200) {
            throw new IllegalStateException("the stand-in refused: " + answer);
        }
        return j.getAsJsonObject("JsonContent").get("tokenKey").getAsString();
    }

    private static JsonObject json(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    /** Waits until the screen has routed on (it finishes) and drops what it started, which Robolectric queues app-wide. */
    private static <T extends Activity> T settled(T screen) {
        if (!Ui.waitFor(screen::isFinishing, TIMEOUT_MS)) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not route on: " + Ui.texts(screen) + Ui.dialogTexts());
        }
        while (Ui.nextStarted(screen) != null) {
            // drop
        }
        return screen;
    }

    /** Until the app has stored a user under a new token (loadUserInfoFromHttp copies the token onto it). */
    private static void awaitStored(Activity screen, String tokenBefore) {
        if (!Ui.waitFor(() -> GyApplication.userInfo != null && GyApplication.userInfo.getTokenKey() != null
                && !GyApplication.userInfo.getTokenKey().equals(tokenBefore), TIMEOUT_MS)) {
            throw new AssertionError("the app stored no user: " + Ui.texts(screen) + Ui.dialogTexts());
        }
    }

    private static String attr(String html, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(name + "='([^']*)'").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no " + name + " in the captcha page");
        }
        return m.group(1);
    }
}
