/*
 * Shows one article in detail: the article id from the launching intent is fetched through
 * ArticleDetailLoader, and the result fills the title, source, time, read count, cover image and a
 * WebView that renders the HTML body. Every load, retry and error-view click goes through
 * refresh(), whose lazily built callback drives the loading overlay and the BidInfoLoadViewHelper
 * states. The overlay started in onStart is stopped either when the WebView reports 100% progress
 * or by a failure callback. If the first rendered page is shorter than 100 px, the article is
 * requested once more, guarded by firstLoad. Sharing picks a platform in a bottom dialog, asks the
 * server for a share page URL for this article, and hands that URL with the shown title to
 * ShareHelper.
 */
package cn.jalmerel.bidding.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.datasource.ArticleDetailLoader;
import app.net.callback.ResultCallback;
import app.net.callback2.NetCallback;
import app.ui.task.BiddingDynamicPermissionGrantTask;
import app.util.DateFormatUtils;
import app.util.ShareHelper;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.home.BidDynamicDetailRoot;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.WebViewMod;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 招标网站 - 招标动态
 */
public class BiddingDynamicActivity extends BaseActivity {

    public static final int BIDDING_DYNAMIC_READ = 0x0100;

    /**
     * Read once from the "BidArticleId" extra; it is passed to every refresh and sent as the
     * article id in the share request.
     */
    private String articleId;

    private ScrollView scrollView;
    private ImageView coverImage;
    private TextView sourceView, timeView;
    private TextView titleView;
    private TextView readCountView;
    private WebViewMod webView;

    private RelativeLayout loadingLayout;
    private FlashLoadingView flashLoadingView;
    private BidInfoLoadViewHelper loadViewHelper;
    /**
     * Built on the first refresh() and reused after that, so all later loads report to the same
     * callback.
     */
    private ArticleDetailLoader presenter;

