/*
 * Stand-in for the shareutil library (me.shaohui.shareutil), in the form the app was built with, which no
 * registry serves: the QQ and WeChat app ids and secret given at start-up.
 */
package me.shaohui.shareutil;

public class ShareConfig {

    private String qqId;
    private String wxId;
    private String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }
}
