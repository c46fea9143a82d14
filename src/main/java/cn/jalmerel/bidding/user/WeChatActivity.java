/*
 * Shows a screen whose commit button asks the WeChat SDK to open a mini program page. Each tap
 * creates an API object for the app ID, fills a launch request with the mini program ID, an in-app
 * path and the release build type, and sends the request.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        setupMiniProgramButton();
    }

    public final void setupMiniProgramButton() {
        findViewById(R.id.tv_login_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path's query string is passed to the mini program page as its launch data.
                String wxAppId = "YOUR_WECHAT_APP_ID";
                // 微信APPID
                String originalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
                // 微信小程序原始ID
                String path = "pages/mine/pages/wechat/wechat?data=app_data";
                // 小程序内跳转路径
                int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // 可选打开 开发版，体验版和正式版
                IWXAPI api = WXAPIFactory.createWXAPI(WeChatActivity.this, wxAppId);
                // The request's userName field carries the mini program's original ID rather than
                // a user name.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = originalId;
                // 填小程序原始id
                req.path = path;
                //拉起小程序页面的可带参路径
                req.miniprogramType = miniProgramType;
                // 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }
}