    //是否是首次加载，如果是的话内容若未填充开始重试
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_dynamic);
        articleId = getIntent().getStringExtra("BidArticleId");
        // findViews() must run before loadData(), because the load callbacks use loadingLayout,
        // flashLoadingView and loadViewHelper, which it assigns.
        initViews();
        findViews();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 16 reloads the article, whatever the resultCode is.
        if (requestCode == 16) {
            refresh(articleId);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity's own teardown runs.
        WebViewUtils.release(webView);
        super.onDestroy();
    }

    private void findViews() {
        // scrollView has to be assigned before initLoadViews(), which wraps it in the load helper,
        // and before any touch on the WebView, whose listener uses it.
        scrollView = findViewById(R.id.scrollView);
        coverImage = findViewById(R.id.iv_cover_image);
        sourceView = findViewById(R.id.tv_source);
        timeView = findViewById(R.id.tv_time);
        titleView = findViewById(R.id.title_view);
        readCountView = findViewById(R.id.tv_read_count);
        findViewById(R.id.share);
        webView = findViewById(R.id.webView);
        initWebView();
        initLoadViews();
    }

    /**
     * 配置Webview
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//显示放大缩小
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        }
        // Remote WebView debugging is switched on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载成功但是内容未填充，重试
                if (firstLoad && webView.getHeight() < 100) {
                    refresh(articleId);
                    firstLoad = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
                //尝试https重试
                if (firstLoad && webView.getHeight() < 100) {
                    refresh(articleId);
                    firstLoad = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating, so a tapped link leaves the
                // article page where it is.
                return true;// 拦截网页内的链接跳转
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If TEXT_AUTOSIZING is rejected, the exception is only logged and the WebView
                // keeps its current layout algorithm.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.setOnTouchListener(new View.OnTouchListener() {
            // Touch origin, recorded on each ACTION_DOWN and compared against on every ACTION_MOVE
            // of the same gesture.
            float startX;
            float startY;
            float moveX;
            float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 当手指按下的时候
                    case MotionEvent.ACTION_DOWN:
                        // 让父控件不要打断 ScrollView的事件
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    // 当手指移动的时候 (如果滑动的是X轴 则让ScrollView不要打断.)
                    case MotionEvent.ACTION_MOVE:
                        moveX = Math.abs(event.getX() - startX);
                        moveY = Math.abs(event.getY() - startY);
                        // 当手指按着X轴滑动, 则让父控件不要打断ScrollView, 否则让父控件打断
                        if (moveX > moveY) {
                            scrollView
                                    .requestDisallowInterceptTouchEvent(true);
                        } else {
                            scrollView
                                    .requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        break;
                }
                // Returning false means the WebView still receives and handles every event itself;
                // the listener only steers its parent's interception.
                return false;
            }
        });

        webView.setWebChromeClient(new ChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Here this is the ChromeClient, not the activity. The request is handed to the
                // task and run on the UI thread.
                BiddingDynamicPermissionGrantTask task = new BiddingDynamicPermissionGrantTask(this, request);
                runOnUiThread(task);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a fully loaded page clears the overlay on success; onSuccess itself leaves
                // the flash animation running until this point.
                if (newProgress == 100) {
                    if (loadViewHelper != null) {
                        loadViewHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                }
            }
        });

    }

    private void initLoadViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        flashLoadingView = (FlashLoadingView) findViewById(R.id.flash_loading_view);
        flashLoadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // Clicking the helper's empty or fail view re-requests the same article.
        loadViewHelper.init(scrollView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(articleId);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        refresh(articleId);
    }

    /**
     * 请求资讯详情
     */
    private void refresh(String articleId) {
        if (presenter == null) {
            presenter = new ArticleDetailLoader(new ResultCallback() {
                @Override
                public void onStart() {
                    // Every request, including retries, restarts the flash overlay.
                    FlashLoadingViewHelper.starFlashLoading(loadingLayout, flashLoadingView);
                }

                @Override
                public void onSuccess(Object entity) {
                    if (entity != null) {
                        // The loader's entity is cast directly to JsonContentBean; a null entity
                        // is ignored.
                        BidDynamicDetailRoot.JsonContentBean data = (BidDynamicDetailRoot.JsonContentBean) entity;
                        loadViewHelper.restore();
                        showDetail(data);
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(String message) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                    // The message is shown in the helper's empty state, and tapping that state
                    // calls refresh() again.
                    loadViewHelper.showEmpty(message, -1);
                }

                @Override
                public void onError(Exception error) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                    // The fail view is shown with a new blank Exception, not the error that was
                    // received.
                    loadViewHelper.showFail(new Exception());
                }

                @Override
                public void onStatus(String state, int type) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                    // A status reply is shown the same way as a failure: the overlay stops and the
                    // state text appears in the empty view.
                    loadViewHelper.showEmpty(state, -1);
                }
            });
        }
        presenter.loadArticleDetail(articleId);
    }

    /**
     * 显示内容
     */
    private void showDetail(BidDynamicDetailRoot.JsonContentBean data) {
        if (data == null) {
            return;
        }
        // The bracketed title stays in titleView and is later read back as the share title.
        titleView.setText("【" + data.getTitle() + "】");
        sourceView.setText(data.getFromtitle());
        timeView.setText(DateFormatUtils.formatDate(data.getAddtimeStr()));
        // The HTML body is loaded with a base URL, so relative resources in it resolve against
        // that host. This is what triggers onPageFinished's height check and the 100% progress
        // that hides the overlay.
        webView.loadDataWithBaseURL("http://zb.jalmerel.cn", data.getContent(), "text/html", "utf-8", null);
        // Glide is only called while this activity is still usable, so the cover load is skipped
        // on a finishing or destroyed activity.
        if (isValidContextForGlide(this)) {
            Glide.with(this).load(data.getFromimage()).apply(new RequestOptions().placeholder(R.drawable.default_article_icon).diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverImage);
        }
        readCountView.setText("阅读：" + data.getClick());
    }

    /**
     * 初始化的View
     */
    private void initViews() {
        TextView title = findViewById(R.id.title_text_view);
        title.setText("资讯");
        findViewById(R.id.back_icon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any share click opens the platform picker; the chosen index is then passed to share().
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        ShareBottomDialog dialog = new ShareBottomDialog();
        dialog.show(getSupportFragmentManager());
        // The listener is attached after show(); each menu index is forwarded unchanged as the
        // ShareHelper platform type.
        dialog.setMenuItemClickListener(new ShareBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onClick(int index) {
                share(index);
            }
        });
    }

    private void share(final int type) {
        // ApiRequest turns the path and key/value pairs into the url and body that are posted as a
        // string below; the article id is concatenated with "" to form the value.
        final ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getSharePage", new String[][]{
                {"newBidArticleId", "" + articleId},
        });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(URLBean data, int total) {
                // Sharing goes ahead only when the reply holds a non-empty URL; otherwise nothing
                // happens. The title is whatever titleView shows at that moment.
                if (data.getJsonContent() != null && !TextUtils.isEmpty(data.getJsonContent().getUrl())) {
                    String disc = getResources().getString(R.string.app_share_content);
                    String title = titleView.getText().toString();
                    ShareHelper.shareByPlatform(BiddingDynamicActivity.this, data.getJsonContent().getUrl(), type, disc, title);
                }
            }
        });
    }

    /**
     * Glide使用的Context是否有效
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isValidContextForGlide(final Context context) {
        // Returns false off the main thread, for a null context, or for an Activity that is
        // finishing or destroyed. Activity.isDestroyed needs API 17, which is why the method
        // carries the TargetApi annotation.
        if (!Util.isOnMainThread() || context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed())
                return false;
        }
        return true;
    }

    /** The article page's WebChromeClient; BiddingDynamicPermissionGrantTask denies its permission requests. */
    public abstract class ChromeClient extends WebChromeClient {
    }
}
