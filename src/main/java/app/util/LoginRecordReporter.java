package app.util;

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
        // The response is ignored; NoOpResultCallback drops success, failure and network errors
        // alike.
        d.t.a.a.d_2.j().c(apiRequest.url).e(apiRequest.body).d().b(new NoOpResultCallback());
    }
}
