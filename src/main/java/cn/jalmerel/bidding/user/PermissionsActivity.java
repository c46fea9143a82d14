/*
 * Lists the app's permission groups and sends every tap on them, or on the manage button, to the
 * system app-details settings page for this package; the back icon closes the screen.
 */
package cn.jalmerel.bidding.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class PermissionsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        initTitleBar();
        bindClickListeners();
    }

    public final void initTitleBar() {
        TextView titleBar = findViewById(R.id.tv_title_bar);
        titleBar.setText("系统权限管理");
        findViewById(R.id.back_iv).setOnClickListener(v -> closeActivity(v));
    }

    public final void bindClickListeners() {
        // The activity itself handles taps on all six views.
        findViewById(R.id.app_storage).setOnClickListener(this);
        findViewById(R.id.app_telephone).setOnClickListener(this);
        findViewById(R.id.app_message).setOnClickListener(this);
        findViewById(R.id.app_location).setOnClickListener(this);
        findViewById(R.id.app_notification).setOnClickListener(this);
        findViewById(R.id.btn_manage_permissions).setOnClickListener(this);
    }

    private void closeActivity(View view){
        finish();
    }

    /**
     * Which view was tapped is ignored, so every registered view opens the same settings page.
     */
    @Override
    public void onClick(View v) {
        openAppSettings();
    }

    public final void openAppSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package URI built from this app's own package name selects its details page.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }
}
