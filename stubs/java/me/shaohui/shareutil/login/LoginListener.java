/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: the login callback, with the names the app overrides: onSuccess, onError, onCancel and
 * onNotInstalled (the last two have empty bodies).
 */
package me.shaohui.shareutil.login;

public abstract class LoginListener {

    public abstract void onSuccess(LoginResult result);

    public abstract void onError(Exception e);

    public void onCancel() {
    }

    public void onNotInstalled() {
    }
}
