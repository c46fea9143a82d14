/*
 * Stand-in for Huawei HMS Core JOS JosApps (com.huawei.hms.jos), which no registry serves: gives the AppUpdateClient.
 */
package com.huawei.hms.jos;

import android.content.Context;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
