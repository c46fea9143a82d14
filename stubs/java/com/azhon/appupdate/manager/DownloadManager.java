/*
 * Stand-in for the appupdate library's DownloadManager (com.azhon.appupdate.manager), which no registry
 * serves: holds the description of a new app version; download(), like the library, shows the upgrade
 * dialog when apkVersionCode is above the installed version code (version name, size, description, upgrade
 * and cancel). There is no downloader and no installer here: the upgrade button only logs the apk URL.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

public class DownloadManager {

    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    public void download() {
        Log.i("AppUpdate", "new version " + builder.apkVersionName + " (" + builder.apkVersionCode + ", "
                + builder.apkSize + ") at " + builder.apkUrl + ": " + builder.apkDescription);
        final Activity activity = builder.activity;
        try {
            if (builder.apkVersionCode <= activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("AppUpdate", e);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + builder.apkVersionName)
                        .setMessage("新版本大小：" + builder.apkSize + "\n" + builder.apkDescription)
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("AppUpdate", "no downloader here: " + builder.apkUrl);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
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
