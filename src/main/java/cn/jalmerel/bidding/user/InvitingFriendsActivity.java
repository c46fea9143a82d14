/*
 * Shows the invite-friends web page and acts on what the page asks for. It first fetches the page
 * URL from the server and loads it into a WebView that exposes two JavaScript objects. After each
 * page load, injected script copies the 'invitehref' element's title and content into
 * InviteLinkHolder, and the WebView client passes that holder with any tapped link to the share
 * menu. The page's script calls jsBridge.getData with an event JSON to share a WeChat mini
 * program, share an image link, save a poster or open a mini program. Saving a poster checks
 * storage permission, downloads the file into the app's external files directory and then
 * media-scans it so it shows in the album. A flash loading animation and a fail view with a retry
 * action follow the network state and the page progress.
 */
package cn.jalmerel.bidding.user;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.bidding.api.ApiRequest;
import app.filter.ContactActions;
import app.net.callback2.NetCallback;
import app.user.listener.InvitingFriendsNoopClickListener;
import app.user.listener.InvitingFriendsRefreshTask;
import app.user.listener.InvitingFriendsShareMenuListener;
import app.util.DialogFactory;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.OtherParam;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.utils.NetworkUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import okhttp3.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 邀请好友
 */
public class InvitingFriendsActivity extends BaseActivity {
    /**
     * Created in initViews; the bridge, the page callbacks and the retry listener all load into
     * this view.
     */
    private WebView webView;
    private RelativeLayout loadingContainer;
    private FlashLoadingView flashLoadingView;
    private BidInfoLoadViewHelper loadViewHelper;
    /**
     * Held as a field because the scanner client's callbacks must call back into the same
     * connection; each refreshAlbum call replaces it.
     */
    private MediaScannerConnection mediaScanner;
    /**
     * Stays null until the server returns a non-empty URL; the retry listener uses that to choose
     * between fetching the URL again and simply reloading it.
     */
    private String inviteUrl;

    /** The web page client; a tapped link opens the share menu (InvitingFriendsShareMenuListener) with the page's title and content. */
    public abstract class ShareMenuCallback extends WebViewClient {
        /**
         * Lets the share menu listener built from this callback reach the activity.
         */
        public final InvitingFriendsActivity activity = InvitingFriendsActivity.this;
        /**
         * The same holder registered as "local_obj", so the share menu sees the title and content
         * that onPageFinished pulled from the page.
         */
        public final InviteLinkHolder link;

        public ShareMenuCallback(InviteLinkHolder link) {
            this.link = link;
        }
    }

    /** The storage permission request; its denial dialog uses InvitingFriendsNoopClickListener. */
    public abstract class NoopCallback implements Observer<Boolean> {
        /**
         * Lets the denial dialog's listener, built from this observer, reach the activity.
         */
        public final InvitingFriendsActivity activity = InvitingFriendsActivity.this;
    }

    /** The poster download; once saved, InvitingFriendsRefreshTask adds the image to the album. */
    public abstract class RefreshHolder extends FileCallBack {
        public final InvitingFriendsActivity activity = InvitingFriendsActivity.this;
        /**
         * Receives the remote download URL, not a local path; scanFileInAlbum rebuilds the local
         * file from it.
         */
        public final String imagePath;

        public RefreshHolder(String destFileDir, String destFileName, String imagePath) {
            super(destFileDir, destFileName);
            this.imagePath = imagePath;
        }
    }

    /**
     * Static entry point so code outside the activity, such as the refresh task that holds the
     * activity and the URL, can reach the private scanFileInAlbum.
     */
    public static void scanDownloadedImage(InvitingFriendsActivity activity, String imagePath) {
        activity.scanFileInAlbum(imagePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting_friends);
        initTitleBar();
        initViews();
    }

    private void initViews() {
        webView = findViewById(R.id.wv_view);
        // Only starts the request; webView must already be assigned because the success callback
        // loads the returned URL into it.
        loadInviteUrl();
        initWebView();
        initLoadingView();
    }

