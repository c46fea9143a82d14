/*
 * A centered dialog shows an export explanation page in a WebView, fetched from the page-info
 * endpoint with the export-explain type code. bindView adds a spinner over the web view, ties it
 * to page start and finish events, then calls initData. The response supplies either inline HTML,
 * which is loaded with a base URL, or a URL to load. The back button closes the dialog only while
 * the host activity is still alive.
 */
package cn.jalmerel.bidding.views.bottomdialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.DensityUtil;
import app.util.ToastUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.URLBean;

import com.zhy.http.okhttp.OkHttpUtils;

public class ExportExplainDialog extends BottomDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.view_export_explain;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * Outside taps are set to cancel the dialog here, after super.onStart, even though
     * getCancelOutside returns false. The window is the screen width minus 60 dp wide, as tall as
     * its content, and centered.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = getDimAmount();
        wl.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 60);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    private WebView webView;

    private ProgressBar progressBar;

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    dismiss();
                }
            }
        });

        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        // The spinner is built in code and added last to the root layout, so it draws above the
        // earlier children. It is 45 dp square and centered.
        progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 45), DensityUtil.dp2px(getActivity(), 45));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        rootView.addView(progressBar);

        webView = view.findViewById(R.id.wv_webview_content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        // initData is called last so the WebView and its client are ready before a response can
        // arrive.
        initData();

    }

    private void initData() {
        // Appending an empty string gives the type code in string form for the request parameter.
        String strE = WebViwActivity.EXPORT_EXPLAIN_TYPE_CODE + "";

        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo", new String[][]{{"type", strE}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            @Override
            public void onSuccess(URLBean bean, int id) {
                // Inline content wins; the URL is used only when the content is null or empty. If
                // both are missing nothing loads, and the spinner, visible since it was added,
                // stays on.
                if (bean.getJsonContent() != null && !TextUtils.isEmpty(bean.getJsonContent().getContent()))
                    webView.loadDataWithBaseURL("https://app.example", bean.getJsonContent().getContent(), "text/html", "utf-8", null);
                else if (bean.getJsonContent() != null && !TextUtils.isEmpty(bean.getJsonContent().getUrl())) {
                    webView.loadUrl(bean.getJsonContent().getUrl());
                }
            }
        });

    }

}
