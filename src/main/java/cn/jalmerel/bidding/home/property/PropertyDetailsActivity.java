/*
 * Shows one property-transaction detail. The transaction id comes from an intent extra,
 * PropertyDetailsLoader fetches the detail bean, and the bean's HTML URL loads into a
 * JavaScript-enabled WebView. Links the page opens are sent to file download, phone actions or a
 * link menu. The bottom bar starts the follow, export, share, follow-up and contact-service
 * actions. Follow and export replies arrive in this package's callback classes, which write back
 * into attentionState and open dialogs here. Leaving by the back key or the title bar arrow
 * returns attentionState to the caller as the isAttention extra.
 */
package cn.jalmerel.bidding.home.property;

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

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import app.auction.PropertyDetailsLoader;
import app.property.callbacks.PropertyEmptyClick;
import app.property.callbacks.PropertyFileSavedRunnable;
import app.property.callbacks.PropertyPermissionRunnable;
import app.property.callbacks.PropertyTextRunnable;
import app.net.callback2.NetCallback;
import app.util.DialogFactory;
import app.util.FileOpenUtil;
import app.util.LogUtil;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.bean.home.PropertyDetailsBean;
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

import cn.jalmerel.bidding.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import java.io.File;

/**
 * 产权交易详情界面
 * 进来界面直接发送查看记录
 */

