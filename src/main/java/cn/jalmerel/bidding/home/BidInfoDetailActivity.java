/*
 * Shows the detail page of one bid item and the actions a user can take on it. readIntentExtras
 * reads the item id and keyword from the launching Intent, and refresh hands the id to a lazily
 * created BidInfoSearch. Its callback stores the title, attention state and process id, redraws
 * the attention button and loads the item's HTML URL into a WebView. Taps on links inside that
 * page are routed to attachment download behind a storage-permission check, or to option sheets
 * for phone numbers and links; page scripts report events through JsBridge. The bottom buttons
 * post attention, share and export requests whose callbacks update the fields and dialogs here,
 * and an EventBus Integer of 15 reloads the page.
 */
package cn.jalmerel.bidding.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import app.datasource.BidInfoSearch;
import app.net.callback.ResultCallback;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.ui.task.BidInfoEmptyClickListener;
import app.ui.task.BidInfoClearTask;
import app.ui.task.BidInfoFollowLoadingTask;
import app.ui.task.BidInfoUpdateTask;
import app.ui.task.BidInfoPermissionGrantTask;
import app.ui.task.BidInfoSaveFileTask;
import app.ui.callback.UserCheckView;
import app.util.DialogFactory;
import app.util.FileOpenUtil;
import app.util.LogUtil;
import app.util.SpUtils;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WebEventHandler;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.common.TrackBean;
import cn.jalmerel.bidding.bean.common.WeChatRoot;
import cn.jalmerel.bidding.bean.company.WebEventInfo;
import cn.jalmerel.bidding.bean.home.BidInfoDetailContent;
import cn.jalmerel.bidding.bean.home.EmailRoot;
import cn.jalmerel.bidding.bean.subscribe.SubscribeEmail;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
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
import cn.jalmerel.bidding.views.bottomdialog.WeChatPromptDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Request;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息详情Activity
 *
 */
