/*
 * Stand-in for Huawei HMS Core update SDK's CheckUpdateCallBack (com.huawei.updatesdk.service.otaupdate), which no
 * registry serves: the answers of an update check.
 */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {

    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onUpdateStoreError(int responseCode);

    void onMarketStoreError(int responseCode);
}
