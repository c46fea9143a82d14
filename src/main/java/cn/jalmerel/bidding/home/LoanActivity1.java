/*
 * Shows the loan introduction page in a WebView, with an apply button that opens the loan form
 * only for a logged-in user. Without a login the button offers a dialog that opens the login
 * screen. With a login but no loaded user info, the button does nothing.
 */
package cn.jalmerel.bidding.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.user.LoginActivity;
import cn.jalmerel.bidding.utils.DialogUtils;

public class LoanActivity1 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan1);
        initActionBar();
        initView();
        setListener();
    }

    private void setListener() {
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login state and user info are read from the application instance at click
                // time, so logging in elsewhere takes effect on the next tap.
                if (!GyApplication.instance.isUserLogined()){
                    DialogUtils.getInstance().showDialog("您尚未登录, 请登录后再申请", "去登录", LoanActivity1.this, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        }
                    });
                } else if (GyApplication.instance.getUserInfo() != null) {
                    startActivity(new Intent(getApplicationContext(), CommitLoanInfoActivity.class));
                }
            }
        });
    }



    /**
     * Maps a loan status to a screen: 1, 2 and 3 open the status screen, while 0 and any other
     * value open the edit screen.
     */
    private void execNextStepByLoanState(int status){
        switch (status) {
            case 0:
            default:
                startActivity(new Intent(getApplicationContext(), LoanInfoEditActivity.class));
                break;

            case 1:
            case 2:
            case 3:
                startActivity(new Intent(getApplicationContext(), LoanStatusActivity.class));
                break;
        }
    }

    private void initView() {
        WebView webView = (WebView) findViewById(R.id.webview);
        // The page address is built from the API base URL, so it follows whichever server the API
        // config points to.
        webView.loadUrl(ApiRequest.ApiConfig.baseUrl + "/Loan.aspx");
        // 滚动条不可见
        webView.setVerticalScrollBarEnabled(false);
        // webview启用缩放
        webView.getSettings().setSupportZoom(true);
        // 缩放控件显示
        webView.getSettings().setBuiltInZoomControls(true);
        // 隐藏缩放控件
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden. This setting
            // is applied only on versions newer than Honeycomb.
            webView.getSettings().setDisplayZoomControls(false);
        }
    }

    private void initActionBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("税源e贷");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