public class BidInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final int TO_RECHARGE_BUT_CLICK_BACK = 21;
    /**
     * Read from the "Bid_InfomationId" extra; it is sent as the item id by the attention, share
     * and export requests and passed to dataLoader.search on each refresh.
     */
    public String bidId;  //招投标信息ID
    /**
     * Created on the first refresh and reused afterwards, so the keyword and last page name given
     * at creation stay fixed for later reloads.
     */
    public BidInfoSearch dataLoader;  //数据加载的实现类
    /**
     * Read from the "KEYWORD_NAME" extra and handed to the loader only when the loader is first
     * built.
     */
    public String keyword;
    /**
     * Redrawn only by updateAttentionButton, from the value in attentionState.
     */
    public TextView attentionButton;  //关注按钮
    //webView部分
    public View contentView;  //包含主要内容的根View，webView的重试在此View上进行。
    public WebView webView;
    /**
     * Wraps contentView; its retry click calls refresh, and it is restored once the WebView
     * reports 100% progress.
     */
    public BidInfoLoadViewHelper loadHelper;  //主要内容加载帮助类
    //标题
    public String title;
    //页面加载
    public RelativeLayout loadingContainer;
    /**
     * Started by the loader's onStart callback and stopped either when the page reaches 100% or
     * when the load fails.
     */
    public FlashLoadingView loadingView;
    //项目进度
    public int processId;
    //底部按钮
    public TextView followButton;
    //关注状态：0未关注，1已关注
    public int attentionState;
    /**
     * Copied from the detail content in applyBidContent.
     */
    public String productNames;

    public boolean started = true;
    /**
     * bindWeChat sets this flag after launching the mini program, and onResume clears it after
     * starting one user-info fetch, so each launch causes one refresh.
     */
    public boolean needUpdateUserInfo = false;//打开小程序后，返回页面时需要刷新用户信息

    /**
     * initViews must run before readIntentExtras, because readIntentExtras may call refresh, whose
     * callbacks use loadingContainer, loadHelper and the WebView. Registering with EventBus last
     * means a reload event can only arrive once the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_infomation_detail);
        // Writes a page-view tracking entry with action type 1; click handlers below use type 3.
        GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 1, "首页-招标信息详情", "", ""));
        initViews();
        readIntentExtras();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so EventBus stops holding and
        // calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery makes refresh, and the UI work it triggers, run on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // event is unboxed for this comparison, so a null Integer would throw here.
        if (event == 15) {//重新加载详情信息
            refresh();
        }
    }

    @Override
    public void setTracking() {
    }

    /**
     * 读取Intent 的附加参数信息
     */
    public final void readIntentExtras() {
        // When the id extra is missing or empty, no load starts and the page stays in its initial
        // layout state.
        Intent intent = getIntent();
        bidId = intent.getStringExtra("Bid_InfomationId");
        keyword = intent.getStringExtra("KEYWORD_NAME");
        if (!TextUtils.isEmpty(bidId)) {
            refresh();
        }
    }

    /**
     * initViews does the same lookups and then calls this method, so these fields are assigned
     * twice with the same views from the layout.
     */
    public final void initLoadingView() {
        loadingContainer = (RelativeLayout) findViewById(R.id.flash_loading_container);
        loadingView = (FlashLoadingView) findViewById(R.id.loading_view);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
    }

    /**
     * 处理读取到的招投标信息详情内容
     */
    public final void applyBidContent(BidInfoDetailContent content) {
        // A null result returns before any field or view changes, so the page keeps whatever it
        // showed before.
        if (content == null) {
            return;
        }
        title = content.getTitle();
        attentionState = content.getAttentionState();
        // The process id arrives as text. "12" becomes 12. A non-numeric value such as "abc"
        // throws NumberFormatException, which is caught, and processId keeps its previous value (0
        // at first). An empty or null value skips parsing. processId only feeds the
        // "bidProcessId_" tracking labels.
        String processStr = content.getProcessId();
        try {
            if (!TextUtils.isEmpty(processStr)) {
                processId = Integer.parseInt(processStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button is redrawn from the attentionState just read, before the HTML starts loading.
        updateAttentionButton();
        // Loading progress is watched by the ChromeClient below, which hides the flash loading
        // view when this page reaches 100%.
        webView.loadUrl(content.getDetailHtmlContentUrl());
        productNames = content.getProductNames();
    }

    public final void initViews() {
        loadingContainer = (RelativeLayout) findViewById(R.id.flash_loading_container);
        loadingView = (FlashLoadingView) findViewById(R.id.loading_view);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        contentView = findViewById(R.id.bid_info_content);
        webView = (WebView) findViewById(R.id.bid_info_web_view);
        attentionButton = (TextView) findViewById(R.id.bid_info_follow_up);
        //项目进度
        followButton = (TextView) findViewById(R.id.btn_follow);
        // All six click targets route to this activity's onClick switch; the follow-up view is
        // also the attentionButton field.
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.bid_info_follow_up).setOnClickListener(this);
        findViewById(R.id.btn_export_detail).setOnClickListener(this);
        findViewById(R.id.btn_contact_us).setOnClickListener(this);
        findViewById(R.id.btn_follow).setOnClickListener(this);
        initLoadingView();
        // loadHelper has to exist before initWebView, because the progress callback and the loader
        // callbacks call into it.
        initLoadHelper();
        initWebView();
    }

    public final void initLoadHelper() {
        loadHelper = new BidInfoLoadViewHelper();
        // The retry click reruns refresh with the same bidId and the already built dataLoader.
        loadHelper.init(contentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    /**
     * 初始化webView
     */
    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        // Configures the WebView that shows the detail HTML: script access, zoom and layout, a
        // client that routes link taps, and a chrome client that tracks progress.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//对象映射
        // Page scripts reach getData as jsBridge.getData(data, type). Only methods annotated with
        // @JavascriptInterface are callable from script on API 17 and later.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        settings.setUseWideViewPort(true);                //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);            //缩放至屏幕大小
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);        //调整到合适的比例缩放
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        //高版本才有这个方法
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //隐藏缩放按钮
        if (currentapiVersion > 11) {
            settings.setDisplayZoomControls(false);
        }
        //开启webview调试
        if (currentapiVersion >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (currentapiVersion >= 19) {
            // TEXT_AUTOSIZING is available from API 19. Any exception thrown while setting it is
            // caught, which leaves the default layout algorithm in place.
            try {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of the resource whose certificate failed, so such
                // content is not shown.
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                if (url.endsWith(".doc") ||
                        url.endsWith(".pdf") ||
                        url.endsWith(".docx") ||
                        url.endsWith(".xls") ||
                        url.endsWith(".xlsx") ||
                        url.endsWith(".ppt") ||
                        url.endsWith(".pptx")
                        ) {
                    checkStoragePermission(url);
                    return true;
                } else if (url.startsWith("tel:")) {        //判断url是电话号码，弹出对话框，复制，拨打，另存为
                    showPhoneOptions(url);
                    return true;
                } else if (url.startsWith("http") || url.startsWith("www")) {
                    showLinkOptions(url);  //判断url是链接，两个选项，复制和打开，同上
                } else {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
        });

        webView.setWebChromeClient(new ChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The permission request is handed to a task on the UI thread together with this
                // client.
                runOnUiThread(new BidInfoPermissionGrantTask(this, request));
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100% is the only progress value acted on here; it restores the content area and
                // stops the flash loading view for a successful load.
                if (newProgress == 100) {
                    if (loadHelper != null) {
                        loadHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
                }
            }
        });
    }

    /**
     * 显示打开某个url还是复制这个url的提示框
     *
     * @param link
     */
    public final void showLinkOptions(final String link) {
        // Bottom sheet with two rows: position 0 copies the link to the clipboard and position 1
        // opens it with ACTION_VIEW.
        final BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择操作类型");
        dialog.setDataList(new String[]{"复制", "打开该链接"});
        dialog.show(getSupportFragmentManager());
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(link);
                    showToast("复制成功");
                } else if (position == 1) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // A link without a scheme, such as one starting with "www", may have no
                        // handling activity; the catch below then shows a toast instead of
                        // crashing.
                        Uri content_url = Uri.parse(link);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        showToast(getString(R.string.str_for_activity_notfound_exception));
                    }
                }
            }
        });
    }

    /**
     * 显示对手机号进行复制，拨打，新建联系人操作的选择框
     */
    public final void showPhoneOptions(final String phone) {
        final BottomListDialog dialog = new BottomListDialog();
        dialog.setTitle("选择操作类型");
        dialog.setDataList(new String[]{"呼叫", "复制", "保存到通讯录"});
        dialog.show(getSupportFragmentManager());
        dialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps the text after the last colon, so "tel:13800000000" becomes "13800000000"
                // before it is dialled, copied or saved.
                String phoneNum = phone;
                if (phoneNum.contains(":")) {
                    phoneNum = phoneNum.substring(phoneNum.lastIndexOf(":") + 1);
                }
                if (position == 0) {
                    try {
                        // ACTION_DIAL only fills the dialer and does not place the call, so no
                        // call permission is needed. The "tel:" prefix removed above is added back
                        // here.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast(getString(R.string.str_for_safe_exception));
                    }
                } else if (position == 1) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(phoneNum);
                    showToast("复制成功");
                } else if (position == 2) {
                    try {
                        // Opens the system insert-contact screen with the number prefilled through
                        // the "phone" extra.
                        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                        intent.setType("vnd.android.cursor.dir/person");
                        intent.putExtra("phone", phoneNum);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast(getString(R.string.str_for_safe_exception));
                    }
                }

            }
        });
    }

    /**
     * 将webView内容对应的JS对象，映射给JavaScript。
     */
    public class JsBridge {

        /**
         * 通过该方法接收前端传来的数据
         */
        @JavascriptInterface
        public void getData(String data, int type) {//回调的方法。
            // 进行相关业务逻辑处理
            try {
                // Script calls arrive on the WebView's bridge thread, not the UI thread. The type
                // argument is ignored; the tracking label comes from the "type" field in the JSON.
                // Malformed JSON, or input that parses to null, throws inside the try. That
                // failure is caught and skips both tracking and WebEventHandler.
                WebEventInfo eventJsonInfo = new Gson().fromJson(data, WebEventInfo.class);
                String str = "";
                // Type 0 is checked by a separate if, so the chain below cannot overwrite its
                // label. Types outside the listed values (for example 14 to 22) leave the label
                // empty.
                if (eventJsonInfo.getType() == 0) {
                    str = "附件打开";
                }
                if (1 == eventJsonInfo.getType()) {
                    str = "查看原文";
                } else if (2 == eventJsonInfo.getType()) {
                    str = "业主名称";
                } else if (3 == eventJsonInfo.getType()) {
                    str = "业主联系方式";
                } else if (4 == eventJsonInfo.getType()) {
                    str = "收藏业主联系方式";
                } else if (5 == eventJsonInfo.getType()) {
                    str = "中标单位名称";
                } else if (6 == eventJsonInfo.getType()) {
                    str = "中标单位联系方式";
                } else if (7 == eventJsonInfo.getType()) {
                    str = "收藏中标单位联系方式";
                } else if (8 == eventJsonInfo.getType()) {
                    str = "代理机构名称";
                } else if (9 == eventJsonInfo.getType()) {
                    str = "代理机构联系方式";
                } else if (10 == eventJsonInfo.getType()) {
                    str = "收藏代理机构联系方式";
                } else if (11 == eventJsonInfo.getType()) {
                    str = "项目进度";
                } else if (12 == eventJsonInfo.getType()) {
                    str = "历史中标单位";
                } else if (13 == eventJsonInfo.getType()) {
                    str = "我的-项目联系人";
                }else if (23 == eventJsonInfo.getType()) {
                    str = "分享按钮";
                } else if (24 == eventJsonInfo.getType()){
                    str = "推荐供应商";
                }else if (25 == eventJsonInfo.getType()) {
                    str = "供应商电话";
                }else if (30==eventJsonInfo.getType()){
                    str = "公司监控";
                }
                // Only recognised types write a tracking entry. For example, type 3 with processId
                // 12 logs that label under "bidProcessId_12".
                if (!TextUtils.isEmpty(str)) {
                    GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-招标信息详情", str, "bidProcessId_" + processId));
                }
                // The raw JSON string, not the parsed object, is passed on, so the handler does
                // its own parsing whatever the type was.
                WebEventHandler.handleEventJson(BidInfoDetailActivity.this, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 申请存储权限
     */
    public final void requestStoragePermission(final String url) {
        //下载分支或者附件，首先要申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        //申请文件读写权限
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new DialogCallback() {

            // onSubscribe, onComplete and onError are empty, so a failed permission request shows
            // nothing to the user.
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Boolean value) {
                // RxPermissions emits true here only when both storage permissions are granted. A
                // refusal of either permission emits false, which shows the explanation dialog
                // instead of downloading.
                if (value) {
                    //用户同意使用write
                    downloadAttachment(url);
                } else {
                    DialogFactory.getInstance().showDialogWithCancel("您拒绝了存储权限，文件无法下载。可在设置/应用权限管理下开启", "知道了", BidInfoDetailActivity.this, new BidInfoEmptyClickListener(this));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 关注以及取消关注都调这个方法，主要区别在于attentionType值不同
     * attentionType 的值为0表示取消关注，1表示关注。
     *
     * @param bidInfoId     项目id
     * @param attentionType 关注类型 0：取消关注
     */
    public final void toggleAttention(String bidInfoId, int attentionType) {
        // Sends the item id, the requested state (0 cancel, 1 follow) and type "1". The button
        // changes only when AttentionCallback succeeds, and repeated taps send repeated requests.
        // A null bidInfoId is concatenated to the text "null".
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention", new String[][]{
                {"id", bidInfoId + ""},
                {"isAttention", attentionType + ""},
                {"type", "1"}
        });
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build().execute(new AttentionCallback(this, attentionType));
    }

    /**
     * 导出招标详情到指定邮箱
     */
    public final void exportBidding(String email) {
        // The export goes to the email confirmed in the dialog. A status of 100 opens the
        // membership dialog, other two-argument failures show their message as a toast, and a
        // success opens the export result dialog.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newExportBidding", new String[][]{{"id", bidId}, {"exportEmail", email}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build().execute(new NetCallback<BidInfoRoot>() {
            @Override
            public void onSuccess(BidInfoRoot root, int id) {
                showExportResultDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String errorInfo, int status) {
                super.onFail(errorInfo, status);
                if (status == 100) {
                    showMemberPayDialog(errorInfo);
                } else {
                    showToast(errorInfo);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * 下载文件
     *
     * @param fileUrl 需要下载的文件路径
     */
    public final void downloadFile(String fileUrl) {
        // Saves into a folder named after the package under the app's external files dir. The file
        // name is the text after the last "/", so ".../files/plan.pdf" becomes "plan.pdf", and a
        // URL with no "/" keeps its whole text. downloadAttachment computes the same path for its
        // exists check, so the two rules must stay identical.
        String fileDir = getExternalFilesDir(null) + File.separator + getPackageName();
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        // The tag ties the request to this activity, so OkHttpUtils can cancel it by tag.
        OkHttpUtils.get()
                .url(fileUrl)
                .tag(this)
                .build()
                .execute(new DownloadCallback(fileDir, fileName) {

                    @Override
                    public void onResponse(final File response, final int id) {
                        super.onResponse(response, id);
                        // The saved file is handed to a task that runs on the UI thread.
                        runOnUiThread(new BidInfoSaveFileTask(this, response));
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress runs from 0 to 1 and is logged as a percentage; 0.42 logs 42.
                        LogUtil.logError("下载进度-------------->" + (int) (progress * 100));
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onBefore shows the loading dialog and onAfter dismisses it, so the
                        // dialog closes after both success and error.
                        dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoadingDialog("正在下载, 请稍候...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        showToast("文件下载失败");
                    }
                });

    }

    /**
     * 下载前检测存储权限的状态
     *
     * @param fileUrl
     */
    public final void checkStoragePermission(final String fileUrl) {
        // Both permissions must already be granted to skip the explanation dialog. Otherwise the
        // system request is made only after the user confirms that dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //写入权限已拥有，读取存储卡权限已拥有，可以进行下载。
            downloadAttachment(fileUrl);
        } else {
            //提示后再判断是否拥有权限
            DialogFactory.getInstance().showTitledConfirmCancel("开启存储服务",
                    "为了您可以下载文件，使用本机存储文件，需开启存储服务",
                    this, new DialogFactory.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission(fileUrl);
                        }
                    });
        }
    }

    /**
     * 下载附件
     *
     * @param fileUrl
     */
    public final void downloadAttachment(final String fileUrl) {
        String fileDir = getExternalFilesDir(null) + File.separator + getPackageName();
        // 拼接文件存储地址
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        // A file already present at the download path is opened directly, with no second download.
        File file = new File(fileDir, fileName);
        if (file.exists()) {
            openDownloadedFile(file);
        } else {
            BottomListDialog bottomListDialog = new BottomListDialog();
            bottomListDialog.setTitle("选择附件下载方式");
            bottomListDialog.setDataList(new String[]{"浏览器下载（推荐）", "本地下载"});
            bottomListDialog.show(getSupportFragmentManager());
            bottomListDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position 0 hands the URL to an external app with ACTION_VIEW; position 1
                    // downloads it into the app's folder.
                    if (position == 1) {
                        downloadFileIfPresent(fileUrl);
                    } else if (position == 0) {
                        try {
                            Uri uri = Uri.parse(fileUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast(getString(R.string.str_for_safe_exception));
                        }
                    }
                }
            });
        }

    }

    /**
     * 下载文件
     */
    public final void downloadFileIfPresent(String attachmentUrl) {
        // An empty or null URL returns without starting a request.
        if (StringUtils.isEmpty(attachmentUrl)) return;
        downloadFile(attachmentUrl);
    }

    public final void openDownloadedFile(File file) {
        // The check asks the package manager whether the package is installed. If it is not found, the user is
        // offered the store page instead of opening the file.
        if (isInstallByread("cn.wps.moffice_eng")) {
            LogUtil.logError("1>>>>>.");
            // Receives the application context, not the activity.
            FileOpenUtil.openFile(getApplicationContext(), file);
        } else {
            LogUtil.logError("2>>>>>.");
            String content = "文件下载成功, 但尚未检测到可打开此文档的软件, 推荐安装WPS后查看, 是否立即安装?";
            DialogFactory.getInstance().showDialogWithCancel(content, "去安装", this, new DialogFactory.DialogClickListener() {

                @Override
                public void onClick(View v) {
                    downloadWPS(getApplicationContext());
                }
            });
        }

    }

    /**
     * Turns on push type 3 for the user. Every callback is empty or only calls super, so neither
     * success nor failure changes this screen.
     */
    public final void setPushSubscription() {
        Map<String, String> map = new HashMap<>();
        map.put("pushType", "3");
        map.put("isUse", "true");
        ApiRequest request = new ApiRequest(true, "/jrzb-behavior/api/pushnew/setUserPush", StringUtils.toParamArray(map));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build().execute(new NetCallback<SubscribeEmail>() {

            @Override
            public void onSuccess(SubscribeEmail root, int id) {
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onFail(String errorInfo, int status) {
                super.onFail(errorInfo, status);
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current attentionState to the caller under "isAttention", as
        // the back button does. Returning true stops the default back handling from running too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("isAttention", attentionState);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bid_info_follow_up://关注
                // The request asks for the opposite of the current state. The tracking entry below
                // is written at tap time, whatever the request's outcome.
                if (attentionState == 1) {
                    //已经关注，取消关注
                    toggleAttention(bidId, 0);
                } else {
                    //未关注，进行关注
                    toggleAttention(bidId, 1);
                }
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-招标信息详情", "关注", "bidProcessId_" + processId));
                break;
            case R.id.back_btn:
                // This result is replaced by the setResult call with the Intent two lines down.
                setResult(Activity.RESULT_OK);
                //加入我的关注
                Intent intent = getIntent();
                intent.putExtra("isAttention", attentionState);
                setResult(Activity.RESULT_OK, intent);
                finish();//返回
                break;
            case R.id.share_btn:
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-招标信息详情", "分享", "bidProcessId_" + processId));
                // title is set only after a successful load, so share does nothing before that;
                // this return leaves onClick entirely.
                if (TextUtils.isEmpty(bidId) || TextUtils.isEmpty(title)) {
                    return;
                }
                shareBid();
                break;
            case R.id.btn_follow:  //项目跟进
                // The follow-up screen receives 1 under its simple class name, the item id under
                // its canonical class name, and the title under "follow_title".
                startActivity(new Intent(this, FollowUpContentActivity.class).putExtra(FollowUpContentActivity.class.getSimpleName(), 1).putExtra(FollowUpContentActivity.class.getCanonicalName(), bidId).putExtra("follow_title", title));
                break;
            case R.id.btn_export_detail: //导出详情
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-招标信息详情", "导出详情", "bidProcessId_" + processId));
                getExportEmail();
                break;
            case R.id.btn_contact_us:  //联系客服
                GyApplication.instance.writeUserActionLog(new TrackBean(System.currentTimeMillis(), 3, "首页-招标信息详情", "联系客服", "bidProcessId_" + processId));
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
        }
    }

    /**
     * 分享按钮 点击事件
     */
    public final void shareBid() {
        // Asks the server for a share page for this item. Status 100 opens the membership dialog
        // and other failures show a toast.
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage", new String[][]{{"newBidId", bidId}});
        OkHttpUtils.postString().url(request.url).content(request.body)
                .tag(BidInfoDetailActivity.this).build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Falls back to the exception's toString when it has no message.
                        showToast(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onFail(String errorInfo, int status) {
                        super.onFail(errorInfo, status);
                        if (status == 100) {
                            showMemberPayDialog(errorInfo);
                        } else {
                            showToast(errorInfo);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                    }

                    @Override
                    public void onSuccess(URLBean response, int id) {
                        URLBean.JsonContentBean jsonContentBean = response.getJsonContent();
                        showShareDialog(jsonContentBean);
                    }
                });
    }

    /**
     * 分享bid的标题以及URL
     *
     * @param jsonContentBean
     */
    public final void showShareDialog(final URLBean.JsonContentBean jsonContentBean) {
        // Shares only when a share URL was returned and a title is known. Platform 0 gets the
        // title as its first text; other platforms get the app name, with the title as the second
        // text in both cases.
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog();
        shareBottomDialog.show(getSupportFragmentManager());
        shareBottomDialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int platform) {
                if (jsonContentBean != null && !TextUtils.isEmpty(jsonContentBean.getUrl())) {
                    String mediaName = getResources().getString(R.string.app_name);
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }
                    ShareHelper.shareByPlatform(BidInfoDetailActivity.this, jsonContentBean.getUrl(), platform, platform == 0 ? title : mediaName, title);
                }
            }
        });
    }

    //判断关注或未关注
    public final void updateAttentionButton() {
        // attentionState 1 draws the followed icon and blue text; any other value draws the
        // unfollowed state. The drawable goes above the text.
        if (attentionState == 1) {

            attentionButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.work_attentioned_icon);
            // setCompoundDrawables uses the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
            attentionButton.setTextColor(Color.parseColor("#0284FF"));
        } else {
            //未关注
            Drawable drawable = getResources().getDrawable(R.drawable.work_notattention_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(null, drawable, null, null);
            attentionButton.setText("关注");
            attentionButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Its OK button opens the export records screen; close does nothing more.
     */
    public final void showExportResultDialog() {
        ExportResultDialog exportResultDialog = new ExportResultDialog();
        exportResultDialog.setTitle("下载完成");
        exportResultDialog.setOnButtonClickListener(new ExportResultDialog.OnButtonClickListener() {
            @Override
            public void onOkClick(View view) {
                startActivity(new Intent(BidInfoDetailActivity.this, ExportRecordActivity.class));
            }

            @Override
            public void onCloseClick(View view) {
            }
        });
        exportResultDialog.show(getSupportFragmentManager());
    }

    /**
     * Cancelling this dialog finishes the whole detail activity, while OK opens the VIP purchase
     * screen.
     */
    public final void showMemberPayDialog(final String str) {
        MemberPayDialog memberPayDialog = new MemberPayDialog();
        memberPayDialog.setCancelable(true);
        memberPayDialog.show(getSupportFragmentManager());
        memberPayDialog.setmOnOkClickListener(view -> openBuyVip(view));
        memberPayDialog.setmOnCancelClickListener(this::finish);
    }

    private void openBuyVip(View view) {
        startActivity(new Intent(BidInfoDetailActivity.this, BuyVipActivity.class));
    }

    public final void showWeChatPrompt() {
        WeChatPromptDialog promptDialog = new WeChatPromptDialog();
        // The prompt is not cancelable, so it closes only through its own buttons; confirming
        // starts bindWeChat.
        promptDialog.setCancelable(false);
        promptDialog.setTitle("关注微信公众号");
        promptDialog.setPromptText("关注您的微信公众号");
        promptDialog.setPromptSubtitle("该项目后续有新的进展我们将及时通知您！");
        promptDialog.setBtnText("立即关注");
        promptDialog.setType(1);
        promptDialog.setOnOkClickListener(new WeChatPromptDialog.OnOkClickListener() {

            @Override
            public void onSureClick() {
                bindWeChat();
            }

            @Override
            public void onCancelClick() {

            }
        });
        promptDialog.show(getSupportFragmentManager());

    }

    /**
     * 开启推送后，通过小程序绑定微信公众号
     */
    public final void bindWeChat() {
        // Two independent requests go out: push is enabled first, then the bind QR code is
        // fetched, without waiting for the first to finish.
        setPushSubscription();
        ApiRequest request = new ApiRequest(true, "/jrzb-weixin/api/weixin/getBindQRCode", new String[][]{});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build().execute(new NetCallback<WeChatRoot>() {
            @Override
            public void onFail(String error) {
                ToastUtils.showToast(GyApplication.instance, error);
            }

            @Override
            public void onSuccess(WeChatRoot response, int id) {
                String url = response.getJsonContent().getBindQrCode();
                // An empty QR value shows a toast and launches nothing.
                if (!TextUtils.isEmpty(url)) {
                    IWXAPI api;
                    api = WXAPIFactory.createWXAPI(BidInfoDetailActivity.this, "WECHAT_APP_ID");

                    //检测手机上是否安装了微信
                    if (!api.isWXAppInstalled()) {
                        ToastUtils.showToast(BidInfoDetailActivity.this, "无法使用此功能，请安装微信！");
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "MINI_PROGRAM_ID"; // 填小程序原始id
                    // The QR value is appended as the bindQrCode query parameter of the mini
                    // program page path.
                    req.path = "pages/components/goWeb?bindQrCode=" + url;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                    // Set only after the request to launch is sent, so onResume refreshes user
                    // info when the user returns from WeChat.
                    needUpdateUserInfo = true;
                } else {
                    ToastUtils.showToast(GyApplication.instance, "暂不支持此功能，请联系客服！");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared as soon as the fetch starts, not when it finishes. Once the user
        // check completes, Integer 24 is posted on EventBus.
        if (needUpdateUserInfo) {
            GyApplication.instance.updateUserInfoFromHttp(new UserCheckView() {
                @Override
                public void checkUserInfo() {
                    EventBus.getDefault().post(24);
                }

                @Override
                public void showToast(String str) {

                }
            });
            needUpdateUserInfo = false;
        }
    }

    /**
     * Starts or repeats the detail load for bidId. On success the loader's callback fills the page
     * through applyBidContent; on failure it shows the empty or failed state in loadHelper.
     */
    public void refresh() {
        if (dataLoader == null) {
            (dataLoader = new BidInfoSearch(new MemberCheckCallback() {
                @Override
                public void onFailure(String msg) {
                    // A failure message shows the empty state with that message; an exception
                    // shows a fixed "load failed" message instead. Both stop the flash loading
                    // view first.
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
                    loadHelper.showEmpty(msg, -1);
                }

                @Override
                public void onError(Exception e) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
                    loadHelper.showFail(new Exception(getString(R.string.hint_load_detail_failed)));
                }

                @Override
                public void onStatus(String msg, int status) {
                    // Status 1100 and status 100 each post their own task to the UI thread; any
                    // other status only shows its message.
                    if (status == 1100) {
                        runOnUiThread(new BidInfoUpdateTask(this, msg));
                    } else if (status == 100) {
                        runOnUiThread(new BidInfoClearTask(this));
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onStart() {
                    FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
                }

                @Override
                public void onSuccess(Object data) {
                    if (data != null) {
                        // The result is cast without a type check, so the loader must deliver a
                        // BidInfoDetailContent.
                        BidInfoDetailContent content = (BidInfoDetailContent) data;
                        applyBidContent(content);
                    }
                }

                @Override
                public void onFinish() {
                }
            })).setKeyword(keyword);
            // The last page name is read from the application once, when the loader is created.
            dataLoader.setLastPageName(GyApplication.getLastPageName());
        }
        dataLoader.search(bidId);
    }

    public void downloadWPS(Context context) {
        try {
            // Opens the store listing for the office app. NEW_TASK is added because the caller
            // passes the application context, and starting an activity from a non-activity context
            // needs that flag.
            Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法下载");
        }
    }

    public void getExportEmail() {
        // Fetches the last export email and remaining-count message, then opens the export dialog
        // with them. Only the one-argument failure shows a toast.
        ApiRequest request = new ApiRequest("/jrzb-export/api/newExportRecord/newQueryLastEmail", new String[][]{});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build().execute(new NetCallback<EmailRoot>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String errorInfo, int status) {
                super.onFail(errorInfo, status);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(GyApplication.instance, error);
            }

            @Override
            public void onSuccess(EmailRoot response, int id) {
                showDataExportDialog(response.getJsonContent());
            }
        });
    }

    public void showDataExportDialog(EmailRoot.JsonContentBean jsonContentBean) {
        // With no content there is no dialog, so the export cannot start.
        if (jsonContentBean == null) return;
        DataExportDialog dataExportDialog = new DataExportDialog();
        // Empty values leave the dialog's own defaults for the email and the prompt.
        if (!TextUtils.isEmpty(jsonContentBean.getEmail())) {
            dataExportDialog.setEmail(jsonContentBean.getEmail());
        }
        if (!TextUtils.isEmpty(jsonContentBean.getExportCountMsg())) {
            dataExportDialog.setEmailPrompt(jsonContentBean.getExportCountMsg());
        }
        dataExportDialog.setOnOkClickListener(new DataExportDialog.OnOkClickListener() {
            @Override
            public void onClick(String email) {
                // An address that fails the email check shows a toast and sends no export request.
                if (!StringUtils.isEmail(email)) {
                    ToastUtils.showToast(GyApplication.instance, "请输入正确的邮箱地址！");
                    return;
                }
                exportBidding(email);
            }
        });
        dataExportDialog.setOnCancelClickListener(new DataExportDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dataExportDialog.show(getSupportFragmentManager());
    }

    public boolean isInstallByread(String packageName) {
        // True only if the package manager reports <packageName> as installed.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The page's WebChromeClient; BidInfoPermissionGrantTask denies its permission requests. */
    public abstract class ChromeClient extends WebChromeClient {
    }

    /** Download of an attachment into savedDir/fileName; BidInfoSaveFileTask reports where it went. */
    public abstract class DownloadCallback extends FileCallBack {
        /**
         * Outer activity reference kept as a field so code holding the callback can reach the
         * activity.
         */
        public final BidInfoDetailActivity activity = BidInfoDetailActivity.this;
        public final String savedDir;
        public final String fileName;

        public DownloadCallback(String savedDir, String fileName) {
            super(savedDir, fileName);
            this.savedDir = savedDir;
            this.fileName = fileName;
        }
    }

    /** Answer of the storage permission request. */
    public abstract class DialogCallback implements Observer<Boolean> {
    }

    /** Listener of the detail load; its 100/1100 answers open the membership dialog. */
    public abstract class MemberCheckCallback implements ResultCallback {
        /**
         * Outer activity reference kept as a field so tasks built from this callback can reach the
         * activity.
         */
        public final BidInfoDetailActivity activity = BidInfoDetailActivity.this;
    }

    /**
     * Static entry points that let code holding only an activity reference call these final
     * methods.
     */
    public static void callShowMemberPayDialog(BidInfoDetailActivity activity, String message) {
        activity.showMemberPayDialog(message);
    }

    public static void callOpenDownloadedFile(BidInfoDetailActivity activity, File file) {
        activity.openDownloadedFile(file);
    }

    public static class AttentionCallback extends BaseStringCallback {
        /**
         * The requested attention state: 0 means cancel, 1 means follow.
         */
        public final int state;
        public final BidInfoDetailActivity activity;
        /**
         * Set in onAfter once the request has ended, whether it succeeded or failed.
         */
        public boolean finished;

        public AttentionCallback(BidInfoDetailActivity activity, int attentionType) {
            this.activity = activity;
            this.state = attentionType;
        }

        public static boolean isFinished(AttentionCallback attentionCallback) {
            return attentionCallback.finished;
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            finished = true;
            activity.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // The no-argument Handler posts to the looper of the thread running onBefore, and the
            // task runs 300 ms later. By then finished may already be true.
            new Handler().postDelayed(new BidInfoFollowLoadingTask(this), 300L);
        }

        @Override
        public void onSuccess(String json, int id) {
            // attentionState changes only on success, so a failed request leaves both the field
            // and the button as they were.
            if (state == 0) {
                //关注取消
                activity.showToast("关注已取消");
                activity.attentionState = 0;
                activity.updateAttentionButton();
            } else {
                //弹出公众号提示对话框
                activity.showToast("关注成功");
                activity.attentionState = 1;
                activity.updateAttentionButton();
                UserInfoContent userInfo = GyApplication.instance.getUserInfo();
                // After a successful follow, the WeChat prompt appears only when the preference
                // flag is unset, user info is loaded, and the user is not marked as subscribed
                // (value other than 1).
                if (!SpUtils.getDefault().getBoolean("SHOW_WE_CHAT_PUBLIC_ACCOUNT_NOPE") && userInfo != null && 1 != userInfo.getIsSubscribeWxAccountUser()) {
                    activity.showWeChatPrompt();
                }
            }
            // Both events are posted for follow and unfollow, so other screens can react to either
            // change.
            EventBus.getDefault().post(JalmeRelContants.Event.ATTION_BIDDING);
            EventBus.getDefault().post(JalmeRelContants.Event.ATTENTION_CHANGE_CODE);
        }

        @Override
        public void onFail(String errorInfo) {
            activity.showToast(errorInfo);
        }
    }
}
