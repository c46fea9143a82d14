/*
 * Shows one auction's detail page and the actions around it. onCreate reads the auction id, builds
 * the views and WebView, then asks the detail loader for the record; on success its HTML URL goes
 * into the WebView, and its follow state and title are kept for the follow, share and follow-up
 * actions. Links the page tries to open are routed to download, phone or link action sheets
 * instead. Export is a chain: query the last email, show the export dialog, post the export, show
 * the result, each through its own callback class. The follow state returns to the caller as
 * isAttention on back.
 */
package cn.jalmerel.bidding.home.auction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.net.callback.ResultCallback;
import app.auction.AuctionDetailLoader;
import app.auction.callbacks.AuctionTextRunnable;
import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.FileOpenUtil;
import app.util.LogUtil;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.AuctionDetailsBean;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.user.BuyVipActivity;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.user.ExportRecordActivity;
import cn.jalmerel.bidding.user.follow.FollowUpContentActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.DataExportDialog;
import cn.jalmerel.bidding.views.bottomdialog.ExportResultDialog;
import cn.jalmerel.bidding.views.bottomdialog.MemberPayDialog;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.tbruyelle.rxpermissions3.RxPermissions;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;

/**
 * Implementing OnClickListener lets the one onClick below handle the share, export, contact,
 * follow-up and follow buttons registered in initViews.
 */
