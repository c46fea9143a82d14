/*
 * Shows one proposed-project detail page, picked by an id from the launching intent, in a WebView,
 * and offers follow, share, export-to-email, contact and add-follow-up actions. A loader fetches
 * the detail bean; its page URL goes into the WebView and its follow state into attentionState.
 * attentionState is shared by the follow button, the follow toggle and the result returned when
 * the screen is left. Links tapped in the page are routed to attachment download or open, a phone
 * menu, or a link menu. Network calls go through OkHttpUtils, and their callbacks call back into
 * this activity's dialog and toast methods.
 */
package cn.jalmerel.bidding.proposed;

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
import app.datasource.ProposedDetailsLoader;
import app.net.callback.ResultCallback;
import app.bidding.detail.DetailMessageRunnable;
import app.bidding.detail.DetailNoOpClickListener;
import app.bidding.detail.FileSaveRunnable;
import app.bidding.detail.WebPermissionRunnable;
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
import cn.jalmerel.bidding.bean.proposed.ProposedDetailsBean;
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

public class NiJianDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to infoLoadHelper in initInfoLoadView; the helper switches it between fail, empty and
     * blank states and restores it.
     */
    public View infoLoadView;

    public BidInfoLoadViewHelper infoLoadHelper;

    public WebView webView;
    /**
     * Sent as the id in the loader, follow, export and share requests and to the follow-up screen;
     * it stays null when the launching intent lacks the extra.
     */
    public String detailId;

    /**
     * Left empty; the entry tracking record is written directly in onCreate instead.
     */
    @Override
    public void setTracking() {
    }

    /**
     * Created lazily on the first loadDetails call and reused by every retry.
     */
    public ProposedDetailsLoader detailLoader;
    public TextView followButton;
    /**
     * Set only by applyDetails, so sharing or adding a follow-up before the details arrive passes
     * null.
     */
    public String detailTitle;
    public FlashLoadingView loadingView;
    public RelativeLayout loadingLayout;
    public ProposedDetailsBean proposedDetails;

    /**
     * 0代表未关注，1代表已关注
     */
    public int attentionState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is this class's simple name, so callers must put the id under that same
        // key.
        detailId = getIntent().getStringExtra(NiJianDetailActivity.class.getSimpleName());
        setContentView(R.layout.activity_nijian_detail);

        //记录进入详情页埋点信息
        GyApplication.instance.writeUserActionLog(
                new TrackBean(System.currentTimeMillis(), 1,
                        "拟建-详情页", "", ""));

        initTitleBar();
        initViews();
        // Must run after initViews: the loader callbacks touch loadingLayout, loadingView,
        // infoLoadHelper and webView, which initViews assigns.
        loadDetails();
    }

    /**
     * The view argument is not read; this is reached from the member pay dialog's OK button.
     */
    private void openBuyVip(View view) {
        //购买会员
        Intent intent = new Intent(NiJianDetailActivity.this, BuyVipActivity.class);
        startActivity(intent);
    }

    /**
     * 处理关注
     */
    public final void toggleAttention(int toggle) {
        // The value is sent as isAttention and also given to AttentionCallback, so its success
        // branch applies the same state. attentionState itself changes only when that request
        // succeeds.
        final int attention = toggle;
        // Parameters are name/value pairs; type 40 is the same code passed to the follow-up screen
        // in onClick.
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", "" + detailId}, {"isAttention", "" + attention}, {"type", "40"}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new AttentionCallback(this, attention));
    }

    /**
     * 导出到邮箱
     */
    public final void exportToEmail(String email) {
        // Reached only after showDataExportDialog has checked the address with
        // StringUtils.isEmail. Its reply goes to BidInfoCallback, where error code 100 leads to
        // the member pay dialog.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newNewProposedInfo",
                new String[][]{{"id", detailId}, {"exportEmail", email}});
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new BidInfoCallback(this));
    }

    /**
     * 下载文件
     */
    public final void downloadFile(String downLoadUrl) {
        // Must match the path built in downloadOrOpenAttachment, otherwise its exists() check
        // would never find files saved here.
        String path = getExternalFilesDir(null) + File.separator + getPackageName();
        // Keeps the text after the last slash, e.g. ".../files/report.pdf" gives "report.pdf". A
        // URL without a slash gives the whole string, since lastIndexOf returns -1 and -1 + 1 is
        // 0.
        String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);//获取文件名
        // FileSaveOwner passes the folder and name to FileCallBack, which writes the response body
        // to path/fileName.
        OkHttpUtils.get().url(downLoadUrl).tag(NiJianDetailActivity.this).build().execute(new FileSaveOwner(path, fileName) {
            @Override
            public void onResponse(File file, int id) {
                super.onResponse(file, id);
                // runOnUiThread runs the runnable at once when already on the UI thread and posts
                // it otherwise.
                runOnUiThread(new FileSaveRunnable(this, file));
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress is a fraction from 0 to 1, logged as a truncated percent, e.g. 0.437
                // becomes 43.
                LogUtil.logError("下载进度-------------->" + (int) (progress * 100));
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                NiJianDetailActivity.this.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Paired with the dismiss in onAfter above.
                NiJianDetailActivity.this.showLoadingDialog("正在下载, 请稍候...");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                showToast("文件下载失败");
            }
        });
    }

    /**
     * 判断是否有文件存储权限
     */
    public final void ensureStorageThenDownload(final String url) {
        // Both write and read storage must be granted. If either is missing, the user first sees
        // an explanation dialog, and only its confirm button starts the runtime request.
        int permission0 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission0 != PackageManager.PERMISSION_GRANTED || permission1 != PackageManager.PERMISSION_GRANTED) {
            //1.获取权限
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务", "为了您可以下载文件，使用本机存储文件，需开启存储服务", this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionAndDownload(url);
                }
            });
        } else {
            //下载或者打开文件
            downloadOrOpenAttachment(url);
        }
    }

    /**
     * 如果不为空，才下载
     */
    public final void downloadIfNotEmpty(String downLoadUrl) {
        // A URL that StringUtils.isEmpty accepts is dropped with no message.
        if (StringUtils.isEmpty(downLoadUrl)) {
            return;
        }
        downloadFile(downLoadUrl);
    }

    public final void requestPermissionAndDownload(final String url) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when every requested permission is granted; one
        // denial yields false.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new DetailOwner() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //下载或者打开文件
                            downloadOrOpenAttachment(url);
                        } else {
                            DialogFactory.getInstance().showDialogWithCancel("您拒绝了存储权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", NiJianDetailActivity.this, new DetailNoOpClickListener(this));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 分享详情
     */
    public final void shareDetailPage(int platform) {
        // The share page is keyed by newNewProposedId rather than id.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage",
                new String[][]{{"newNewProposedId", "" + detailId}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String s) {
                showToast(s);
            }

            @Override
            public void onSuccess(URLBean urlBean, int i) {
                // Without content or a URL, nothing is shared and the user gets no message.
                if (urlBean.getJsonContent() == null || TextUtils.isEmpty(urlBean.getJsonContent().getUrl())) {
                    return;
                }
                String txt = getResources().getString(R.string.bidding_share_title);
                // The platform code comes unchanged from ShareBottomDialog; the shared text is a
                // string resource plus detailTitle.
                ShareHelper.shareByPlatform(NiJianDetailActivity.this, urlBean.getJsonContent().getUrl(), platform, txt, detailTitle);
            }
        });
    }

    /**
     * 显示超链接的操作方式
     */
    public final void showLinkActions(final String link) {
        BottomListDialog bottomListDialog = new BottomListDialog();
        bottomListDialog.setTitle("选择操作类型");
        bottomListDialog.setDataList(new String[]{"复制", "打开该链接"});
        bottomListDialog.show(getSupportFragmentManager());
        bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Indexes follow the data list set above: 0 copies the link, 1 opens it with a
                // VIEW intent.
                switch (index) {
                    case 0:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(link);
                        showToast("复制成功");
                        break;
                    case 1:
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(link);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.nojingying));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 弹出拨打电话dialog
     */
    public final void showPhoneActions(final String phone) {
        BottomListDialog bottomListDialog = new BottomListDialog();
        bottomListDialog.setTitle("选择操作类型");
        bottomListDialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
        bottomListDialog.show(getSupportFragmentManager());
        bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                String number = phone;
                // Drops everything up to the last colon, e.g. "tel:12345" becomes "12345". A value
                // without a colon is used as is.
                if (number.contains(":")) {
                    number = phone.substring(phone.lastIndexOf(":") + 1);
                }
                // Indexes follow the data list: 0 dials, 1 copies, 2 inserts a contact.
                switch (index) {
                    case 0:
                        try {
                            // ACTION_DIAL only fills in the dialer and places no call, so no call
                            // permission is needed.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + number));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(dialIntent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.nocontractperson));
                        }
                        break;
                    case 1:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(number);
                        showToast("复制成功");
                        break;
                    case 2:
                        try {
                            // Opens the contacts insert screen with the number prefilled through
                            // the "phone" extra.
                            Intent intent = new Intent(Intent.ACTION_INSERT,
                                    Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.putExtra("phone", number);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.nocontractperson));
                        }
                        break;
                }
            }
        });
    }

    public final void initTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("拟建详情");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same result as the back key in onKeyDown, so both exits report the
                // current attentionState to the caller as isAttention.
                Intent intent = getIntent();
                intent.putExtra("isAttention", attentionState);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void loadDetails() {
        // The null check keeps a single loader and callback across retries triggered from the info
        // load view.
        if (detailLoader == null) {
            detailLoader = new ProposedDetailsLoader(new MessageOwner() {

                @Override
                public void onFinish() {
                }

                @Override
                public void onError(Exception ex) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    infoLoadHelper.showFail(new Exception(getString(R.string.pbfailot)));
                }

                @Override
                public void onStatus(String message, int status) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    infoLoadHelper.showEmpty(message, -1);
                    if (status == 100) {
                        runOnUiThread(new DetailMessageRunnable(this, message));
                        infoLoadHelper.showBlank();
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    // A null result only restores the info view; no page is loaded and
                    // attentionState is left unchanged.
                    proposedDetails = (ProposedDetailsBean) result;
                    infoLoadHelper.restore();
                    if (proposedDetails != null) {
                        // The loading animation is not stopped here; onProgressChanged stops it
                        // when the page reaches 100 percent.
                        webView.loadUrl(proposedDetails.getDetailHtmlContentUrl());
                        applyDetails(proposedDetails);
                    }
                }

                @Override
                public void onFailure(String message) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    infoLoadHelper.showEmpty(message, -1);
                }

                @Override
                public void onStart() {
                    // Stopped again by onError, onStatus, onFailure or by the WebView reaching
                    // full progress.
                    FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
                }

            });
        }
        detailLoader.loadProposed(detailId);
    }

    /**
     * 加载失败布局初始化
     */
    public final void initInfoLoadView() {
        infoLoadHelper = new BidInfoLoadViewHelper();
        // Tapping the fail or empty view calls loadDetails again, which reuses the existing
        // loader.
        infoLoadHelper.init(infoLoadView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetails();
            }
        });
    }

    public void initViews() {
        webView = (WebView) findViewById(R.id.wv_content);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_webview_loading);
        loadingView = (FlashLoadingView) findViewById(R.id.flv_loading);
        loadingView.setImage(R.drawable.web_loading_view);

        infoLoadView = findViewById(R.id.info_load_view);

        // These buttons and the follow button share this activity's onClick, which switches on the
        // view id; the back button has its own listener.
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_export).setOnClickListener(this);
        findViewById(R.id.btn_contact_us).setOnClickListener(this);
        //新增跟进动态
        findViewById(R.id.btn_add_dynamic).setOnClickListener(this);

        followButton = (TextView) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(this);

        // Needs infoLoadView assigned above, because the helper is initialised with it.
        initInfoLoadView();

        // Called last, because onProgressChanged reads infoLoadHelper, loadingLayout and
        // loadingView, which are set above.
        setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    public final void setupWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsBridge object as window.jsBridge; on API 17 and later only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");

        //支持viewport
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLoadWithOverviewMode(true);//内容缩放至屏幕宽度
        webView.getSettings().setSupportZoom(true);//设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        webView.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        webView.getSettings().setDomStorageEnabled(true);//开启DOM存储
        webView.getSettings().setLoadsImagesAutomatically(true);//设置图片自动加载

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许https页面加载http的图片等资源
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDisplayZoomControls(false);//隐藏放大缩小控件
        // Remote WebView debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The extension test comes first, so an http link ending in ".pdf" goes to the
                // download flow rather than the link menu. The test is case sensitive, so ".PDF"
                // falls through to the link branch.
                if (s.endsWith(".doc") || s.endsWith(".pdf") || s.endsWith(".docx")
                        || s.endsWith(".xls") || s.endsWith(".xlsx") || s.endsWith(".ppt") || s.endsWith(".pptx")) {
                    //判断是否有存储权限
                    ensureStorageThenDownload(s);
                } else if (s.startsWith("tel:")) {
                    //打电话
                    showPhoneActions(s);
                } else if (s.startsWith("http") || s.startsWith("www")) {
                    //超链接
                    showLinkActions(s);
                } else {
                    //其他地址直接加载
                    webView.loadUrl(s);
                }
                // Returning true stops the WebView from navigating on its own; only the final
                // branch loads a URL, and it does so explicitly.
                return true;
            }
        });

        // 支持文字自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // The try keeps a failure to set this layout algorithm from aborting the rest of
                // the WebView setup.
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webView.setWebChromeClient(new PermissionOwner() {

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The page's permission request is handed, with this client, to
                // WebPermissionRunnable on the UI thread.
                NiJianDetailActivity.this.runOnUiThread(new WebPermissionRunnable(this, request));
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // This is where the loading state ends after a successful load, not in the
                // loader's onSuccess.
                if (progress == 100) {
                    if (infoLoadHelper != null) {
                        infoLoadHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                }
            }
        });
    }

    /**
     * 打开已下载的文件，未安装WPS时提示安装
     */
    public final void openDownloadedFile(File pFile) {
        //检查本地是否有wps
        boolean readerWps = isInstallByread("cn.wps.moffice_eng");
        // The flag comes from isInstallByread on one fixed office app package. If that package is
        // installed the file is opened with FileOpenUtil; otherwise a dialog offers the store page
        // through downloadWPS.
        if (readerWps) {
            LogUtil.logError("1>>>>>.");
            FileOpenUtil.openFile(getApplicationContext(), pFile);
        } else {
            LogUtil.logError("2>>>>>.");
            DialogFactory.getInstance().showDialogWithCancel("文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?", "去安装", NiJianDetailActivity.this, new DialogFactory.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    downloadWPS(getApplicationContext());
                }
            });
        }
    }

    //弹出分享菜单
    public final void showShareDialog() {
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        shareBottomDialog.show(getSupportFragmentManager());
        shareBottomDialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int platform) {
                shareDetailPage(platform);
            }
        });
    }

    public class JsBridge {
        @JavascriptInterface
        public void getData(String json, int callbackId) {
            // The callbackId is not used, and nothing is sent back to the page. JavaScript
            // interface calls arrive on a WebView background thread, not the UI thread.
            WebEventHandler.handleEventJson(NiJianDetailActivity.this, json);
        }
    }

    //刷新关注按钮
    public final void refreshFollowButton() {
        // A value of 1 shows the followed text and icon; any other value shows the unfollowed
        // state.
        if (attentionState == 1) {//已关注
            followButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.bidding_is_attention);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the icon has zero size; the icon sits above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followButton.setCompoundDrawables(null, drawable, null, null);
        } else {//未关注
            Drawable drawable = getResources().getDrawable(R.mipmap.bidding_is_unattention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followButton.setCompoundDrawables(null, drawable, null, null);
            followButton.setText("关注");
        }
    }

    /**
     * 下载或打开附件
     */
    public final void downloadOrOpenAttachment(final String downLoadUrl) {
        // Same path and name rule as downloadFile, so a file saved earlier is found here and
        // opened without downloading again.
        final String path = getExternalFilesDir(null) + File.separator + getPackageName();
        final String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);//获取文件名
        File file = new File(path, fileName);
        if (file.exists()) {
            //存在文件,直接打开
            openDownloadedFile(file);
        } else {
            //不存在文件,则先下载,在打开
            BottomListDialog bottomListDialog = new BottomListDialog();
            bottomListDialog.setTitle("选择附件下载方式");
            bottomListDialog.setDataList(new String[]{"浏览器下载（推荐）", "本地下载"});
            bottomListDialog.show(getSupportFragmentManager());
            bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Index 1 downloads into app storage through downloadIfNotEmpty; index 0 gives
                    // the URL to a browser with a VIEW intent.
                    if (index == 1) {
                        downloadIfNotEmpty(downLoadUrl);
                    } else if (index == 0) {
                        try {
                            Uri data = Uri.parse(downLoadUrl);
                            Intent intent = new Intent("android.intent.action.VIEW", data);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.nocontractperson));
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理详细信息
     */
    public final void applyDetails(ProposedDetailsBean data) {
        // Called only with a non-null bean from the loader's onSuccess; it sets the follow state,
        // redraws the button and records the title used for sharing and follow-ups.
        attentionState = data.getAttentionState();
        refreshFollowButton();
        detailTitle = data.getTitle();
    }

    //下载完成含弹出dialog
    public final void showExportResultDialog() {
        ExportResultDialog bottomListDialog = new ExportResultDialog();
        bottomListDialog.setTitle("下载完成");
        // OK opens the export record list; close does nothing beyond what the dialog itself does.
        bottomListDialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View v) {
                NiJianDetailActivity.this.startActivity(new Intent(NiJianDetailActivity.this, ExportRecordActivity.class));
            }

            @Override
            public void onCloseClick(View v) {
            }
        });
        bottomListDialog.show(getSupportFragmentManager());
    }

    public final void showMemberPayDialog(String message) {
        MemberPayDialog payDialog = new MemberPayDialog();
        payDialog.setCancelable(true);
        payDialog.show(getSupportFragmentManager());
        // OK opens the membership purchase screen. Cancel finishes this activity, so the user
        // leaves the detail page. The message argument is not used.
        payDialog.setmOnOkClickListener(view -> {
            NiJianDetailActivity.this.openBuyVip(view);
        });
        payDialog.setmOnCancelClickListener(this::finish);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 with RESULT_OK closes this screen; other results are ignored.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_export://导出
                getExportEmail();
                break;
            case R.id.btn_contact_us://客服
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.btn_share://分享
                showShareDialog();
                break;
            case R.id.btn_follow://关注或者取消关注
                // Sends the opposite of the current state: 1 sends 0 (unfollow) and anything else
                // sends 1 (follow).
                if (attentionState == 1) {
                    //取消关注
                    toggleAttention(0);
                } else {
                    //关注
                    toggleAttention(1);
                }
                break;
            case R.id.btn_add_dynamic://新增跟进动态
                // The follow-up screen gets type 40 under its simple name key, detailId under its
                // canonical name key, and the title under follow_title.
                startActivity(new Intent(this, FollowUpContentActivity.class).putExtra(FollowUpContentActivity.class.getSimpleName(), 40).putExtra(FollowUpContentActivity.class.getCanonicalName(), detailId).putExtra("follow_title", detailTitle));
                break;
        }
    }

    /**
     * 下载wps
     */
    public void downloadWPS(Context context) {
        try {
            // The market URI needs a store app; without one, ActivityNotFoundException leads to
            // the toast below.
            Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            showToast("无法下载");
        }
    }

    public void getExportEmail() {
        // The empty pair array sends no parameters; the reply goes to ExportEmailCallback, which
        // opens showDataExportDialog.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new ExportEmailCallback(this));
    }

    /**
     * 判断是否安装某个app
     *
     * @param packageName 要判断的包名
     * @return true：已安装false：未安装
     */
    public boolean isInstallByread(String packageName) {
        try {
            // NameNotFoundException from getPackageInfo is treated as not installed.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the title bar back button and returns true, so the default
        // back handling does not also run.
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
     * 展示邮箱导出掉框
     */
    public void showDataExportDialog(EmailRoot.JsonContentBean jsonContentBean) {
        // With no content from the email query, no dialog is shown.
        if (jsonContentBean == null) {
            return;
        }
        DataExportDialog dataExportDialog = new DataExportDialog();
        // Only non-empty values are prefilled; otherwise the dialog keeps its own defaults.
        if (!TextUtils.isEmpty(jsonContentBean.getEmail())) {
            dataExportDialog.setEmail(jsonContentBean.getEmail());
        }

        if (!TextUtils.isEmpty(jsonContentBean.getExportCountMsg())) {
            dataExportDialog.setEmailPrompt(jsonContentBean.getExportCountMsg());
        }

        dataExportDialog.setOnOkClickListener(new DataExportDialog.OnOkClickListener() {
            @Override
            public void onClick(String emailStr) {
                // An address that fails isEmail only shows a toast, and no export request is sent.
                if (!StringUtils.isEmail(emailStr)) {
                    ToastUtils.showToast(GyApplication.instance, "请输入正确的邮箱地址！");
                    return;
                }
                //邮件导出
                exportToEmail(emailStr);
            }
        });
        dataExportDialog.setOnCancelClickListener(new DataExportDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dataExportDialog.show(getSupportFragmentManager());
    }

    /**
     * A static forwarder, so a holder of an activity reference can open a downloaded file.
     */
    public static void bridgeOpenDownloadedFile(NiJianDetailActivity activity, File file) {
        activity.openDownloadedFile(file);
    }

    /**
     * A static forwarder to showMemberPayDialog for code that holds only an activity reference.
     */
    public static void bridgeShowMemberPayDialog(NiJianDetailActivity activity, String message) {
        activity.showMemberPayDialog(message);
    }

    /** The detail loader's callback; a status of 100 reaches the activity through it. */
    public abstract class MessageOwner implements ResultCallback {
        /**
         * Exposes the outer activity to code that receives this callback, such as
         * DetailMessageRunnable in onStatus.
         */
        public final NiJianDetailActivity activity = NiJianDetailActivity.this;
    }

    /** The storage permission observer. */
    public abstract class DetailOwner implements Observer<Boolean> {
    }

    /** The attachment download callback; it keeps where the file is saved. */
    public abstract class FileSaveOwner extends FileCallBack {
        public final NiJianDetailActivity activity = NiJianDetailActivity.this;
        /**
         * These keep the constructor arguments, so the target folder and name can be read from the
         * callback object itself.
         */
        public final String saveDir;
        public final String fileName;

        public FileSaveOwner(String saveDir, String fileName) {
            super(saveDir, fileName);
            this.saveDir = saveDir;
            this.fileName = fileName;
        }
    }

    /** The page's chrome client; page permission requests are denied through it. */
    public class PermissionOwner extends WebChromeClient {
    }
}
