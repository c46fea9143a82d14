/*
 * Last screen of account deletion, which signs the user out locally whichever way it is left. The
 * exit button, the title bar back arrow and the system back key all run logOff, so on each path
 * user info is cleared and the logout event is posted.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.util.ActivityStackManager;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;

import org.greenrobot.eventbus.EventBus;

public class LogOffFinishActivity extends BaseActivity implements View.OnClickListener {

    public final void initTitleBar() {
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOff();
                finish();
            }
        });

        TextView title = findViewById(R.id.titlebar_title_tv_centre);
        title.setText("注销账号");
    }


    public final void initClickListeners() {
        // The exit button runs logOff only and calls no finish() itself.
        findView(R.id.exit_btn).setOnClickListener(this);
    }

    public final void initExtra() {
    }

    /**
     * The steps run in this order: clear local user data, post 16 through EventBus, then close every
     * activity above MainActivity. The title bar back arrow also runs all of this before calling
     * finish().
     */
    public final void logOff() {
        //对数据进行重置
        GyApplication.instance.clearUserInfo();
        //注销、登出通知
        EventBus.getDefault().post(new Integer(JalmeRelContants.Event.USER_LOGIN_OUT));
        // 返回首页
        ActivityStackManager.getInstance().finishAbove(MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exit_btn) {
            logOff();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs logOff before super.onKeyDown, so the default back handling, which finishes the
            // activity, comes after the data is cleared; other keys pass straight through.
            logOff();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_finish);
        initTitleBar();
        initClickListeners();
        initExtra();
    }
}