public class AuctionDetailsActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout contentLayout;
    private FlashLoadingView loadingView;
    private View bidInfoView;
    /**
     * Read from the extra keyed by this class's simple name and sent as the id in the detail,
     * follow, export and share requests.
     */
    public String auctionId;
    private AuctionDetailLoader dataLoader;
    private BidInfoLoadViewHelper loadViewHelper;
    /**
     * Null until the loader succeeds; while it is null, page permission requests are always denied
     * by isDetailPageOrigin.
     */
    public AuctionDetailsBean auctionDetails;
    /**
     * 1 means followed and anything else not followed; seeded from the details, replaced after a
     * successful follow request, and returned to the caller as isAttention on back.
     */
    public int attentionState = 0;
    public TextView attentionButton;
    /**
     * Taken from the details; used as share text and passed to the follow-up screen, so it is
     * still null if either is used before loading finishes.
     */
    public String auctionTitle;

    @Override
    public void setTracking() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before loadDetails at the end of onCreate, which sends it to the loader.
        auctionId = getIntent().getStringExtra(AuctionDetailsActivity.class.getSimpleName());
        setContentView(R.layout.activity_auction_details);
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-拍卖-详情页", "", ""));
        // The layout is set first so these methods can find their views, and initViews must finish
        // before loadDetails because the loader callbacks use loadViewHelper, webView and the
        // loading views.
        initTitleBar();
        initViews();
        loadDetails();
    }

    /**
     * The loader is built once with its callback and then reused, so a retry from the fail view
     * only calls loadDetail again on the same instance.
     */
    public void loadDetails() {
        if (dataLoader == null) {
            dataLoader = new AuctionDetailLoader(new MemberPayCallback() {
                @Override
                public void onStart() {
                    FlashLoadingViewHelper.starFlashLoading(contentLayout, loadingView);
                }

                @Override
                public void onError(Exception e) {
                    FlashLoadingViewHelper.stopFlashLoding(contentLayout, loadingView);
                    loadViewHelper.showFail(new Exception(getString(R.string.network_error)));
                }

                @Override
                public void onFailure(String errMsg) {
                    FlashLoadingViewHelper.stopFlashLoding(contentLayout, loadingView);
                    loadViewHelper.showEmpty(errMsg, -1);
                }

                @Override
                public void onSuccess(Object data) {
                    // The flash loading view is not stopped here; onProgressChanged stops it when
                    // the page reaches 100%. A null result only restores the view and loads
                    // nothing.
                    auctionDetails = (AuctionDetailsBean) data;
                    loadViewHelper.restore();
                    if (auctionDetails != null) {
                        webView.loadUrl(auctionDetails.getDetailHtmlContentUrl());
                        applyAuctionDetails(auctionDetails);
                    }
                }

                @Override
                public void onStatus(String msg, int status) {
                    FlashLoadingViewHelper.stopFlashLoding(contentLayout, loadingView);
                    loadViewHelper.showEmpty(msg, -1);
                    // Status 100 first shows the empty view with the message, then hands the
                    // message to AuctionTextRunnable on the UI thread and switches to the blank
                    // state; this is the callback instance, whose activity field points back here.
                    if (status == 100) {
                        runOnUiThread(new AuctionTextRunnable(this, msg));
                        loadViewHelper.showBlank();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
            dataLoader.loadDetail(auctionId);
        } else {
            dataLoader.loadDetail(auctionId);
        }
    }

    private void initTitleBar() {
        TextView tv = (TextView) findViewById(R.id.tvTitle);
        tv.setText("拍卖详情");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts attentionState into the launching intent and returns it as the result;
                // onKeyDown does the same for the back key, so the two must stay in step.
                Intent intent = getIntent();
                intent.putExtra("isAttention", attentionState);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llExport) { //数据导出
            getExportEmail();
        } else if (id == R.id.llContact) {
            // 联系客服
            startActivity(new Intent(AuctionDetailsActivity.this, ContactUsActivity.class));
        } else if (id == R.id.llShare) {
            // 分享
            showShareDialog();
        } else if (id == R.id.tvAttention) {
            // 关注
            if (attentionState == 1) {
                // 已关注 执行取消关注
                requestAttention(0);
            } else {
                // Any state but 1 sends a follow request; attentionState itself changes only when
                // AttentionCallback sees success, so a failed request leaves the button as it was.
                requestAttention(1);
            }
        } else if (id == R.id.llFollowUp) {
            // 写跟进
            startActivity(new Intent(this, FollowUpContentActivity.class)
                    .putExtra(FollowUpContentActivity.class.getSimpleName(), 44)
                    .putExtra(FollowUpContentActivity.class.getCanonicalName(), auctionId)
                    .putExtra("follow_title", auctionTitle)
            );
        }
    }

    private void initLoadView() {
        loadViewHelper = new BidInfoLoadViewHelper();
        // Clicking the fail or empty view retries the whole detail load.
        loadViewHelper.init(bidInfoView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetails();
            }
        });
    }

    public void initViews() {
        webView = findViewById(R.id.wvDetails);
        contentLayout = findViewById(R.id.layout_content);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        bidInfoView = findViewById(R.id.bidInfoView);
        findViewById(R.id.llShare).setOnClickListener(this);
        findViewById(R.id.llExport).setOnClickListener(this);
        findViewById(R.id.llContact).setOnClickListener(this);
        findViewById(R.id.llFollowUp).setOnClickListener(this);
        attentionButton = findViewById(R.id.tvAttention);
        attentionButton.setOnClickListener(this);
        // initLoadView runs before initWebView so loadViewHelper exists before any progress
        // callback; onProgressChanged still checks it for null.
        initLoadView();
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts can call jsBridge.getData, which lands in the inner JsBridge class.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放空间
        webSettings.setBlockNetworkImage(false);//不阻止加载网络图片
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDisplayZoomControls(false);
        // Remote debugging of page content is turned on only for builds flagged debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing depends on the URL text alone and the method always returns true, so the
                // WebView never navigates on its own; only the last branch loads the URL into this
                // view. The suffix test comes first and is case-sensitive, so a link ending in
                // .pdf goes to download even when it starts with http, while .PDF or a query after
                // the suffix falls through to the link sheet. The http prefix also covers https.
                if (url.endsWith(".doc")
                        || url.endsWith(".pdf")
                        || url.endsWith(".docx")
                        || url.endsWith(".xls")
                        || url.endsWith(".xlsx")
                        || url.endsWith(".ppt")
                        || url.endsWith(".pptx")
                ) {
                    checkStorageAndDownload(url);
                } else if (url.startsWith("tel:")) {
                    // 打电话
                    showPhoneActions(url);
                } else if (url.startsWith("http") || url.startsWith("www")) {
                    // link
                    showLinkActions(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Text autosizing is tried on KitKat and later, with any exception only printed;
                // older versions use the normal layout.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webView.setWebChromeClient(new WebPermissionClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Decided on the UI thread: the request gets all its resources only when its
                // origin matches the detail page's scheme and host, and is denied otherwise.
                runOnUiThread(() -> {
                    if (isDetailPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100% is what ends the flash loading after a successful detail load, and
                // it also restores the content view.
                if (newProgress == 100) {
                    if (loadViewHelper != null) {
                        loadViewHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(contentLayout, loadingView);
                }
            }
        });

    }

    /**
     * Compares only scheme and host, ignoring case, so an origin that differs in port or path
     * still matches. Returns false before the details arrive, when their URL is empty, or when the
     * origin lacks a scheme or host.
     */
    private boolean isDetailPageOrigin(Uri origin) {
        if (origin == null || auctionDetails == null
                || TextUtils.isEmpty(auctionDetails.getDetailHtmlContentUrl())) {
            return false;
        }
        Uri page = Uri.parse(auctionDetails.getDetailHtmlContentUrl());
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost());
    }

    public class JsBridge {
        @JavascriptInterface
        public void getData(String json, int id) {
            WebEventHandler.handleEventJson(AuctionDetailsActivity.this, json);
        }
    }

    private void applyAuctionDetails(AuctionDetailsBean details) {
        // The server's state becomes the starting point the follow button toggles from.
        attentionState = details.getAttentionState();
        updateAttentionButton();
        auctionTitle = details.getTitle();
    }

    private void requestAttention(int isFollow) {
        // isFollow is 1 to follow and 0 to unfollow; the same value goes to AttentionCallback,
        // which writes it into attentionState on success. The type 44 is the same number the
        // follow-up screen receives.
        ApiRequest apr = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", "" + auctionId}, {"isAttention", "" + isFollow}, {"type", "44"}});
        OkHttpUtils.postString()
                .url(apr.url)
                .content(apr.body)
                .build()
                .execute(new AttentionCallback(this, isFollow));
    }

    public void getExportEmail() {
        // First export step: asks for the last email used, with no parameters; EmailQueryCallback
        // then opens showDataExportDialog, whose OK leads to exportToEmail.
        ApiRequest apr = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[0][]);
        OkHttpUtils.postString().url(apr.url).content(apr.body).build().execute(new EmailQueryCallback(this));
    }

    private void exportToEmail(String email) {
        // Runs only after the address passes StringUtils.isEmail in the export dialog;
        // BidInfoCallback shows the result dialog on success or the membership dialog for error
        // code 100.
        ApiRequest apr = new ApiRequest("/jrzb-export/api/newExportRecord/newExportAuctionDetail",
                new String[][]{{"id", auctionId}, {"exportEmail", email}});
        OkHttpUtils.postString().url(apr.url).content(apr.body).build().execute(new BidInfoCallback(this));
    }

    public void showExportResultDialog() {
        ExportResultDialog future = new ExportResultDialog();
        future.setTitle("下载完成");
        // OK opens the export record list; closing does nothing more.
        future.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {

            @Override
            public void onOkClick(View v) {
                startActivity(new Intent(AuctionDetailsActivity.this, ExportRecordActivity.class));
            }

            @Override
            public void onCloseClick(View v) {

            }
        });
        future.show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and returns the follow state just as the title bar back button
        // does; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("isAttention", attentionState);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openBuyVip(View v) {
        startActivity(new Intent(this, BuyVipActivity.class));
    }

    void showMemberPayDialog(String msg) {
        MemberPayDialog memberPayDialog = new MemberPayDialog();
        memberPayDialog.setCancelable(true);
        memberPayDialog.show(getSupportFragmentManager());
        // OK opens the membership purchase screen and leaves this one open, while the dialog's
        // cancel action closes this screen.
        memberPayDialog.setmOnOkClickListener(v -> openBuyVip(v));
        memberPayDialog.setmOnCancelClickListener(() -> finish());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 21 closes this screen as well.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void shareAuction(int platform) {
        // Asks the server for a share page URL for this auction; ShareHelper runs only when a
        // non-empty URL comes back, with the platform chosen in the share dialog and auctionTitle
        // as text.
        ApiRequest apiRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage",
                new String[][]{{"newAuctionId", "" + auctionId}});
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .tag(this)
                .build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onSuccess(URLBean data, int id) {
                        if (data.getJsonContent() != null
                                && !TextUtils.isEmpty(data.getJsonContent().getUrl())) {
                            String shareTitle = getResources().getString(R.string.share_auction_title);
                            ShareHelper.shareByPlatform(
                                    AuctionDetailsActivity.this, data.getJsonContent().getUrl(), platform, shareTitle, auctionTitle);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
    }

    private void showShareDialog() {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager());
        // The listener is set after show; choosing a platform starts shareAuction.
        dialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int platform) {
                shareAuction(platform);
            }
        });
    }

    void updateAttentionButton() {
        // Only 1 shows the followed label and icon; any other value shows the follow ones.
        // setBounds is needed because setCompoundDrawables draws with the drawable's current
        // bounds; the icon sits above the text.
        if (attentionState == 1) {
            attentionButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_xiangqing_yiguanzhu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_xiangqing_guanzhu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
            attentionButton.setText("关注");
        }
    }

    void downloadAttachment(final String url) {
        // The path must match downloadFile's: external files dir, then a folder named after the
        // package, then the text after the last slash, so a URL ending in /docs/report.pdf maps to
        // report.pdf there and a later tap finds the saved copy through exists(). Two URLs with
        // the same last segment share one file.
        String dir = getExternalFilesDir(null) + File.separator + getPackageName();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(dir, fileName);
        if (file.exists()) {
            openFile(file);
        } else {
            BottomListDialog listDialog = new BottomListDialog();
            listDialog.setTitle("选择附件下载方式");
            listDialog.setDataList(new String[]{"浏览器下载（推荐）", "本地下载"});
            listDialog.show(getSupportFragmentManager());
            listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The list puts the browser first, so position 0 hands the URL to an external
                    // viewer and position 1 downloads inside the app.
                    if (position == 1) {
                        // 本地下载
                        downloadIfNeeded(url);
                    } else if (position == 0) {
                        // 浏览器下载
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.unsupport_action));
                        }
                    }
                }
            });
        }
    }

    private void openFile(File file) {
        // Opens the file only when the package named here is installed; otherwise a dialog offers
        // its store page through downloadWPS.
        if (isInstallByread("cn.wps.moffice_eng")) {
            LogUtil.logError("1>>>>>.");
            FileOpenUtil.openFile(getApplicationContext(), file);
        } else {
            LogUtil.logError("2>>>>>.");
            DialogFactory.getInstance().showDialogWithCancel("文件下载成功, 但尚未检测到可打开此文档的软件, " +
                    "推荐安装WPS后查看, 是否立即安装?", "去安装", AuctionDetailsActivity.this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    downloadWPS(getApplicationContext());
                }
            });
        }
    }

    private void downloadIfNeeded(String url) {
        // An empty URL is ignored without any message.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        downloadFile(url);
    }

    private void checkStorageAndDownload(String url) {
        // Both write and read storage permissions must already be granted; otherwise an
        // explanatory dialog comes first, and the system request starts only from its confirm
        // button.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            downloadAttachment(url);
        } else {
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务",
                    "为了您可以下载文件，使用本机存储文件，需开启存储服务",
                    this, new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission(url);
                        }
                    });
        }
    }

    private void requestStoragePermission(String url) {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // RxPermissions emits true only if every requested permission is granted; false shows a
        // notice and downloads nothing. Errors are ignored.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PromptCallback() {
                    @Override
                    public void onSubscribe(Disposable value) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            downloadAttachment(url);
                        } else {
                            DialogFactory.getInstance().showDialogWithCancel("您拒绝了存储权限，文件无法下载。可在设置/应用权限管理下开启",
                                    "知道了",
                                    AuctionDetailsActivity.this, v -> { });
                        }
                    }

                    @Override
                    public void onError(Throwable value) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void downloadFile(String url) {

        // Same folder and name rule as downloadAttachment, so the saved file is found there next
        // time.
        String dir = getExternalFilesDir(null) + File.separator + getPackageName();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        OkHttpUtils.get().url(url)
                .tag(this)
                .build()
                .execute(new DownloadCallback(dir, fileName) {
                    // The loading dialog shows in onBefore and closes in onAfter; success opens
                    // the saved file on the UI thread, and an error shows a toast.
                    @Override
                    public void onResponse(File response, int id) {
                        super.onResponse(response, id);
                        runOnUiThread(() -> openFile(response));
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction, so 0.456 logs as 45 after the int cast
                        // truncates.
                        LogUtil.logError("下载进度-------------->" + (int) (progress * 100));
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        AuctionDetailsActivity.this.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        AuctionDetailsActivity.this.showLoadingDialog("正在下载, 请稍候...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AuctionDetailsActivity.this.showToast("文件下载失败");
                    }
                });
    }

    public void downloadWPS(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is required because openFile passes the application context, which is not
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }
    }

    private void showLinkActions(final String url) {
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        listDialog.setDataList(new String[]{"复制", "打开该链接"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 copies the URL as given; 1 sends a VIEW intent, with a toast if no
                // app can open it.
                switch (position) {
                    case 0:
                        // 复制
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(url);
                        showToast("复制成功");
                        break;
                    case 1:
                        // 打开链接
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.auction_open_browser_failed));
                        }
                        break;
                }
            }
        });
    }

    private void showPhoneActions(final String url) {
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        listDialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps only what follows the last colon, so tel:123456 becomes 123456; the call
                // option adds the tel: prefix back.
                String phone = url;
                if (phone.contains(":")) {
                    phone = phone.substring(phone.lastIndexOf(":") + 1);
                }

                switch (position) {
                    case 0:
                        // 呼叫
                        try {
                            // ACTION_DIAL only fills in the dialer and does not place the call.
                            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dial);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.unsupport_action));
                        }
                        break;
                    case 1:
                        // 复制
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(phone);
                        showToast("复制成功");
                        break;
                    case 2:
                        // 保存到通讯录
                        try {
                            // Opens the system contact editor with the number already filled in.
                            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "contacts");
                            Intent intent = new Intent(Intent.ACTION_INSERT, uri);
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.unsupport_action));
                        }
                        break;
                }
            }
        });
    }

    //检查包名，确定是否安装此APP
    public boolean isInstallByread(String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent, which maps to false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 显示数据 导出 对话框
     *
     * @param jsonContent 最近一次导出使用的邮箱信息
     */
    public void showDataExportDialog(EmailRoot.JsonContentBean jsonContent) {
        // Without content no dialog opens at all.
        if (jsonContent == null) return;
        DataExportDialog dialog = new DataExportDialog();

        // The saved email and the export count message are set only when non-empty, leaving the
        // dialog's own defaults otherwise.
        if (!TextUtils.isEmpty(jsonContent.getEmail())){
            dialog.setEmail(jsonContent.getEmail());
        }

        if (!TextUtils.isEmpty(jsonContent.getExportCountMsg())){
            dialog.setEmailPrompt(jsonContent.getExportCountMsg());
        }

        dialog.setOnOkClickListener(new DataExportDialog.OnOkClickListener() {
            @Override
            public void onClick(String email) {
                // An invalid address only shows a toast; no export request is sent.
                if (!StringUtils.isEmail(email)) {
                    ToastUtils.showToast(GyApplication.instance, "请输入正确的邮箱地址！");
                } else {
                    exportToEmail(email);
                }
            }
        });
        dialog.setOnCancelClickListener(new DataExportDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * These static bridges let code outside this class call openFile and showMemberPayDialog,
     * which are not public.
     */
    public static void callOpenFile(AuctionDetailsActivity activity, File file) {
        activity.openFile(file);
    }

    public static void callShowMemberPayDialog(AuctionDetailsActivity activity, String message) {
        activity.showMemberPayDialog(message);
    }

    /** The detail loader's callback; a status of 100 reaches the activity through it. */
    public abstract class MemberPayCallback implements ResultCallback {
        /**
         * Gives code that holds the callback, such as AuctionTextRunnable in onStatus, a reference
         * to the activity.
         */
        public final AuctionDetailsActivity activity = AuctionDetailsActivity.this;
    }

    /** The storage permission observer. */
    public abstract class PromptCallback implements Observer<Boolean> {
    }

    /** The attachment download callback; it keeps where the file is saved. */
    public abstract class DownloadCallback extends FileCallBack {
        public final AuctionDetailsActivity activity = AuctionDetailsActivity.this;
        /**
         * Kept alongside the values passed to FileCallBack, so they can be read from the callback.
         */
        public final String directory;
        public final String fileName;

        public DownloadCallback(String directory, String fileName) {
            super(directory, fileName);
            this.directory = directory;
            this.fileName = fileName;
        }
    }

    /** The page's chrome client; page permission requests go through it. */
    public class WebPermissionClient extends WebChromeClient {
    }
}
