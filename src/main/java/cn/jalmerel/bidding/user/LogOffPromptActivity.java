/*
 * Account-deletion notice screen. Its back arrow closes it, and its one action button opens
 * FeedbackActivity so the user can contact customer service.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

public class LogOffPromptActivity extends BaseActivity implements View.OnClickListener {
    public final void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar);
        titleTextView.setText("注销账号");
    }
    /**
     * Left empty: this screen loads no data.
     */
    public final void initData() {

    }

    public final void initViews() {
        // Only the customer-service button is wired. Any other view that reaches onClick does
        // nothing.
        findView(R.id.bt_call_custom_service).setOnClickListener(LogOffPromptActivity.this);

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_call_custom_service) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
        v.getId();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_prompt);
        initTitleBar();
        initViews();
        initData();
    }
}
