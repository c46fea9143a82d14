/*
 * Stand-in for Huawei HMS Core JOS AppUpdateClient (com.huawei.hms.jos), which no registry serves. The update check asks
 * Huawei AppGallery, which is not here, so checkAppUpdate answers onUpdateStoreError; with no update info
 * there is no update dialog to show.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {

    /** AppGallery could not be reached. */
    private static final int STORE_NOT_AVAILABLE = -1;

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onUpdateStoreError(STORE_NOT_AVAILABLE);
            }
        });
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "no AppGallery: update dialog not shown");
    }
}
