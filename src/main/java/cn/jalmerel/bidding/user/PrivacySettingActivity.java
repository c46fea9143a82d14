/*
 * Offers two privacy actions: opening PermissionsActivity, and a revocation dialog whose listener
 * wipes the app's cache and data and then restarts it. clearAllData runs three steps in order.
 * First it deletes the internal and external cache directories recursively, then it asks the
 * system to clear all user data, and finally it relaunches through the launcher intent and kills
 * the current process. Failures in the two clearing steps are caught and printed, and a toast
 * appears when the data clear fails.
 */
package cn.jalmerel.bidding.user;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.bottomdialog.RevocationPromptDialog;

import java.io.File;

public class PrivacySettingActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        initTitleBar();
        bindClickListeners();
    }

    private void closeActivity(View view){
        finish();
    }

    private void openPermissions(View view){
        startActivity(new Intent(this, PermissionsActivity.class));
    }

    private void showClearDialog(View view){
        showRevocationDialog();
    }

    /**
     * The order matters: the restart kills the process, so both clearing steps have to run first.
     */
    private void clearAllData(View view){
        clearAppCache(this);
        clearAppData(this);
        restartApp();
    }

    public void clearAppCache(Context context) {
        try {
            // 删除缓存目录
            deleteRecursively(context.getCacheDir());

            // 删除外部缓存目录
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                deleteRecursively(externalCacheDir);
            }

            // Shown after the deletes run unless one of them throws; the boolean results of
            // deleteRecursively are not used.
            Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAppData(Context context) {
        try {
            // 获取应用包名
            String packageName = context.getPackageName();

            // 调用系统清除数据命令
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null manager and a false return from clearApplicationUserData both show the
            // failure toast.
            if (activityManager == null || !activityManager.clearApplicationUserData()) {
                Toast.makeText(context, "清除数据失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "清除数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes children depth first, then the file itself, so each cache directory is removed, not
     * just emptied. It returns false as soon as one child fails, leaving that child's later
     * siblings and the parent in place. Example: for dir holding a.txt and sub/b.txt it removes
     * b.txt, sub and a.txt in the order File.list gives, then dir. A null file returns false. An
     * empty or unlistable directory goes straight to deleting itself.
     */
    public final boolean deleteRecursively(File file) {
        boolean result = false;
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    result = deleteRecursively(new File(file, child));
                    if (!result) {
                        return false;
                    }
                }
            }
        }
        return file != null && file.delete();
    }

    public void restartApp(){
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Without a launch intent nothing happens: the app does not restart and the process keeps
        // running.
        if (intent != null) {
            // 清除栈中位于启动页之上的界面
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // 结束当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public final void initTitleBar() {
        TextView titleBar = findViewById(R.id.tv_title_bar);
        titleBar.setText("隐私管理");
        findViewById(R.id.back_iv).setOnClickListener(v -> closeActivity(v));
    }

    public final void bindClickListeners() {
        findViewById(R.id.privacy_permissions).setOnClickListener(view -> openPermissions(view));
        findViewById(R.id.privacy_revocation).setOnClickListener(view -> showClearDialog(view));
    }

    public final void showRevocationDialog() {
        RevocationPromptDialog revocationPromptDialog = new RevocationPromptDialog();
        // The clearing runs from the listener set through setOnCancelClickListener.
        revocationPromptDialog.setOnCancelClickListener(view -> clearAllData(view));
        revocationPromptDialog.show(getSupportFragmentManager());
    }
}
