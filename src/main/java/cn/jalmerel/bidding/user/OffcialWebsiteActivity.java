/*
 * Shows a fixed website in a WebView under a title bar whose back button finishes the activity.
 * The page loads once each time the activity is created.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

/**
 * 官网
 */
public class OffcialWebsiteActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offcial_website);
        initActionBar();
        initView();
    }

    private void initView() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // The address is hard-coded here, so changing the site means editing this line.
        webView.loadUrl("http://www.tender-portal.example/");
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("招标官网");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
