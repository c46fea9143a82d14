package cn.jalmerel.bidding.subscribe;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.bidding.api.ApiRequest;
import app.filter.FilterOptions;
import app.util.SpUtils;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support of the subscribe area. Logs a user in as the app does after its login screens (the captcha page, then
 * the password login of a seed account or the SMS quick login that registers a new phone, the token into ApiConfig
 * and the app's own GyApplication.loadUserInfoFromHttp, which stores the user), talks to the stand-in directly for
 * preconditions and checks, and reads toasts and dialogs.
 */
final class SubscribeLogin {
    private SubscribeLogin() {
    }

    /** Points the app at the stand-in and loads the base data (process types, industries) as GyApplication does. */
    static void start() {
        Backend.point();
        FilterOptions.getInstance().refreshData();
        Ui.waitFor(() -> !SpUtils.getDefault().getString("ClassificationData").isEmpty(), 10000);
    }

    /** A seed account by password. */
    static void password(String phone, String password) {
        String[] t = captcha();
        login(field(post("/jrzb-user/api/login/userLogin", "userPhone=" + phone + "&password=" + password
                + "&ticket=" + t[0] + "&randStr=" + enc(t[1])), "tokenKey"));
    }

    /** A new free user, registered by the SMS quick login. */
    static void register(String phone) {
        String[] t = captcha();
        post("/jrzb-pub/api/sms/sendSms", "userPhone=" + phone + "&smsType=12&ticket=" + t[0] + "&randStr=" + enc(t[1]));
        String code = Backend.get().lastSmsCode(phone);
        login(field(post("/jrzb-user/api/login/quickLogin", "userPhone=" + phone + "&code=" + code + "&registerCheck=1"), "tokenKey"));
    }

    private static void login(String token) {
        GyApplication.instance.clearUserInfo();
        ApiRequest.ApiConfig.token = token;
        GyApplication.instance.loadUserInfoFromHttp(null);
        if (!Ui.waitFor(() -> GyApplication.instance.getUserInfo() != null, 10000)) {
            throw new IllegalStateException("login failed");
        }
    }

    /** The seed member starts without subscriptions (other tests of the JVM may have left some). */
    static void dropPlans() {
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(api("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", "curPage=1&pageSize=100"));
        while (m.find()) {
            api("/jrzb-behavior/api/subscribenew/deleteUserSubscribe", "id=" + m.group(1));
        }
    }

    /** Adds a plan for the logged-in user as the add screen does; its id. */
    static String addPlan(String form) {
        return field(api("/jrzb-behavior/api/subscribenew/userSubscribeNew", "subscribeType=1&" + form), "id");
    }

    private static String[] captcha() {
        String page = post("/jrzb-pub/api/pubInfo/captchaWeb", "type=1");
        Matcher m = Pattern.compile("data-randstr='([^']+)' data-a='(\\d+)' data-b='(\\d+)'").matcher(page);
        if (!m.find()) {
            throw new IllegalStateException(page);
        }
        int answer = Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
        String res = post("/jrzb-pub/api/pubInfo/captchaVerify", "randstr=" + enc(m.group(1)) + "&answer=" + answer);
        return new String[]{field(res, "ticket"), field(res, "randstr")};
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)\"?").matcher(json);
        if (!m.find()) {
            throw new IllegalStateException(name + " not in " + json);
        }
        return m.group(1);
    }

    /** A request of the logged-in user. */
    static String api(String path, String form) {
        return post(path, "tokenKey=" + ApiRequest.ApiConfig.token + "&" + form);
    }

    /** A plain form post to the stand-in; the answer text. */
    static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.get().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast (the app's toasts are a TextView of their own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the visible view whose text is the given one, under the root; false when there is none. */
    static boolean click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            return false;
        }
        v.performClick();
        return true;
    }

    /** Clicks a button of the latest dialog by its text. */
    static boolean clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && click(d.getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The code the stand-in "mails" to the address while the action runs (its mail gateway is its log). */
    static String mailCode(String email, Runnable action) {
        java.io.PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("\\[mail\\] code (\\d+) -> " + Pattern.quote(email)).matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IllegalStateException("no mail to " + email);
        }
        return m.group(1);
    }
}
