/*
 * Builds one server request. The constructor joins the base URL from ApiRequest.ApiConfig with a
 * method path. createBody then makes a form-style body: fixed system parameters taken from the
 * same config, followed by the caller's name/value pairs. Callers read the public url and body
 * fields afterwards.
 */
package cn.jalmerel.bidding.api;

import app.bidding.api.ApiRequest;
import app.util.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ApiCommon {
    public String url;
    public String body;
    protected boolean isNeedLogin = true;

    public ApiCommon(String apiMethod, String[][] appParams) {
        this.url = ApiRequest.ApiConfig.baseUrl + (apiMethod.startsWith("/") ? "" : "/") + apiMethod;
        createBody(appParams);
    }

    public ApiCommon(boolean isNeedLogin, String apiMethod, String[][] appParams) {
        // isNeedLogin must be set before createBody runs, because createSystemParam reads it to
        // decide whether to send CredentialsContent.
        this.isNeedLogin = isNeedLogin;
        this.url = ApiRequest.ApiConfig.baseUrl + (apiMethod.startsWith("/") ? "" : "/") + apiMethod;
        createBody(appParams);
    }

    private void createBody(String[][] appParams) {
        Map<String, String> systemParam =  createSystemParam();
        String params = tuple2QueryString(mapToQueryString(systemParam), appParams);
        this.body = params;
        LogUtil.logError("body built for " + url + ", length= " + body.length());
    }

    /**
     * Appends each pair as &name=value, URL-encoding only the value, so {{"kw","a b"}} adds
     * "&kw=a+b". A null value is replaced with "" inside the caller's own array.
     */
    public String tuple2QueryString(String sysParams , String[][] params) {
        StringBuilder  sb = new StringBuilder(sysParams);
        for (String[] pair : params) {
            if (pair[1] == null) {
                LogUtil.logError(pair[0] + " is null! let be \"\"");
                pair[1] = "";
            }
            // The one-argument URLEncoder.encode uses the platform default charset.
            sb.append("&").append(pair[0]).append("=").append(URLEncoder.encode(pair[1]));
        }
        return sb.toString();
    }

    /**
     * mapToQueryString encodes nothing, so these values go out as they are except ChannelId, which
     * is encoded here. A missing token is sent as an empty CredentialsContent rather than left
     * out.
     */
    public Map<String ,String> createSystemParam() {
        Map<String ,String> parms = new HashMap<String ,String>();
        parms.put("DeviceType" ,ApiRequest.ApiConfig.deviceType);
        parms.put("versionCode" ,ApiRequest.ApiConfig.versionCode + "");
        if(isNeedLogin){
            LogUtil.logError("this api need token, CredentialsContent present: " + (ApiRequest.ApiConfig.token != null));
            parms.put("CredentialsContent" ,ApiRequest.ApiConfig.token == null ? "" : ApiRequest.ApiConfig.token);
        }
        parms.put("UserType", "1");
        parms.put("DiviceId",ApiRequest.ApiConfig.deviceId);
        parms.put("ChannelId", URLEncoder.encode(ApiRequest.ApiConfig.channelId));
        parms.put("AppType",ApiRequest.ApiConfig.appType);
        parms.put("IsOperator",ApiRequest.ApiConfig.isOperator);
        return parms ;
    }


    /**
     * HashMap iteration order decides the parameter order. substring(1) cuts the leading &, which
     * needs a non-empty map; createSystemParam always supplies one.
     */
    public String mapToQueryString(Map<String ,String> map) {
        Set<Map.Entry<String ,String>> mapSet = map.entrySet();
        Iterator<Map.Entry<String ,String>> iterator = mapSet.iterator();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<String ,String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append("&").append(key).append("=").append(value);
        }
        return sb.toString().substring(1);
    }


    /**
     * The same settings as ApiRequest.ApiConfig, which GyApplication.configApi fills and the login
     * code keeps the token in; ApiCommon reads them there, so these fields stay unset.
     */
    public static class ApiConfig {

        public static String url;
        public static int versionCode;
        public static String deviceType;
        public static String token;
        public static String deviceId;
        public static String channelId;
        public static String appType;
        public static String IsOperator;
    }

}
