/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: what a login gives: the QQ token, or the WeChat authorisation code.
 */
package me.shaohui.shareutil.login;

import me.shaohui.shareutil.login.result.BaseToken;

public class LoginResult {

    private BaseToken token;
    private String code;

    public BaseToken getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }
}
