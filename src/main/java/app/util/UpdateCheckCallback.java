/*
 * Handles the result of the Huawei update check started by UpdateChecker. onUpdateInfo reads
 * status, failure cause, failure reason and compulsoryUpdateCancel from the intent and logs them.
 * When the intent carries ApkUpgradeInfo and the context is still reachable, it shows the update
 * dialog, and it exits the process when compulsoryUpdateCancel is true. The context is held
 * through a WeakReference so this callback does not keep it alive. The other three callbacks have
 * empty bodies.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 华为应用市场更新检查回调
 */
public class UpdateCheckCallback implements CheckUpdateCallBack {

    public WeakReference<Context> contextRef;

    public UpdateCheckCallback(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // -99 is what the log shows when an extra is absent.
            int status = intent.getIntExtra("status", -99);
            Log.i(UpdateChecker.getTag(), "check update status is:" + status);
            int rtnCode = intent.getIntExtra("failcause", -99);
            String rtnMessage = intent.getStringExtra("failreason");
            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
            Log.i(UpdateChecker.getTag(), "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo) {
                // If the context has been collected, no dialog is shown, but the success log still
                // runs.
                Context context = contextRef.get();
                if (context != null) {
                    AppUpdateClient mClient = JosApps.getAppUpdateClient(context);
                    mClient.showUpdateDialog(context, (ApkUpgradeInfo) info, isExit);
                }
                Log.i(UpdateChecker.getTag(), "check update success and there is a new update");
            }
            Log.i(UpdateChecker.getTag(), "check update isExit=" + isExit);
            // Exit follows whenever the flag is set, even when no dialog was shown or no update
            // info arrived.
            if (isExit) {
                System.exit(0);
            }
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        // 接收应用市场安装应用时获取的返回参数
    }

    @Override
    public void onUpdateStoreError(int responseCode) {
        // 在插件内部连接应用市场时，错误信息的监听
    }

    @Override
    public void onMarketStoreError(int responseCode) {
        // 连接应用市场内部错误的监听
    }
}
