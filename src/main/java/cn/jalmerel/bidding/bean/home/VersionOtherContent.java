/*
 * Plain holder for three strings, android_appvname, appsize and appversion, each with a getter and
 * setter that store and return the value unchanged; VersionRoot carries one of these as its
 * otherContent.
 */
package cn.jalmerel.bidding.bean.home;

public class VersionOtherContent {

    private String android_appvname;
    /**
     * Kept as text, so any unit or format is whatever the setter was given; nothing here parses or
     * checks it.
     */
    private String appsize;
    private String appversion;

    public String getAndroid_appvname() {
        return android_appvname;
    }

    public void setAndroid_appvname(String android_appvname) {
        this.android_appvname = android_appvname;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppversion() {
        return appversion;
    }
}
