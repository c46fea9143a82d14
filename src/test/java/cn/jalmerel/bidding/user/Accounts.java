package cn.jalmerel.bidding.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.support.Backend;
import cn.jalmerel.bidding.support.Session;
import cn.jalmerel.bidding.support.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Accounts for the user-area tests, made and logged in against the stand-in over HTTP as the app's
 * screens do (captcha page, SMS code, login); the user is then stored by the app's own code
 * (GyApplication.loadUserInfoFromHttp, which LoginByAccountFragment runs after its login request).
 */
final class Accounts {
    private Accounts() {
    }

    /** POSTs form fields to a stand-in path and returns the answer's JSON. */
    static JSONObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            return new JSONObject(fetch(Backend.get().baseUrl() + path, body.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    static String fetch(String url, String body) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Solves the stand-in's captcha page (as its script does) and returns {ticket, randstr}. */
    static String[] captcha(String pageUrl) {
        JSONObject j;
        try {
            j = new JSONObject(Session.captchaTicket(pageUrl));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return new String[]{j.optString("ticket"), j.optString("randstr")};
    }

    static String captchaUrl(int type) {
        return Backend.get().baseUrl() + "/jrzb-pub/api/pubInfo/captchaWeb?type=" + type + "&deviceType=1";
    }

    /** Sends an SMS code of the type to the phone and returns the code the stand-in sent. */
    static String sms(String phone, String type) {
        String[] c = captcha(captchaUrl(2));
        JSONObject j = post("/jrzb-pub/api/sms/sendSms", "userPhone", phone, "smsType", type, "ticket", c[0], "randStr", c[1]);
        if (j.optInt("msg") != 200) throw new IllegalStateException(j.toString());
        return Backend.get().lastSmsCode(phone);
    }

    /** Registers a new account (SMS type 1). */
    static void register(String phone, String password) {
        String code = sms(phone, "1");
        JSONObject j = post("/jrzb-user/api/register/userRegister", "userPhone", phone, "userPwd", password, "code", code);
        if (j.optInt("msg") != 200) throw new IllegalStateException(j.toString());
    }

    /** The stand-in's answer code (msg) to a password login, without touching the app. */
    static int tryLogin(String phone, String password) {
        String[] c = captcha(captchaUrl(1));
        return post("/jrzb-user/api/login/userLogin", "userPhone", phone, "password", password, "ticket", c[0], "randStr", c[1]).optInt("msg");
    }

    /** The stand-in's answer code (msg) to getUserInfo with this token: 200 valid, 0 not logged in. */
    static int tokenState(String token) {
        return post("/jrzb-user/api/userinfo/getUserInfo", "tokenKey", token).optInt("msg");
    }

    /** A new account, registered and logged in through the app's RegisterActivity. */
    static void registerAndLogin(String phone, String password) {
        Session.register(phone, password);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static BackendServer server() {
        return Backend.get();
    }

    /** The newest record of a stand-in table that has the field at the value, or null. */
    static Map<String, Object> record(String table, String field, Object value) {
        Map<String, Object> found = null;
        for (Map<String, Object> x : Backend.get().records(table)) if (String.valueOf(value).equals(String.valueOf(x.get(field)))) found = x;
        return found;
    }

    // ---- screens

    /** Launches the activity the given one started last (asserting its class), with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Ui.launch(cls, i);
    }

    /** The class name of the activity the given one started last, or "". */
    static String started(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i == null || i.getComponent() == null ? "" : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Passes the captcha step the activity opened (Session.passCaptcha) and drops its start from the queue. */
    static void passCaptcha(Activity host) {
        Session.passCaptcha(host);
        Shadows.shadowOf(host).getNextStartedActivity();
    }

    /** Like {@link #next} for an activity started for a result. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult r = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), r);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        Shadows.shadowOf(from).getNextStartedActivity();
        return Ui.launch(cls, r.intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the cell of a grid or list (the clickable view or the list item around the label with this text). */
    static void clickGrid(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull("no '" + label + "' in " + Ui.texts(a), v);
        tap(v);
    }

    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            ShadowLooper.idleMainLooper();
        } else {
            click(v);
        }
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in " + Ui.dialogTexts(), v);
        tap(v);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View x = find(((ViewGroup) v).getChildAt(i), text);
                if (x != null) return x;
            }
        }
        return null;
    }

    /** Runs what the main looper has due within the next ms (delayed posts such as closing a screen). */
    static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The text of the latest toast (the app's toasts carry their own text view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        return t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static boolean toastIs(String text) {
        return text.equals(toast());
    }
}
