/*
 * First screen of account deletion. The delete button routes to a phone-verification screen or a
 * prompt screen depending on whether the user has a bound phone; the cancel button or the back
 * arrow just closes it.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

public class LogOffActivity extends BaseActivity implements View.OnClickListener {

    public final void initTitleBar() {
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.titlebar_title_tv_centre);
        title.setText("注销账号");
    }

    public final void initClickListeners() {
        // Both buttons share this activity's onClick, which tells them apart by view id.
        findView(R.id.log_off_btn).setOnClickListener(this);
        findView(R.id.cancel_btn).setOnClickListener(this);
    }

    public final void initExtra() {
    }

    public final void goToLogOff() {
        UserInfoContent content = GyApplication.instance.getUserInfo();
        // With no user info loaded, tapping delete does nothing and no screen is started.
        if (content == null) return;
        // Only a value of 1 leads to LogOffPhoneActivity; 0 or any other value goes to
        // LogOffPromptActivity.
        if (content.getIsBindPhone() == 1){//已绑定
            Intent intent = new Intent(this, LogOffPhoneActivity.class);
            startActivity(intent);
        }else {
            startActivity(new Intent(this, LogOffPromptActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.log_off_btn) {
            goToLogOff();
        } else if (v.getId() == R.id.cancel_btn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        initTitleBar();
        initClickListeners();
        initExtra();
    }
}
