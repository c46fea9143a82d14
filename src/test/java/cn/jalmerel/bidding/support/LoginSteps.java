package cn.jalmerel.bidding.support;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.bidding.api.ApiRequest;
import app.ui.presenter.VerificationIntentFactory;
import backend.BackendServer;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.user.LoginActivity;

import org.json.JSONObject;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A user of the push area's tests: registered in the stand-in once (captcha, SMS code, userRegister), then
 * logged in through LoginActivity's password page, whose captcha page is answered as its script does.
 */
public final class LoginSteps {
    public static final String PASSWORD = "Push1234";

    private LoginSteps() {
    }

    /** Logs the phone in (registering it first if the stand-in does not know it) and returns the login screen. */
    public static LoginActivity login(String phone) {
        BackendServer server = Backend.point();
        if (server.lastSmsCode(phone) == null) {
            JSONObject t = json(captchaTicket(server));
            post(server, "/jrzb-pub/api/sms/sendSms", "userPhone=" + phone + "&smsType=1&ticket=" + t.optString("ticket")
                    + "&randStr=" + enc(t.optString("randstr")));
            post(server, "/jrzb-user/api/register/userRegister", "userPhone=" + phone + "&userPwd=" + PASSWORD + "&code="
                    + server.lastSmsCode(phone));
        }
        LoginActivity login = Ui.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.ck_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        Intent captcha = Ui.nextStarted(login);
        Shadows.shadowOf(login).receiveResult(captcha, Activity.RESULT_OK,
                VerificationIntentFactory.buildVerificationIntent(captchaTicket(server)));
        assertTrue(Ui.waitFor(() -> GyApplication.userInfo != null && ApiRequest.ApiConfig.token != null, 5000));
        return login;
    }

    /** Solves the stand-in's captcha page the way its script does and returns {"ticket","randstr"}. */
    private static String captchaTicket(BackendServer server) {
        String page = post(server, "/jrzb-pub/api/pubInfo/captchaWeb?type=1", "");
        Matcher m = Pattern.compile("data-randstr='([^']+)' data-a='(\\d+)' data-b='(\\d+)'").matcher(page);
        assertTrue(m.find());
        int answer = Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(3));
        return json(post(server, "/jrzb-pub/api/pubInfo/captchaVerify", "randstr=" + enc(m.group(1)) + "&answer=" + answer))
                .optJSONObject("JsonContent").toString();
    }

    private static JSONObject json(String s) {
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            throw new AssertionError(s, e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String post(BackendServer server, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }
}
