/*
 * Shows the membership-privileges page in a WebView and offers a way to buy a membership. onCreate
 * sets up the title bar and buttons, then configures the WebView, then calls loadPrivilegeContent.
 * That call requests page info of type 8 and shows either the returned HTML or the returned URL.
 * The title-bar "开通会员" button and the iv_bt button both call tryBuyVip; the title-bar button first
 * writes a user action log.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.user.UserInfoContent;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 会员特权
 */
public class MemberPrivilegesActivity extends BaseActivity {
    public WebView webView;

    /**
     * Blocks buying only when the pricing package type is above 0 and the member state is 200 or
     * 201. For example, type 5 with state 200 shows a dialog saying the user already holds the
     * 5-person team membership. Every other case, including missing user info, opens
     * BuyVipActivity.
     */
    public final void tryBuyVip() {
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getPricingPackageType() > 0) {
                if (userInfo.getMemberState() == 200 || userInfo.getMemberState() == 201) {
                    DialogFactory.getInstance().showSimpleDialog("您当前已是" + userInfo.getPricingPackageType() + "人版团队会员，不能再次购买个人版会员", "知道了", MemberPrivilegesActivity.this);
                } else {
                    startActivity(new Intent(getApplicationContext(), BuyVipActivity.class));
                }
            } else {
                startActivity(new Intent(getApplicationContext(), BuyVipActivity.class));
            }
        } else {
            startActivity(new Intent(getApplicationContext(), BuyVipActivity.class));
        }
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("会员特权");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView moreBtn = (TextView) findViewById(R.id.tv_more);
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setText("开通会员");
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GyApplication.instance.writeUserActionLog("22-1-0-0");
                tryBuyVip();
            }
        });
        findViewById(R.id.iv_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryBuyVip();
            }
        });
    }

    public final void loadPrivilegeContent() {
        final String apiName = "/jrzb-pub/api/pubInfo/getPageInfo";
        ApiRequest apiRequest = new ApiRequest(apiName, new String[][]{{"type", "8"}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(MemberPrivilegesActivity.this).build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onFail(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(URLBean response, int id) {
                        // Inline HTML takes precedence over the URL. When both are empty, nothing
                        // is loaded and the WebView stays blank.
                        if (!TextUtils.isEmpty(response.getJsonContent().getContent())) {
                            // Loading with a base URL lets relative links and resources in the
                            // HTML resolve against that origin.
                            webView.loadDataWithBaseURL("https://app.example",
                                    response.getJsonContent().getContent(), "text/html", "utf-8", null);
                        } else if (!TextUtils.isEmpty(response.getJsonContent().getUrl())) {
                            webView.loadUrl(response.getJsonContent().getUrl());
                        }
                    }
                });
    }

    /**
     * Runs before loadPrivilegeContent in onCreate, so webView is assigned before the response
     * callback uses it.
     */
    public final void initWebView() {
        webView = (WebView) findViewById(R.id.wv_ad);
        WebSettings settings = webView.getSettings();
        // JavaScript is switched on so scripts in the loaded page or HTML can run.
        settings.setJavaScriptEnabled(true);//运行执行js脚本

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_privileges);
        initViews();
        initWebView();
        loadPrivilegeContent();
    }
}
