package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

/**
 * Shared by the purchase, property and proposed tests: accounts (through the stand-in's captcha, SMS and
 * login the way the app does, then the app's own user load), plain calls to the stand-in, and finding
 * views by their text.
 */
public final class AreaTestSupport {
    private AreaTestSupport() {
    }

    /** Points the app at the stand-in; loads the city and filter lists from it when start-up could not (the app's own loaders). */
    public static void start() {
        Backend.point();
        if (cn.jalmerel.bidding.bean.city.CityManager.getInstance().mChildrenListLists.isEmpty()) {
            cn.jalmerel.bidding.bean.city.CityManager.getInstance().loadCityFromHttp();
            Ui.waitFor(() -> !cn.jalmerel.bidding.bean.city.CityManager.getInstance().mChildrenListLists.isEmpty(), 5000);
        }
        if (app.filter.FilterOptions.getInstance().transactionTypeOptions == null) {
            app.filter.FilterOptions.getInstance().refreshData();
            Ui.waitFor(() -> app.filter.FilterOptions.getInstance().transactionTypeOptions != null, 5000);
        }
    }

    public static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Solves the captcha page the way its script does: {ticket, randstr}. */
    public static String[] captcha() throws Exception {
        Matcher m = Pattern.compile("data-randstr='([^']+)' data-a='(\\d+)' data-b='(\\d+)'")
                .matcher(post("/jrzb-pub/api/pubInfo/captchaWeb?type=2", ""));
        m.find();
        String answer = post("/jrzb-pub/api/pubInfo/captchaVerify", "randstr=" + URLEncoder.encode(m.group(1), "UTF-8")
                + "&answer=" + (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3))));
        return new String[]{field(answer, "ticket"), m.group(1)};
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        if (!m.find()) {
            throw new IllegalStateException(name + " not in " + json);
        }
        return m.group(1);
    }

    /** Logs in (registering the phone by SMS when it is new) and lets the app load and store the user. */
    public static String login(String phone) throws Exception {
        String[] t = captcha();
        post("/jrzb-pub/api/sms/sendSms", "userPhone=" + phone + "&smsType=12&ticket=" + t[0] + "&randStr=" + URLEncoder.encode(t[1], "UTF-8"));
        String answer = post("/jrzb-user/api/login/quickLogin", "userPhone=" + phone + "&code=" + Backend.get().lastSmsCode(phone) + "&registerCheck=1");
        return useToken(field(answer, "tokenKey"));
    }

    /** Logs a seed account in with its password. */
    public static String login(String phone, String password) throws Exception {
        String[] t = captcha();
        String answer = post("/jrzb-user/api/login/userLogin", "userPhone=" + phone + "&password=" + password + "&ticket=" + t[0]
                + "&randStr=" + URLEncoder.encode(t[1], "UTF-8"));
        return useToken(field(answer, "tokenKey"));
    }

    /** The app keeps the token on its user; a user holding only the token stands in until the app's own load replaces it. */
    static String useToken(String token) {
        ApiRequest.ApiConfig.token = token;
        cn.jalmerel.bidding.bean.user.UserInfoContent pending = new cn.jalmerel.bidding.bean.user.UserInfoContent();
        pending.setTokenKey(token);
        GyApplication.instance.setUserInfo(pending);
        GyApplication.instance.loadUserInfoFromHttp(null);
        Ui.waitFor(() -> GyApplication.instance.getUserInfo().getUserId() != 0, 5000);
        return token;
    }

    /** The visible view showing exactly this text under root, or null. */
    public static TextView byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static void click(Activity a, String text) {
        TextView v = byText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + ": " + Ui.texts(a));
        }
        v.performClick();
        Ui.settle(100);
    }

    /** Clicks a button of the latest dialog. */
    public static void clickInDialog(String text) {
        TextView v = byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no dialog view shows " + text + ": " + Ui.dialogTexts());
        }
        v.performClick();
        Ui.settle(100);
    }

    /** The text of the latest toast (the app's toasts are a TextView card). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the screen's dialog fragments (export, share, result and choice dialogs). */
    public static String dialogs(androidx.fragment.app.FragmentActivity a) {
        StringBuilder sb = new StringBuilder();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                sb.append(Ui.texts(f.getView()));
            }
        }
        return sb.toString();
    }

    /** The view of the newest dialog fragment. */
    public static View lastDialog(androidx.fragment.app.FragmentActivity a) {
        java.util.List<androidx.fragment.app.Fragment> all = a.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    /** Answers the activity the screen started for a result, as that activity would. */
    public static Intent answer(Activity a, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // Starts from fragments go through the activity's result registry and are recorded as plain starts.
        Intent started = forResult != null ? forResult.intent : Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }
}
