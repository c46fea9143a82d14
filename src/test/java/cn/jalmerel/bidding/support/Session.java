package cn.jalmerel.bidding.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logs users in and registers them through the app's own screens against the backend stand-in
 * (call {@link Backend#point()} first). The captcha WebView runs no script under Robolectric, so the
 * ticket is fetched from the stand-in's captcha page over HTTP the way its script does and handed to
 * VerificationActivity's own jsBridge object.
 */
public final class Session {
    private static final long TIMEOUT_MS = 15000;

    private Session() {
    }

    /**
     * Logs in with account and password on LoginActivity's first tab (agreement ticked, captcha passed) and
     * returns the LoginActivity once the app has stored the user. The app then routes on to MainActivity
     * (Ui.nextStarted on the returned activity, once isGoToSubscribePage has answered).
     */
    public static LoginActivity login(String phone, String password) {
        String before = ApiRequest.ApiConfig.token;
        LoginActivity login = Ui.launch(LoginActivity.class);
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
     * stand-in's gateway log, password) and returns it once the app has stored the new user.
     */
    public static RegisterActivity register(String phone, String password) {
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
        return register;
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
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, started.intent).setup().get();
        Object bridge = Shadows.shadowOf(verification.webView).getJavascriptInterface("jsBridge");
        ((VerificationActivity.JsBridge) bridge).getData(captchaTicket(verification.url), 0);
        ShadowActivity shadow = Shadows.shadowOf(verification);
        Shadows.shadowOf(host).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * What the stand-in's captcha page hands to jsBridge.getData: it reads the sum from the page
     * (data-randstr, data-a, data-b), posts the answer to captchaVerify and returns {"ticket","randstr"}.
     * The page is fetched from the stand-in whatever host the app's URL names.
     */
    public static String captchaTicket(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        String base = Backend.get().baseUrl();
        String page = http(base + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()), null);
        String randstr = attr(page, "data-randstr");
        int answer = Integer.parseInt(attr(page, "data-a")) + Integer.parseInt(attr(page, "data-b"));
        try {
            JsonObject reply = JsonParser.parseString(http(base + "/jrzb-pub/api/pubInfo/captchaVerify",
                    "randstr=" + URLEncoder.encode(randstr, "UTF-8") + "&answer=" + answer)).getAsJsonObject();
            JsonObject content = reply.getAsJsonObject("JsonContent");
            JsonObject out = new JsonObject();
            out.addProperty("ticket", content.get("ticket").getAsString());
            out.addProperty("randstr", content.get("randstr").getAsString());
            return out.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the app out locally (as the app does on logout or an invalid token) after letting pending
     * requests end, so that a test starts without a user. GyApplication keeps the user and the token in
     * static fields, which outlive one test's application.
     */
    public static void signOut() {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        ShadowLooper.idleMainLooper();
        GyApplication.instance.setBiddingWeChat(false);
        GyApplication.instance.clearUserInfo();
    }

    /** Until the app has stored a user under a new token (loadUserInfoFromHttp copies the token onto it). */
    private static void awaitStored(Activity screen, String tokenBefore) {
        if (!Ui.waitFor(() -> GyApplication.userInfo != null && GyApplication.userInfo.getTokenKey() != null
                && !GyApplication.userInfo.getTokenKey().equals(tokenBefore), TIMEOUT_MS)) {
            throw new AssertionError("the app stored no user: " + Ui.texts(screen) + Ui.dialogTexts());
        }
    }

    private static String attr(String html, String name) {
        Matcher m = Pattern.compile(name + "='([^']*)'").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no " + name + " in the captcha page");
        }
        return m.group(1);
    }

    private static String http(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in unreachable: " + url, e);
        }
    }
}
