/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: the token of a QQ login.
 */
package me.shaohui.shareutil.login.result;

public class BaseToken {

    private String accessToken;
    private String openId;
    private String payToken;
    private long expiresIn;
    private String pfKey;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayToken() {
        return payToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getPfKey() {
        return pfKey;
    }
}
