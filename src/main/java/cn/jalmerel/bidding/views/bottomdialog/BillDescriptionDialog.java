/*
 * Shows a web page in a card centered on screen rather than at the bottom. bindView wires the back
 * button, adds a spinner over the layout and loads the URL from the arguments; onStart lets the
 * base set up the window, then resizes and re-centers it.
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

import app.util.DensityUtil;

import cn.jalmerel.bidding.R;

/**
 * Centered card showing the invoice description page. Its URL comes in the arguments under this
 * class's simple name; a spinner shows while the page loads.
 */
public class BillDescriptionDialog extends BottomDialog {

    private ProgressBar progressBar;

    @Override
    public int getLayoutRes() {
        return R.layout.view_export_explain;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout rootView = view.findViewById(R.id.rl_root_view);
        // Built in code and added last, so it draws above the root layout's earlier children,
        // centered and 45dp square.
        progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getActivity(), 45), DensityUtil.dp2px(getActivity(), 45));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(layoutParams);
        rootView.addView(progressBar);

        WebView webView = view.findViewById(R.id.wv_webview_content);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows again for each page load, including navigation inside the
                // page, and hides when that page finishes.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        // The key is the class's simple name; with no arguments or an empty URL nothing is loaded.
        String url = getArguments() == null ? null : getArguments().getString(BillDescriptionDialog.class.getSimpleName());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        // Width is the screen width less 60dp, leaving 30dp on each side once centered; the height
        // wraps content and the gravity replaces the base's bottom placement.
        params.width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
