/*
 * Posts a login record, with the token as responseResult and the status as a decimal string under
 * type, and ignores the reply through a NoOpResultCallback.
 */
package app.util;

import com.zhy.http.okhttp.OkHttpUtils;
import app.bidding.api.ApiRequest;

/**
 * 登录记录上报工具
 */
public abstract class LoginRecordReporter {

    public static void reportLoginRecord(String token, int status) {
        ApiRequest apiRequest =
                new ApiRequest("/jrzb-user/api/login/saveChinaMobilePhoneLoginCustomRecord",
                        new String[][]{
                                {"responseResult", token},
                                {"type", status + ""}
                        });
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).build().execute(new NoOpResultCallback());
    }
}
