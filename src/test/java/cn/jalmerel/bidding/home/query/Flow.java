package cn.jalmerel.bidding.home.query;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Steps of the company and monitor tests: logging in against the stand-in the way the app's login
 * screens do (captcha page, then the login request; the user is then stored by the app's own
 * GyApplication.updateUserInfoFromHttp), running the main looper with its clock, and clicking
 * views found by their text.
 */
public final class Flow {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Flow() {
    }

    /** Without a password the phone gets an SMS code and quick login registers it when new. */
    public static void login(String phone, String password) {
        String base = Backend.point().baseUrl();
        String[] captcha = captcha(base);
        JsonObject answer;
        if (password != null) {
            answer = post(base + "/jrzb-user/api/login/userLogin", "userPhone", phone, "password", password, "ticket", captcha[0], "randStr", captcha[1]);
        } else {
            post(base + "/jrzb-pub/api/sms/sendSms", "userPhone", phone, "smsType", "12", "ticket", captcha[0], "randStr", captcha[1]);
            answer = post(base + "/jrzb-user/api/login/quickLogin", "userPhone", phone, "code", Backend.get().lastSmsCode(phone), "registerCheck", "true");
        }
        String token = answer.getAsJsonObject("JsonContent").get("tokenKey").getAsString();
        ApiRequest.ApiConfig.token = token;
        GyApplication.instance.updateUserInfoFromHttp(null);
        if (!Ui.waitFor(() -> GyApplication.instance.getUserInfo() != null && token.equals(GyApplication.instance.getUserInfo().getTokenKey()), 5000)) {
            throw new IllegalStateException("user info not stored for " + phone);
        }
    }

    /** Runs the main looper for about ms milliseconds, advancing its clock (delayed posts, layout). */
    public static void step(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Steps until the texts under the view contain the text; fails after 8 s. */
    public static String await(View root, String text) {
        for (int i = 0; i < 80; i++) {
            step(100);
            if (Ui.texts(root).contains(text)) {
                return Ui.texts(root);
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + Ui.texts(root));
    }

    public static String await(Activity activity, String text) {
        return await(activity.getWindow().getDecorView(), text);
    }

    /** The latest dialog's views. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the first visible view whose text is the given one (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\" in " + Ui.texts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        step(300);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the list row (an item click, as a tap does) whose texts contain the given text. */
    public static void clickRow(View list, String text) {
        android.widget.AbsListView lv = (android.widget.AbsListView) list;
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (Ui.texts(row).contains(text)) {
                int pos = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(row, pos, lv.getAdapter().getItemId(pos));
                step(300);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + Ui.texts(list));
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static <T extends Activity> T open(Class<T> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) v);
            } else if (v instanceof Boolean) {
                i.putExtra((String) extras[k], (Boolean) v);
            } else if (v instanceof android.os.Parcelable) {
                i.putExtra((String) extras[k], (android.os.Parcelable) v);
            } else {
                i.putExtra((String) extras[k], (String) v);
            }
        }
        return Ui.launch(cls, i);
    }

    /** Starts the activity the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = Ui.nextStarted(from);
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Ui.launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] captcha(String base) {
        String page = call(new Request.Builder().url(base + "/jrzb-pub/api/pubInfo/captchaWeb").build());
        Matcher m = Pattern.compile("data-randstr='([^']+)' data-a='(\\d+)' data-b='(\\d+)'").matcher(page);
        if (!m.find()) {
            throw new IllegalStateException("no captcha");
        }
        String sum = String.valueOf(Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3)));
        JsonObject j = post(base + "/jrzb-pub/api/pubInfo/captchaVerify", "randstr", m.group(1), "answer", sum);
        return new String[]{j.getAsJsonObject("JsonContent").get("ticket").getAsString(), m.group(1)};
    }

    private static JsonObject post(String url, String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        JsonObject j = JsonParser.parseString(call(new Request.Builder().url(url).post(b.build()).build())).getAsJsonObject();
        if (j.get("msg").getAsInt() != 200) {
            throw new IllegalStateException(url + ": " + j);
        }
        return j;
    }

    private static String call(Request request) {
        try (okhttp3.Response r = HTTP.newCall(request).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
