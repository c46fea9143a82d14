/*
 * Shows a supply page with a fixed QR image and a contact button that opens a WeChat mini program.
 * onCreate sets the layout, wires the back button, loads the image with Glide and requests page
 * info, keeping the returned url. Both the back button and the back key go through goBack. If a
 * MainActivity is already on the stack, goBack just finishes; otherwise getSubscribeList asks the
 * server whether to open the subscribe page, then starts MainActivity with the extra 2 or 0 and
 * finishes the caller.
 */
package cn.jalmerel.bidding.home.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ActivityStackManager;
import app.util.LogUtil;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.subscribe.GoPageRoot;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class SupplyActivity extends BaseActivity implements View.OnClickListener {

    public ImageView qrImage;
    public String url;
    public Button contactButton;
    /**
     * Static so any activity can hand off to MainActivity; with no user logged in it returns at
     * once and the caller stays open.
     */
    public static void getSubscribeList(Activity activity) {

        if (!GyApplication.instance.isUserLogined())
            return;

        // Sends no parameters and sets a read timeout of 1000 ms on this request.
        ApiRequest apiRequest = new ApiRequest("/jrzb-behavior/api/subscribenew/isGoToSubscribePage", new String[0][]);

        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag("subscribeCount").build().readTimeOut(1000).execute(new NetCallback<GoPageRoot>() {

            @Override
            public void onSuccess(GoPageRoot result, int id) {
                // Only an isGoToSubscribePage of 1 selects the extra 2; a missing jsonContent or
                // any other value gives 0, as do onFail and onError.
                if (result.getJsonContent() != null && 1 == result.getJsonContent().getIsGoToSubscribePage()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MainActivity.class.getSimpleName(), 2);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MainActivity.class.getSimpleName(), 0);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtil.logError(msg);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 0);
                activity.startActivity(intent);
                activity.finish();
            }


            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                LogUtil.logError("onAfter");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                LogUtil.logError("onAfter");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivity.class.getSimpleName(), 0);
                activity.startActivity(intent);
                activity.finish();
            }

        });
    }

    private void onBackClicked(View view) {
        goBack();
    }

    public final void goBack() {
        // If MainActivity is already on the stack, finishing returns to it; otherwise MainActivity
        // has to be started before this screen closes.
        if (ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
            finish();
        } else {
            getSubscribeList(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back button before the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_activity);
        // Listeners are bound and the views, including the QR image, are set up before the
        // page-info request starts.
        bindClickListeners();
        initViews();
        loadPageInfo();
    }

    public final void bindClickListeners() {
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
    }

    public final void loadPageInfo() {
        // Asks for page info with type 41; only the url field of the reply is kept.
        ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo", new String[][]{{"type", "41"}});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(this).build().execute(new NetCallback<URLBean>() {
            // Set in onAfter, so a showLoading still waiting on the handler knows the request is
            // over.
            public boolean finished;

            private void showLoading() {
                if (!finished)
                    showLoadingDialog("加载中...");
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog appears only if the request is still running 300 ms later, so a reply
                // that arrives within 300 ms shows no loading dialog at all.
                new Handler().postDelayed(this::showLoading, 300);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finished = true;
                // finished is set before dismissing, so a delayed showLoading that runs afterwards
                // does nothing.
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(URLBean result, int id) {
                // A reply without jsonContent leaves url unchanged.
                if (result.getJsonContent() != null)
                    url = result.getJsonContent().getUrl();
            }

            @Override
            public void onFail(String msg) {
                SupplyActivity.this.showToast(msg);
            }

        });
    }

    public final void initViews() {
        qrImage = findViewById(R.id.qr_image);
        contactButton = findViewById(R.id.contact_button);
        qrImage.setOnClickListener(this);
        contactButton.setOnClickListener(this);


        // The QR image loads only when Util.isOnMainThread() is true.
        if(Util.isOnMainThread()){
            // Disk caching is turned off, so the image is fetched again rather than read from
            // Glide's disk cache; centerCrop fills the view.
            Glide.with(this)
                    .load("https://images.example/app-image/qywx_qr.png")
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(qrImage);
        }
    }

    public static void openWeChat(Context context) {
        // Any exception from the SDK lands in the catch and shows the same install prompt.
        try {
            final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);

            // Below this supported API level the mini program is not launched and the install
            // prompt is shown instead.
            if (api.getWXAppSupportAPI() >= 671090490) {
                // Installation is checked only after the API level check has passed.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(context, "无法使用此功能，请安装微信！");
                    return;
                }
                // Launches the release build of the mini program at the given page path.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/webView/addkf";  // 小程序页面路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                api.sendReq(req);
            } else {
                // This branch and the catch use the application instance for the toast, while the
                // branch above uses the context passed in.
                ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
            }
        } catch (Exception e) {
            ToastUtils.showToast(GyApplication.instance, "无法使用此功能，请安装微信！");
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the QR image and the contact button use this listener, so either tap opens WeChat.
        openWeChat(this);
    }
}
