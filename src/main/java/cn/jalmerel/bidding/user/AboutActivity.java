/*
 * Shows the about screen. onCreate inflates the layout, wires the back arrow and routes two rows
 * to onClick. The feedback row logs a user action and opens an email chooser prefilled with
 * recipient, subject and body. The record-number row opens a web page in a viewer app and shows a
 * toast instead of crashing when none exists.
 */
package cn.jalmerel.bidding.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 发送邮件
     */
    public final void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND); 
        // The message/rfc822 type limits the choices to apps that handle email, and createChooser
        // shows the picker every time rather than a remembered default.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "您的建议");
        intent.putExtra(Intent.EXTRA_TEXT, "我们很希望能得到您的建议！！！");
        startActivity(Intent.createChooser(intent, "Select email application."));
    }

    public final void initTitleBar() {
        TextView title = (TextView)findViewById(R.id.tv_title_content);
        title.setText("关于我们");

        findViewById(R.id.img_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void bindClickListeners() {
        findViewById(R.id.rl_proposal).setOnClickListener(this);
        findViewById(R.id.rl_record_no).setOnClickListener(this);
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initTitleBar();
        
        // Both setup calls must follow setContentView, because before the layout is set
        // findViewById returns null and setting the listener would throw.
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_proposal:
                GyApplication.instance.writeUserActionLog("29-1-0-0");
                sendFeedbackEmail();
                break;
            case R.id.rl_record_no:
                // startActivity throws ActivityNotFoundException when no installed app can open
                // the URI, and the catch turns that into a toast.
                try {
                    Uri uri = Uri.parse("https://beian.miit.gov.cn/#/home");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    showToast("没有找到网址！");
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    showToast("没有找到页面！");
                }
                break;
            default:
                break;
        }
    }
}
