/*
 * Builds one API request as a URL plus a form-style body string. A relative path gets
 * ApiConfig.baseUrl in front. The body starts with common fields read from ApiConfig's static
 * state at construction and then adds the caller's key/value pairs. The finished body is logged
 * with the token masked. ApiConfig must be filled in before a request is built, because later
 * changes do not reach requests already made.
 */
package app.bidding.api;

import android.text.TextUtils;

import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiRequest {
    public String body;
    /**
     * Defaults to true, so constructors without a flag send the token whenever one is set.
     */
    public boolean needToken = true;
    public String url;

    /**
     * Process-wide values shared by every request and read again on each construction.
     */
    public abstract static class ApiConfig {
        public static String androidId;
        public static String appType;
        public static String baseUrl;
        public static String channelId;
        public static String deviceBrand;
        public static String deviceId;
        public static String deviceType;
        public static String generateId;
        public static String imei;
        public static String isOperator;
        public static String mac;
        public static String oaid;
        public static String systemModel;
        public static String systemVersion;
        public static String testUserType;
        public static String token;
        public static int versionCode;
    }

    public ApiRequest(String url, String[][] params) {
        // contains matches anywhere in the string, so an address starting with http or https is
        // used as given, while a relative path or an empty url gets baseUrl in front.
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            this.url = ApiConfig.baseUrl + url;
        } else {
            this.url = url;
        }
        buildBody(params);
    }

    /** A request with only the common parameters. */
    public ApiRequest(String url) {
        this(url, new String[0][]);
    }

    public ApiRequest(boolean needToken, String url) {
        this(needToken, url, new String[0][]);
    }

    // needToken decides whether the request carries the token
    public ApiRequest(boolean needToken, String url, String[][] params) {
        // Set before buildBody because buildParams reads needToken to decide whether to add
        // tokenKey.
        this.needToken = needToken;
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            this.url = ApiConfig.baseUrl + url;
        } else {
            this.url = url;
        }
        buildBody(params);
    }

    public final boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public final void buildBody(String[][] params) {
        // Common fields come first and caller pairs after them, so a caller pair with the same key
        // as a common field appears twice instead of replacing it.
        this.body = appendParams(toQuery(buildParams()), params);
        String logged = this.body;
        // Masking applies only to the logged copy; this.body keeps the real token, and an empty
        // token skips the replacement.
        if (isNotEmpty(ApiConfig.token)) {
            logged = logged.replace(ApiConfig.token, "***");
        }
        LogUtil.logError("body= " + logged);
    }

    /**
     * HashMap leaves key order in the query unspecified. channelId, deviceBrand and systemModel are URL-encoded here;
     * optional fields are sent only when non-empty.
     */
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("deviceType", ApiConfig.deviceType);
        params.put("versionCode", "" + ApiConfig.versionCode);
        // tokenKey is added only when this request needs a token and one is set; otherwise the key
        // is left out rather than sent empty.
        if (this.needToken) {
            LogUtil.logError("this api need token, CredentialsContent present= " + isNotEmpty(ApiConfig.token));
            GyApplication.instance.isUserLogined();
            if (isNotEmpty(ApiConfig.token)) {
                params.put("tokenKey", ApiConfig.token);
            }
        }
        // deviceType, versionCode and UserType are put on every call, so the map is never empty.
        params.put("UserType", "1");
        if (isNotEmpty(ApiConfig.deviceId)) {
            params.put("diviceId", ApiConfig.deviceId);
        }
        if (isNotEmpty(ApiConfig.channelId)) {
            params.put("channelId", URLEncoder.encode(ApiConfig.channelId));
        }
        if (isNotEmpty(ApiConfig.appType)) {
            params.put("appType", ApiConfig.appType);
        }
        if (isNotEmpty(ApiConfig.isOperator)) {
            params.put("isOperator", ApiConfig.isOperator);
        }
        if (isNotEmpty(ApiConfig.androidId)) {
            params.put("androidId", ApiConfig.androidId);
        }
        if (isNotEmpty(ApiConfig.mac)) {
            params.put("mac", ApiConfig.mac);
        }
        if (isNotEmpty(ApiConfig.imei)) {
            params.put("imei", ApiConfig.imei);
        }
        if (isNotEmpty(ApiConfig.oaid)) {
            params.put("oaid", ApiConfig.oaid);
        }
        if (isNotEmpty(ApiConfig.generateId)) {
            params.put("generateId", ApiConfig.generateId);
        }
        if (isNotEmpty(ApiConfig.testUserType)) {
            params.put("testUserType", ApiConfig.testUserType);
        }
        if (isNotEmpty(ApiConfig.deviceBrand)) {
            params.put("deviceBrand", URLEncoder.encode(ApiConfig.deviceBrand));
        }
        if (isNotEmpty(ApiConfig.systemVersion)) {
            params.put("systemVersion", ApiConfig.systemVersion);
        }
        if (isNotEmpty(ApiConfig.systemModel)) {
            params.put("systemModel", URLEncoder.encode(ApiConfig.systemModel));
        }
        return params;
    }

    public String toQuery(Map<String, String> params) {
        // Values are joined as given with no encoding here; only the fields that buildParams
        // encodes itself are escaped.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        StringBuilder query = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            query.append("&").append(key).append("=").append(value);
        }
        // substring(1) drops the leading &; an empty map would throw
        // StringIndexOutOfBoundsException, which buildParams avoids by always adding three fields.
        return query.toString().substring(1);
    }

    public String appendParams(String origin, String[][] params) {
        StringBuilder query = new StringBuilder(origin);
        // Each inner array must hold a key at index 0 and a value at index 1; any further elements
        // are ignored.
        for (String[] param : params) {
            if (param[1] == null) {
                LogUtil.logError(param[0] + " is null! let be \"\"");
                // This writes back into the caller's array, so the null stays replaced after the
                // call.
                param[1] = "";
            }
            query.append("&");
            // Only the value is URL-encoded, not the key, e.g. the pair q and "a b" appends
            // &q=a+b.
            query.append(param[0]).append("=").append(URLEncoder.encode(param[1]));
        }
        return query.toString();
    }
}
