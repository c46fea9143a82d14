/*
 * Shows one library document's detail page. The document id from the launching intent goes to a
 * BiddingDocumentLoader, and a successful result stores the attention state and document URL, then
 * loads the show URL into the WebView. The loading overlay starts when the loader starts. It stops
 * on any loader failure or once the page reaches 100% progress. Tapping follow posts the opposite
 * state over OkHttp, and AttentionCallback changes attentionState and the button only after the
 * server succeeds. initViews must run before loadFromIntent, because the loader callbacks use
 * loadingLayout, loadingView and loadViewHelper.
 */
package cn.jalmerel.bidding.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import app.datasource.BiddingDocumentLoader;
import app.net.callback.ResultCallback;
import app.net.callback2.BaseStringCallback;
import app.ui.task.LibraryFollowLoadingTask;
import app.ui.task.LibraryPermissionGrantTask;
import app.ui.task.WebLoadTimeoutAction;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.BiddingDocumentRoot;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import java.util.concurrent.TimeUnit;

/**
 * 库详情
 */

public class LibraryDetailActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    public TextView attentionButton;
    public int attentionState;
    public String docUrl;
    public String documentId;
    public BiddingDocumentLoader detailLoader;
    public BidInfoLoadViewHelper loadViewHelper;
    public View helperView;
    public RelativeLayout loadingLayout;
    public FlashLoadingView loadingView;

    /**
     * Static setter used by AttentionCallback to write the state after a successful request. It
     * returns the value it stored.
     */
    public static int setAttentionState(LibraryDetailActivity activity, int state) {
        activity.attentionState = state;
        return state;
    }

    public static void refreshAttentionUi(LibraryDetailActivity activity) {
        activity.updateAttentionButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_detail);
        initViews();
        loadFromIntent();
    }

    /**
     * A null result is ignored. The state is assigned before updateAttentionButton so the button
     * reflects the server value. The overlay is not stopped here; the WebChromeClient stops it at
     * 100% progress.
     */
    public final void bindDetail(BiddingDocumentRoot.JsonContentDTO data) {
        if (data == null) {
            return;
        }
        String url = data.getShowUrl();
        attentionState = data.getAttentionState();
        docUrl = data.getDocUrl();
        updateAttentionButton();
        webView.loadUrl(url);
    }

    public final void loadFromIntent() {
        Intent intent = getIntent();
        // The extra key is this class's simple name. If the id is missing or empty, refresh is
        // never called, so no load runs and the overlay is never started.
        documentId = intent.getStringExtra(LibraryDetailActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(documentId)) {
            refresh();
        }
    }

    public final void initLoadingViews() {
        loadingLayout = findViewById(R.id.id_loading_layout);
        loadingView = findViewById(R.id.id_web_loading_view);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
    }

    /**
     * The loader and its callback are created once and then reused, so retry taps from
     * loadViewHelper call loadDetail again with the same documentId. onStatus and onFailure show
     * the given message as the empty state, and onStatus also toasts it. onError replaces the
     * exception with the network_error string.
     */
    public final void refresh() {
        if (detailLoader == null) {
            detailLoader = new BiddingDocumentLoader(new ResultCallback() {
                @Override
                public void onStart() {
                    FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
                }

                @Override
                public void onSuccess(Object o) {
                    if (o != null) {
                        BiddingDocumentRoot.JsonContentDTO data = (BiddingDocumentRoot.JsonContentDTO) o;
                        bindDetail(data);
                    }
                }

                @Override
                public void onStatus(String error, int code) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    loadViewHelper.showEmpty(error, -1);
                    showToast(error);
                }

                @Override
                public void onError(Exception ex) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    loadViewHelper.showFail(new Exception(getString(R.string.network_error)));
                }

                @Override
                public void onFailure(String error) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    loadViewHelper.showEmpty(error, -1);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        detailLoader.loadDetail(documentId);
    }

    /**
     * webView must be assigned before initWebView and helperView before initLoadViewHelper, so the
     * lookups come first.
     */
    public final void initViews() {
        loadingLayout = findViewById(R.id.id_loading_layout);
        loadingView = findViewById(R.id.id_web_loading_view);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        helperView = findViewById(R.id.id_activity_root);
        webView = findViewById(R.id.id_detail_web_view);
        attentionButton = findViewById(R.id.id_attention);
        findViewById(R.id.id_back).setOnClickListener(this);
        findViewById(R.id.id_attention_layout).setOnClickListener(this);
        findViewById(R.id.id_attention).setOnClickListener(this);
        findViewById(R.id.id_share).setOnClickListener(this);
        findViewById(R.id.id_back).setOnClickListener(this);
        initLoadingViews();
        initLoadViewHelper();
        initWebView();
    }

    public final void initLoadViewHelper() {
        loadViewHelper = new BidInfoLoadViewHelper();
        // The retry click reruns the whole detail request rather than only reloading the WebView.
        loadViewHelper.init(helperView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置是否出现缩放工具
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // On API 21 and above, compatibility mode lets some insecure subresources load on secure
        // pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT > 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        // Remote WebView debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        // TEXT_AUTOSIZING is used on API 19 and above, and a failure there is only printed. Older
        // versions fall back to SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= 19) {
            // 设置页面自适应手机屏幕的大小显示
            try {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webView.setWebViewClient(new WebClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start schedules a 5-second timer that is delivered on the main-thread
                // executor. A redirect chain therefore arms one WebLoadTimeoutAction per started
                // page.
                Observable.timer(5L, TimeUnit.SECONDS).observeOn(Schedulers.from(ContextCompat.getMainExecutor(LibraryDetailActivity.this)))
                        .subscribe(new WebLoadTimeoutAction(this, view));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // displayed.
                if (null != handler) {
                    handler.cancel();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new ChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                runOnUiThread(new LibraryPermissionGrantTask(this, request));
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress (100) calls restore on the status helper and hides the
                // overlay. The null check covers progress events that arrive before the helper
                // exists.
                if (newProgress == 100) {
                    if (loadViewHelper != null) {
                        loadViewHelper.restore();
                    }
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                }
            }
        });
    }

    /**
     * currentState is the target state: 1 to follow and 0 to unfollow. The id, the state and the
     * fixed type 20 are sent as strings. The callback keeps the target state so it can apply it
     * once the server succeeds.
     */
    public final void setAttention(int currentState) {
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/attention/doAttention",
                new String[][]{{"id", "" + documentId}, {"isAttention", "" + currentState}, {"type", "20"}});
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build()
                .execute(new AttentionCallback(this, currentState));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_attention_layout:
            case R.id.id_attention:
                // Toggle rule: state 1 sends 0. Any other value, including 0 or an unexpected
                // number, sends 1.
                if (attentionState == 1) {
                    setAttention(0);
                } else {
                    setAttention(1);
                }
                break;
            case R.id.id_share:
                // Share hands docUrl to any app that handles ACTION_VIEW. An empty URL or no
                // matching app shows the same api_error toast.
                if (!TextUtils.isEmpty(docUrl)) {
                    try {
                        Uri target = Uri.parse(docUrl);
                        final Intent targetIntent = new Intent(Intent.ACTION_VIEW, target);
                        startActivity(targetIntent);
                    } catch (ActivityNotFoundException exception) {
                        showToast(getString(R.string.api_error));
                    }
                } else {
                    showToast(getString(R.string.api_error));
                }
                break;
        }
    }

    /**
     * State 1 shows the selected icon, the followed label and #0284FF. Every other value shows the
     * unselected icon, the plain label and #333333.
     */
    public final void updateAttentionButton() {
        if (attentionState == 1) {
            attentionButton.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_selected_attention);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(drawable, null, null, null);
            attentionButton.setTextColor(Color.parseColor("#0284FF"));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_unselected_attention);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attentionButton.setCompoundDrawables(drawable, null, null, null);
            attentionButton.setText("关注");
            attentionButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    /** The page's WebViewClient; each page start arms a WebLoadTimeoutAction. */
    public abstract class WebClient extends WebViewClient {
        /**
         * Lets the client, and anything it is passed to, reach the owning activity.
         */
        public final LibraryDetailActivity activity = LibraryDetailActivity.this;
    }

    /** The page's WebChromeClient; LibraryPermissionGrantTask denies its permission requests. */
    public abstract class ChromeClient extends WebChromeClient {
    }

    /**
     * Static accessors that expose the status helper and the loading views outside the class.
     */
    public static BidInfoLoadViewHelper getStatusLayout(LibraryDetailActivity activity) {
        return activity.loadViewHelper;
    }

    public static RelativeLayout getLoadingContainer(LibraryDetailActivity activity) {
        return activity.loadingLayout;
    }

    public static FlashLoadingView getLoadingIcon(LibraryDetailActivity activity) {
        return activity.loadingView;
    }

    /**
     * Holds the requested state and a finished flag. onBefore posts a LibraryFollowLoadingTask 300
     * ms later on the current thread's looper and gives it this callback. isFinished lets that
     * task read whether onAfter has already run.
     */
    public static class AttentionCallback extends BaseStringCallback {
        public final LibraryDetailActivity activity;
        public final int state;
        public boolean finished;

        public AttentionCallback(LibraryDetailActivity activity, int state) {
            super();
            this.activity = activity;
            this.state = state;
        }

        public static boolean isFinished(AttentionCallback callback) {
            return callback.finished;
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            // finished is set before the dialog is dismissed, so a delayed task that checks the
            // flag afterwards sees the request as done.
            finished = true;
            activity.dimissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            new Handler().postDelayed(new LibraryFollowLoadingTask(this), 300);
        }

        /**
         * A failure only shows the error. attentionState and the button keep their previous
         * values.
         */
        @Override
        public void onFail(String error) {
            activity.showToast(error);
        }

        /**
         * The response body and code are ignored. Success with state 0 sets 0, and any other
         * requested state sets 1, before redrawing the button.
         */
        @Override
        public void onSuccess(String response, int code) {
            if (state == 0) {
                activity.showToast("关注已取消");
                LibraryDetailActivity.setAttentionState(activity, 0);
                LibraryDetailActivity.refreshAttentionUi(activity);
            } else {
                activity.showToast("关注成功");
                LibraryDetailActivity.setAttentionState(activity, 1);
                LibraryDetailActivity.refreshAttentionUi(activity);
            }
        }
    }
}