    private void initTitleBar() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("邀请好友");
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge jsBridge = new JsBridge();
        // Bridge methods are called from the page's JavaScript on a WebView thread, not the UI
        // thread.
        webView.addJavascriptInterface(jsBridge, "jsBridge");
        InviteLinkHolder linkHolder = new InviteLinkHolder();
        webView.addJavascriptInterface(linkHolder, "local_obj");
        // 大于11的系统 隐藏缩放按钮
        if (Build.VERSION.SDK_INT > 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // Remote debugging of the page is switched on only for debuggable builds on API 19 and
        // later.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new ShareMenuCallback(linkHolder) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the title and the content attribute of the element with id 'invitehref'
                // and stores them in InviteLinkHolder; if the page has no such element, the script
                // fails and the holder keeps its earlier values.
                view.loadUrl("javascript:window.local_obj.getValueById(document.getElementById('invitehref').title, document.getElementById('invitehref').getAttribute('content'));");
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records the tap as a user action before either branch runs.
                GyApplication.instance.writeUserActionLog("25-1-0-0");
                // A user whose pricing package type is above zero only sees the "enterprise
                // edition does not take part" dialog and gets no share menu.
                if (GyApplication.instance.getUserInfo() != null && GyApplication.instance.getUserInfo().getPricingPackageType() > 0) {
                    DialogFactory.getInstance().showSimpleDialog("抱歉，企业版不参与此活动", "确定", InvitingFriendsActivity.this);
                } else {
                    ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
                    shareBottomDialog.show(getSupportFragmentManager());
                    shareBottomDialog.setMenuItemClickListener(new InvitingFriendsShareMenuListener(this, url));
                }
                // Returning true stops the WebView from navigating, so a tapped link only opens
                // the dialog and the invite page stays loaded.
                return true;
            }

        });
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // On API 19 and later, NARROW_COLUMNS is set inside a try so that an exception
                // does not break the rest of the setup; older versions use NORMAL.
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 ends the loading animation and restores the content view, hiding
                // any fail view shown earlier.
                if (newProgress == 100) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                    loadViewHelper.restore();
                }
            }
        });
    }

    private void loadInviteUrl() {
        // An empty parameter array, so the request carries no fields beyond what ApiRequest adds
        // itself.
        ApiRequest request = new ApiRequest("/jrzb-activity/api/newInvite/getMyInvitePage", new String[0][]);
        // Tagging with the activity groups this call under one tag with the activity's other
        // requests.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onSuccess(URLBean response, int id) {
                // A reply without content or with an empty URL leaves inviteUrl null and loads
                // nothing, so a later retry fetches the URL again.
                if (null != response.getJsonContent() && !TextUtils.isEmpty(response.getJsonContent().getUrl())) {
                    inviteUrl = response.getJsonContent().getUrl();
                    webView.loadUrl(inviteUrl);
                }
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                // Shows the fail view so the user can tap to retry through the listener set up in
                // initLoadingView.
                loadViewHelper.showFail(new Exception());
                FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
            }

        });
    }

    private void initLoadingView() {
        loadingContainer = findViewById(R.id.float_loading_container);
        flashLoadingView = findViewById(R.id.float_loading_view);
        flashLoadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // 当页面加载失败，点击后刷新页面
        loadViewHelper.init(webView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the fail view stays up and no request is made.
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                    return;
                }
                FlashLoadingViewHelper.starFlashLoading(loadingContainer, flashLoadingView);
                // If the URL was never obtained, retrying asks the server again; otherwise it only
                // reloads the known page.
                if (TextUtils.isEmpty(inviteUrl)) {
                    loadInviteUrl();
                } else {
                    webView.loadUrl(inviteUrl);
                }
            }
        });

        // Sets the initial state: with no network the fail view shows at once, otherwise the
        // animation runs until the progress reaches 100 or the fetch fails.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingContainer, flashLoadingView);
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void getData(String json, int webRequestFlag) {
            try {
                WebEventInfo object = new Gson().fromJson(json, WebEventInfo.class);
                OtherParam otherParam = null;
                if (!TextUtils.isEmpty(object.getOtherParam())) {
                    otherParam = new Gson().fromJson(object.getOtherParam(), OtherParam.class);
                }
                if (53 == object.getTriggerEvent() && null != otherParam) {
                    shareMiniProgram(otherParam);
                } else if (54 == object.getTriggerEvent()) {
                    shareWebLink(object.getRelateId());
                } else if (55 == object.getTriggerEvent()) {
                    saveImage(object.getRelateId());
                } else if (56 == object.getTriggerEvent() && null != otherParam) {
                    ContactActions.openWeChatMiniProgram(InvitingFriendsActivity.this, otherParam.getName());
                }
                // Runs for every event, including the four handled above, so the shared handler
                // also sees each one.
                WebEventHandler.handleEventJson(InvitingFriendsActivity.this, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void shareWebLink(String linkUrl) {
        // An empty link does not start sharing; the user only gets the share-failure toast.
        if (!TextUtils.isEmpty(linkUrl)) {
            // The listener ignores every outcome, so success, failure and cancel give no feedback.
            ShareUtil.shareImage(this, 4, linkUrl, new ShareListener() {
                @Override
                public void shareSuccess() {

                }

                @Override
                public void shareFailure(Exception e) {

                }

                @Override
                public void shareCancel() {

                }

                @Override
                public void onWarning(int wherePage) {

                }
            });
        } else {
            ToastUtils.showToast(InvitingFriendsActivity.this, getString(R.string.share_fail));
        }
    }

    private void shareMiniProgram(OtherParam otherParam) {
        // Builds a mini-program card and sends it through the WeChat SDK to a chat session.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //低版本的微信不支持小程序，会打开此h5页面
        miniProgramObj.webpageUrl = otherParam.getLinkUrl();
        //正式版
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        //此处填写你的小程序ID
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        // The page path inside the mini program comes from the event's appletUrl.
        miniProgramObj.path = otherParam.getAppletUrl();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = otherParam.getTitle();
        // Empty if the raw icon cannot be read.
        msg.thumbData = readThumbnailBytes();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 保存图片到手机
     */
    private void saveImage(final String url) {
        // An empty URL only shows the "not supported, contact support" toast and stops there.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "暂不支持此功能，请联系客服！");
            return;
        }
        //检查权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the explanation dialog comes first and the system
            // request starts only after the user confirms.
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以添加图片，访问本机照片信息，需开启存储权限", this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission(url);
                }
            });
        } else {
            downloadImage(url);
        }
    }

    private void requestStoragePermission(String url) {
        // RxPermissions emits a single true only when both storage permissions are granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new NoopCallback() {
            @Override
            public void onNext(Boolean granted) {
                // Any denial shows a dialog whose button does nothing further, and the download is
                // skipped.
                if (granted) {
                    downloadImage(url);
                } else {
                    DialogFactory.getInstance().
                            showDialogWithCancel("功能无法使用，请打开存储权限。可在设置/应用权限管理下开启"
                                    , "知道了",
                                    InvitingFriendsActivity.this,
                                    new InvitingFriendsNoopClickListener(this));
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    private void downloadImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "暂不支持此功能，请咨询客服！");
            return;
        }
        // Must match the path that scanFileInAlbum rebuilds, or the downloaded poster will not be
        // found for scanning.
        final String path = getExternalFilesDir(null) + File.separator + getPackageName();
        final String name = url.substring(url.lastIndexOf("/") + 1);
        OkHttpUtils.get().url(url)
                .tag(InvitingFriendsActivity.this)
                .build()
                .execute(new RefreshHolder(path, name, url) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog opened here is closed in onAfter.
                        showLoadingDialog("正在下载, 请稍候...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showToast("文件下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        super.onResponse(response, id);
                        // Scanning is posted to the UI thread with the holder, which carries the
                        // activity and the remote URL.
                        runOnUiThread(new InvitingFriendsRefreshTask(this));
                    }
                });

    }

    private byte[] readThumbnailBytes() {
        try {
            // Copies the raw share icon into a byte array in reads of at most 1024 bytes until
            // read returns -1.
            InputStream is = this.getResources().openRawResource(R.raw.invite_home_share_icon);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 88];
            int len = 0;
            while ((len = is.read(buffer, 0, 1024)) >= 0) {
                outStream.write(buffer, 0, len);
            }
            is.close();
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned after any read failure, so the card is sent without a thumbnail rather than not
        // at all.
        return new byte[0];
    }

    public void refreshAlbum(final String filePath) {
        // The connection is assigned before connect(), so both callbacks can use the field.
        mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
                if (mediaScanner.isConnected()) {
                    // The file is always scanned as JPEG, whatever its real type.
                    mediaScanner.scanFile(filePath, "image/jpeg");
                }
            }

            public void onScanCompleted(String path, Uri uri) {
                LogUtil.logError("扫描完成 path: " + path + " uri: " + uri);
                // Disconnects once the single file is scanned, and only then tells the user that
                // the poster is in the album.
                mediaScanner.disconnect();
                ToastUtils.showLongToast(InvitingFriendsActivity.this, " 海报下载成功，请在相册中查看");
            }
        });
        mediaScanner.connect();
    }

    private void scanFileInAlbum(String url) {
        String downloadDir = getExternalFilesDir(null) + File.separator + getPackageName();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File f = new File(downloadDir, fileName);
        // If the file is not there, nothing happens and no success toast is shown.
        if (f.exists()) {
            refreshAlbum(f.getAbsolutePath());
        }
    }

    /**
     * Registered as "local_obj"; the page writes to it through getValueById and the share menu
     * reads from it through ShareMenuCallback.
     */
    public static class InviteLinkHolder {
        public String title;
        public String content;

        /**
         * Called from the script injected in onPageFinished; each page load overwrites both
         * fields.
         */
        @JavascriptInterface
        public void getValueById(String title, String content) {
            LogUtil.logDebug("title= " + title + ", content=" + content);
            this.title = title;
            this.content = content;
        }
    }

}