public class PropertyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout loadingContainer;
    private FlashLoadingView flashLoadingView;

    /**
     * Sent with the detail, follow, share and export requests and passed on to the follow-up page.
     */
    private String transactionId;
    private BidInfoLoadViewHelper bidInfoHelper;

    /**
     * Holds the last bean delivered by the loader, or null before the first successful load or
     * when the result was null.
     */
    PropertyDetailsBean detailBean;
    private View stateView;
    private PropertyDetailsLoader detailLoader;

    /**
     * Comes from the detail bean, so it stays null until a load succeeds; used as the share title
     * and the follow_title extra.
     */
    public String title;


    /**
     * A value of 1 means followed and any other value means not followed. It is set from the
     * detail bean, changed by AttentionCallback only after a successful toggle, and returned to
     * the caller in isAttention.
     */
    int attentionState;
    private TextView attentionButton;


    @Override
    public void setTracking() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must store the id under this class's simple name as the key.
        transactionId = getIntent().getStringExtra(PropertyDetailsActivity.class.getSimpleName());
        setContentView(R.layout.activity_property_details);
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-产权交易-详情页", "", ""));
        // initViews must run before loadDetail because the loader callbacks use bidInfoHelper,
        // webView and the loading views that it sets up.
        initTitleBar();
        initViews();
        loadDetail();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("产权交易详情");
        findViewById(R.id.iv_back_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same result as the back key in onKeyDown, so the caller receives the follow
                // state however the page is closed.
                Intent intent = getIntent();
                intent.putExtra("isAttention", attentionState);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Creates the loader on the first call and reuses it on retries from the state view; every
     * call requests transactionId again.
     */
    public void loadDetail() {
        if (detailLoader == null) {
            detailLoader = new PropertyDetailsLoader(new MemberPayCallback() {
                @Override
                public void onStart() {

                    FlashLoadingViewHelper.starFlashLoading(loadingContainer, flashLoadingView);
                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to PropertyDetailsBean; a null result only restores the
                    // state view and loads nothing.
                    detailBean = (PropertyDetailsBean) result;
                    // The flash loading view keeps running here; the chrome client stops it when
                    // the page reports progress 100.
                    bidInfoHelper.restore();
                    if (null != detailBean) {
                        webView.loadUrl(detailBean.getDetailHtmlContentUrl());
                        applyDetailBean(detailBean);
                    }
                }

                @Override
                public void onError(Exception e) {

                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                    // The failure view uses the generic network-error text; the state view was set
                    // up with a click listener that calls loadDetail again.
                    bidInfoHelper.showFail(new Exception(getString(R.string.net_errors)));
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onFailure(String msg) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                    bidInfoHelper.showEmpty(msg, -1);
                }

                @Override
                public void onStatus(String msg, int status) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                    bidInfoHelper.showEmpty(msg, -1);
                    // Status 100 first shows the empty view like any other status, then passes the
                    // message to a PropertyTextRunnable on the UI thread and switches the state
                    // view to blank.
                    if (status == 100) {
                        runOnUiThread(new PropertyTextRunnable(this, msg));
                        bidInfoHelper.showBlank();
                    }

                }
            });

            detailLoader.loadDetails(transactionId);
        } else {

            detailLoader.loadDetails(transactionId);
        }

    }

    private void initBidInfoHelper() {

        // Must run after stateView is found, because init binds the helper to that view along with
        // a retry listener.
        this.bidInfoHelper = new BidInfoLoadViewHelper();

        this.bidInfoHelper.init(stateView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });


    }

    public void initViews() {
        webView = findViewById(R.id.web_view);
        loadingContainer = findViewById(R.id.loading_container);
        flashLoadingView = findViewById(R.id.flash_loadingView);
        flashLoadingView.setImage(R.drawable.web_loading_view);
        stateView = findViewById(R.id.id_state_view);
        findViewById(R.id.ll_more_option).setOnClickListener(this);//更多
        findViewById(R.id.ll_contact_service).setOnClickListener(this);
        findViewById(R.id.ll_export_data).setOnClickListener(this);
        findViewById(R.id.ll_dynamic_track).setOnClickListener(this);
        (attentionButton = findViewById(R.id.ll_attention)).setOnClickListener(this);
        initBidInfoHelper();

        initWebView();
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JsBridge under the name jsBridge.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);//页面放大缩小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false); // 注意：WebView加载所有的资源
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0
            // Compatibility mode lets an HTTPS page load some insecure subresources, such as
            // images, instead of blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hides the on-screen zoom buttons while keeping the pinch zoom enabled above.
            webView.getSettings().setDisplayZoomControls(false);
        }

        // Remote debugging of page contents is turned on only when the app was built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         super.onReceivedSslError(view, handler, error);
                                     }

                                     @Nullable
                                     @Override
                                     public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                                         return super.shouldInterceptRequest(view, url);
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                                         if (url.endsWith(".doc") || url.endsWith(".pdf") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {
                                             checkStoragePermissionThenDownload(url);
                                         } else if (url.startsWith("tel:")) {
                                             showContactDialog(url);
                                         } else if (url.startsWith("http") || url.startsWith("www")) {
                                             showLinkDialog(url);
                                         } else {
                                             view.loadUrl(url);
                                         }
                                         return true;
                                     }
                                 }

        );

        //设置字体自适应屏幕大小
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {

                // The call is wrapped in a try block so that an exception from text autosizing
                // does not break setup; the other setting is used only before KitKat.
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.setWebChromeClient(new WebPermissionClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The page's permission request is handed to a PropertyPermissionRunnable on the
                // UI thread.
                runOnUiThread(new PropertyPermissionRunnable(this, request));
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 means the page finished loading, so the state view is restored and
                // the flash loading view is stopped.
                if (newProgress == 100) {
                    if (bidInfoHelper != null) {

                        bidInfoHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                }

            }

        });


    }

    private void checkStoragePermissionThenDownload(final String fileUrl) {


        // Both write and read storage must already be granted to skip the dialog; if either is
        // missing, the dialog's confirm button leads to requestPermissionAndDownload.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadOrOpen(fileUrl);
        } else {
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以下载文件，使用本机存储文件，需开启存储服务", this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) { requestPermissionAndDownload(fileUrl); }
            });
        }
    }

    /**
     * 多文件存储权限
     */
    private void requestPermissionAndDownload(final String fileUrl) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // With RxPermissions, request emits a single Boolean that is true only if every requested
        // permission is granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PromptCallback() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On false the user sees how to enable storage in settings, and no
                        // download starts.
                        if (aBoolean) {
                            downloadOrOpen(fileUrl);
                        } else {
                            //表示拒绝了权限
                            DialogFactory.getInstance().showDialogWithCancel("您拒绝了存储权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", PropertyDetailsActivity.this, new PropertyEmptyClick(this));
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }


                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void shareUrl(final int which) {
        // Asks the server for a share page for this transaction; which is the menu index from
        // ShareBottomDialog and goes unchanged to ShareHelper.
        ApiRequest addRequest = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage", new String[][]{
                {"newTransactionId", this.transactionId + ""}
        });
        OkHttpUtils.postString().url(addRequest.url).content(addRequest.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onSuccess(URLBean response, int id) {

                // A missing JSON content or an empty URL ends the share with no message to the
                // user.
                if (response.getJsonContent() != null) {

                    if (!TextUtils.isEmpty(response.getJsonContent().getUrl())) {

                        // The app icon URL from resources is used as the share logo.
                        String logo = getResources().getString(R.string.gy_icon_url);

                        ShareHelper.shareByPlatform(PropertyDetailsActivity.this, response.getJsonContent().getUrl(), which, logo, title);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }
        });

    }

    private void toggleAttention(final int state) {
        //已关注取消关注
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention", new String[][]{
                {"id", transactionId + ""},
                {"isAttention", state + ""},
                {"type", "43"}
        });
        // AttentionCallback receives the requested state so it can set attentionState only after
        // the server accepts the change.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new AttentionCallback(this, state));

    }

    /**
     * 获取上次导出使用的邮箱
     */
    public void getExportEmail() {
        // The request carries only the path; the empty parameter array adds no fields.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new ExportEmailCallback(this));

    }


    public void showDataExportDialog(EmailRoot.JsonContentBean json) {
        // A null content shows no dialog at all.
        if (json == null) {
            return;
        }
        DataExportDialog dialog = new DataExportDialog();
        if (!TextUtils.isEmpty(json.getEmail())) {
            dialog.setEmail(json.getEmail());
        }
        if (!TextUtils.isEmpty(json.getExportCountMsg())) {
            dialog.setEmailPrompt(json.getExportCountMsg());
        }
        dialog.setOnOkClickListener(new DataExportDialog.OnOkClickListener() {

            @Override
            public void onClick(String email) {
                // Only an address that StringUtils.isEmail accepts starts the export; otherwise
                // the user gets a toast and nothing is sent.
                if (!StringUtils.isEmail(email)) {
                    ToastUtils.showToast(GyApplication.instance, "请输入正确的邮箱地址！");
                } else {
                    //导出
                    exportTransactionDetail(email);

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
     * 导出结果
     */
    private void exportTransactionDetail(String email) {

        // Sends the transaction id together with the address the user confirmed;
        // ExportDetailCallback handles the reply.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newExportTransactionDetail", new String[][]{{"id", transactionId}, {"exportEmail", email}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new ExportDetailCallback(this));
    }

    /**
     * 下载文件
     */
    private void downloadFile(final String fileUrl) {

        String diskCachePath = this.getExternalFilesDir(null) + File.separator + this.getPackageName();
        String filename = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);//根据url取文件名称
        OkHttpUtils.get().url(fileUrl).tag(this).build()
                .execute(new DownloadCallback(diskCachePath, filename) {//文件存储路径, 文件名
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress is a fraction from 0 to 1, so 0.425 is logged as 42.
                        LogUtil.logError("下载进度-------------->" + (int) (progress * 100));
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The loading dialog shown here is dismissed in onAfter, which follows
                        // both success and error.
                        showLoadingDialog("正在下载, 请稍候...");
                    }


                    @Override
                    public void onResponse(File response, int id) {

                        super.onResponse(response, id);
                        // The saved file goes to a PropertyFileSavedRunnable on the UI thread;
                        // callOpenDownloadedFile is the static way in to openDownloadedFile.
                        runOnUiThread(new PropertyFileSavedRunnable(this, response));

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showToast("文件下载失败");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        dimissLoadingDialog();
                    }
                });
    }


    /**
     * 判断某应用是否安装
     */
    public boolean isInstallByread(String packageName) {
        // An app counts as installed only if the package manager knows that package.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 跳转应用市场
     */
    public void downloadWPS(Context context) {

        // NEW_TASK is needed because openDownloadedFile passes the application context, and a
        // non-activity context cannot start an activity without it; a device with no market app
        // gets a toast.
        try {
            //需要打开目标应用的详情界面则需在URI后加id
            Uri url = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent it = new Intent(android.content.Intent.ACTION_VIEW, url);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_more_option:
                showShareDialog();
                break;
            case R.id.ll_dynamic_track: {

                // Passes the type code 43 under the simple class name, the transaction id under
                // the canonical name, and the title.
                startActivity(new Intent(PropertyDetailsActivity.this, FollowUpContentActivity.class)
                        .putExtra(FollowUpContentActivity.class.getSimpleName(), 43)
                        .putExtra(FollowUpContentActivity.class.getCanonicalName(), transactionId)
                        .putExtra("follow_title", title));
            }
            break;
            case R.id.ll_attention:
                // Only a state of 1 sends an unfollow request; 0 or any other value sends a follow
                // request with 1.
                if (attentionState == 1) {//如果已经关注
                    toggleAttention(0);//取消关注
                } else {//没关注
                    toggleAttention(1);
                }
                break;
            case R.id.ll_contact_service://联系客服
                Intent i = new Intent(this, ContactUsActivity.class);
                startActivity(i);
                break;
            case R.id.ll_export_data: {//数据导出
                // Export takes three steps: this query for the last email, then
                // showDataExportDialog via ExportEmailCallback, then exportTransactionDetail with
                // ExportDetailCallback.
                getExportEmail();
            }
            break;

        }


    }

    private void showShareDialog() {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager());
        // The menu index the user picks goes to shareUrl as the platform choice.
        dialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int which) {
                shareUrl(which);
            }
        });
    }


    public class JsBridge {
        /**
         * Page scripts call this as jsBridge.getData, and WebView runs such calls off the UI
         * thread. The JSON is passed unchanged to WebEventHandler with this activity.
         */
        @JavascriptInterface
        public void getData(String dataJson, int position) {
            WebEventHandler.handleEventJson(PropertyDetailsActivity.this, dataJson);
        }
    }

    /**
     * 下载wps对话框
     */
    private void openDownloadedFile(File file) {
        // Opens the file through FileOpenUtil only if the hard-coded office-app package is
        // installed; otherwise it offers to open that app's market page.
        if (isInstallByread("cn.wps.moffice_eng")) {
            LogUtil.logError("1>>>>>.");
            FileOpenUtil.openFile(getApplicationContext(), file);
        } else {
            LogUtil.logError("2>>>>>.");
            DialogFactory.getInstance().showDialogWithCancel("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?",
                    "去安装", this, new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadWPS(getApplicationContext());
                        }
                    });
        }

    }

    void showExportResultDialog() {

        ExportResultDialog dialog = new ExportResultDialog();
        dialog.setTitle("下载完成");
        // OK opens the export record list; close only dismisses.
        dialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View v) {
                Intent intent = new Intent(PropertyDetailsActivity.this, ExportRecordActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCloseClick(View v) {

            }
        });
        dialog.show(getSupportFragmentManager());

    }

    void showMemberPayDialog(String message) {

        MemberPayDialog dialog = new MemberPayDialog();

        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager());
        // OK opens the membership purchase page.
        dialog.setmOnOkClickListener(view -> {
            openVipPage(view);

        });
        // Cancel closes this whole detail page, not only the dialog.
        dialog.setmOnCancelClickListener(this::finish);//关闭当前页面

    }

    private void openVipPage(View view) {

        Intent intent = new Intent(this, BuyVipActivity.class);
        startActivity(intent);
    }

    private void showLinkDialog(final String httpUrl) {
        BottomListDialog linkDialog = new BottomListDialog();
        linkDialog.setTitle("选择操作类型");
        String[] options = {"复制", "打开该链接"};
        linkDialog.setDataList(options);
        linkDialog.show(getSupportFragmentManager());
        linkDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // Index 0 copies the URL and index 1 opens it in an external viewer; with no app
                // to handle it, the user gets a toast.
                switch (which) {
                    case 0: {

                        ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb1.setText(httpUrl);
                        showToast("复制成功");
                    }
                    break;
                    case 1: {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri httpUri = Uri.parse(httpUrl);
                            intent.setData(httpUri);
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.browser_not_found));
                        }
                    }
                    break;
                }
            }
        });

    }


    private void showContactDialog(final String callPhone) {
        BottomListDialog listDialog = new BottomListDialog();
        listDialog.setTitle("选择操作类型");
        String[] options = {"呼叫", "复制", "保存到通讯录"};
        listDialog.setDataList(options);
        listDialog.show(getSupportFragmentManager());
        listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                //分解号码
                String phoneNumber = callPhone;

                // Drops everything up to the last colon, so "tel:10086" becomes "10086"; a number
                // without a colon is used as it is.
                if (phoneNumber.contains(":")) {
                    phoneNumber = phoneNumber.substring(phoneNumber.lastIndexOf(":") + 1);
                }
                // Options are indexed 0 dial, 1 copy and 2 save to contacts, matching the order of
                // the options array.
                switch (which) {
                    case 0: {
                        try {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {

                            showToast(getString(R.string.activity_not_found));

                        }
                    }
                    break;
                    case 1: {

                        ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb1.setText(phoneNumber);
                        showToast("复制成功");
                    }
                    break;
                    case 2: {

                        try {
                            // Opens the system's new-contact screen with the number filled in
                            // through the phone extra.
                            Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra("phone", phoneNumber);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.activity_not_found));
                        }
                    }
                    break;

                }
            }
        });


    }

    private void applyDetailBean(PropertyDetailsBean bean) {
        // The state is set before the button is redrawn, because updateAttentionButton reads the
        // field.
        this.attentionState = bean.getAttentionState();
        updateAttentionButton();

        this.title = bean.getTitle();
    }


    void updateAttentionButton() {
        if (attentionState == 1) {
            attentionButton.setText("已关注");
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first or the icon would not appear.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_pc_received_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_attention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
            attentionButton.setText("关注");
        }

    }


    /**
     * 已下载则直接打开，否则选择下载方式
     */
    private void downloadOrOpen(final String fileUrl) {
        // This path must match the one built in downloadFile; an existing file is opened straight
        // away instead of being downloaded again.
        String path = this.getExternalFilesDir(null) + File.separator + this.getPackageName();
        String filename = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);//根据url取文件名称
        File file = new File(path, filename);
        if (file.exists()) {
            openDownloadedFile(file);
        } else {
            BottomListDialog listDialog = new BottomListDialog();
            listDialog.setTitle("选择附件下载方式");
            String[] options = {"浏览器下载（推荐）", "本地下载"};
            listDialog.setDataList(options);
            listDialog.show(getSupportFragmentManager());
            listDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int which) {

                    // Index 1 downloads inside the app; index 0 hands the URL to an external app,
                    // with a toast if none can handle it.
                    if (which == 1) {
                        downloadFileIfValid(fileUrl);
                    } else if (which == 0) {  //浏览器下载

                        try {
                            Uri uri = Uri.parse(fileUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.activity_not_found));
                        }

                    }
                }
            });
        }

    }

    /**
     * 直接下载
     */
    private void downloadFileIfValid(String fileUrl) {
        // An empty URL starts nothing.
        if (StringUtils.isEmpty(fileUrl)) {
            return;
        } else {
            downloadFile(fileUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 21 with RESULT_OK also closes this page; other results are
        // ignored.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns the follow state like the title bar arrow and consumes the key, so the default
        // back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("isAttention", attentionState);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets code outside this class, including other packages, reach the private
     * openDownloadedFile.
     */
    public static void callOpenDownloadedFile(PropertyDetailsActivity activity, File file) {
        activity.openDownloadedFile(file);
    }

    /**
     * Gives code outside this package a way to open the member payment dialog.
     */
    public static void callShowMemberPayDialog(PropertyDetailsActivity activity, String message) {
        activity.showMemberPayDialog(message);
    }

    /** The detail loader's callback; a status of 100 reaches the activity through it. */
    public abstract class MemberPayCallback implements ResultCallback {
        /**
         * Exposes the enclosing activity to any code that holds only this callback object.
         */
        public final PropertyDetailsActivity activity = PropertyDetailsActivity.this;
    }

    /** The storage permission observer. */
    public abstract class PromptCallback implements Observer<Boolean> {
    }

    /** The attachment download callback; it keeps where the file is saved. */
    public abstract class DownloadCallback extends FileCallBack {
        public final PropertyDetailsActivity activity = PropertyDetailsActivity.this;
        /**
         * Kept alongside the values given to FileCallBack so the save location can be read back
         * from the callback.
         */
        public final String directory;
        public final String fileName;

        public DownloadCallback(String directory, String fileName) {
            super(directory, fileName);
            this.directory = directory;
            this.fileName = fileName;
        }
    }

    /** The page's chrome client; page permission requests are denied through it. */
    public class WebPermissionClient extends WebChromeClient {
    }
}
