package cn.jalmerel.bidding.user.paycenter;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.util.SharedPrefsUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import com.google.gson.Gson;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Pay tests' support. Logs a user in: the captcha page's ticket, then the login (or SMS and
 * registration) request the app's login screens send, then the app's own getUserInfo that stores
 * the user. Until the shared Session helper lands.
 */
public final class PaySupport {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private PaySupport() {
    }

    /**
     * Backend.point(), and a check that ApiUrls.PayUrls (built once, on first use, from baseHost)
     * points at the stand-in: a test that opens a pay screen before pointing binds it elsewhere.
     */
    public static void point() {
        Backend.point();
        if (!ApiUrls.PayUrls.vipPriceList.startsWith(Backend.get().baseUrl())) {
            throw new IllegalStateException("ApiUrls.PayUrls was built before Backend.point(): " + ApiUrls.PayUrls.vipPriceList);
        }
    }

    /** Logs in an account of the stand-in's data (seed accounts). */
    public static void seed(String phone, String password) {
        Map<?, ?> r = post("/jrzb-user/api/login/userLogin", "userPhone=" + phone + "&password=" + password + ticket());
        store(r);
    }

    /** Registers a new free user (SMS code from the stand-in's log) and logs it in. */
    public static void register(String phone) {
        post("/jrzb-pub/api/sms/sendSms", "userPhone=" + phone + "&smsType=1" + ticket());
        String code = Backend.get().lastSmsCode(phone);
        store(post("/jrzb-user/api/register/userRegister", "userPhone=" + phone + "&userPwd=Pay12345&code=" + code));
    }

    private static void store(Map<?, ?> r) {
        String token = (String) ((Map<?, ?>) r.get("JsonContent")).get("tokenKey");
        SharedPrefsUtils.putSerializable(GyApplication.instance, "user_info", null);
        GyApplication.instance.setUserInfo(null);
        ApiRequest.ApiConfig.token = token;
        GyApplication.instance.loadUserInfoFromHttp(null);
        if (!Ui.waitFor(() -> GyApplication.instance.getUserInfo() != null, 10000)) {
            throw new IllegalStateException("user info not loaded");
        }
    }

    private static String ticket() {
        String page = get("/jrzb-pub/api/pubInfo/captchaWeb?type=1&deviceType=1");
        Matcher m = Pattern.compile("data-randstr='([^']+)' data-a='(\\d+)' data-b='(\\d+)'").matcher(page);
        if (!m.find()) {
            throw new IllegalStateException("no captcha");
        }
        String randstr = m.group(1);
        int answer = Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
        Map<?, ?> r = post("/jrzb-pub/api/pubInfo/captchaVerify", "randstr=" + randstr.replace("@", "%40") + "&answer=" + answer);
        Map<?, ?> c = (Map<?, ?>) r.get("JsonContent");
        return "&ticket=" + c.get("ticket") + "&randStr=" + randstr.replace("@", "%40") + "&isCaptchaNew=true";
    }

    private static String get(String path) {
        try {
            return HTTP.newCall(new Request.Builder().url(Backend.get().baseUrl() + path).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the stand-in as the logged-in user (what it recorded). */
    public static Map<?, ?> api(String path, String body) {
        return post(path, "tokenKey=" + ApiRequest.ApiConfig.token + "&" + body);
    }

    static Map<?, ?> post(String path, String body) {
        try {
            String s = HTTP.newCall(new Request.Builder().url(Backend.get().baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), body)).build()).execute().body().string();
            Map<?, ?> r = new Gson().fromJson(s, Map.class);
            if (((Number) r.get("msg")).intValue() != 200) {
                throw new IllegalStateException(path + ": " + r.get("msgBox"));
            }
            return r;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the stand-in as the logged-in user without requiring msg 200 (order creation answers unpaid). */
    public static Map<?, ?> call(String path, String body) {
        try {
            String s = HTTP.newCall(new Request.Builder().url(Backend.get().baseUrl() + path)
                    .post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), "tokenKey=" + ApiRequest.ApiConfig.token + "&" + body)).build())
                    .execute().body().string();
            return new Gson().fromJson(s, Map.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast (the app's toasts carry their own text view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView()).getText().toString();
    }

    /** Clicks the first shown view under root whose text is the given one. */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (click(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The logged-in user's orders the stand-in recorded ("0" unpaid, "200" paid). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> orders(String state) {
        return (List<Map<String, Object>>) api("/pay/api/recharge/getMyOrderList", "rechargeState=" + state + "&curPage=1&pageSize=20").get("PageContent");
    }
}
