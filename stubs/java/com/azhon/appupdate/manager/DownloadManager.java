/*
 * Stand-in for the appupdate library's DownloadManager (com.azhon.appupdate.manager), which no registry
 * serves: holds the description of a new app version; download() only logs it (no download dialog and
 * no installer here).
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.util.Log;

public class DownloadManager {

    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    public void download() {
        Log.i("AppUpdate", "new version " + builder.apkVersionName + " (" + builder.apkVersionCode + ", "
                + builder.apkSize + ") at " + builder.apkUrl + ": " + builder.apkDescription);
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int smallIcon;
        private int apkVersionCode;
        private String apkVersionName;
        private String apkSize;
        private String apkDescription;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
            return this;
        }

        public Builder apkSize(String apkSize) {
            this.apkSize = apkSize;
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            this.apkDescription = apkDescription;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
