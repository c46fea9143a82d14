/*
 * Shows one of two web pages in a WebView created in code, depending on the "type" argument, with
 * a flash loading overlay until the page reaches 100% progress. loadPage records the origin of the
 * requested URL in bridgeOrigin, and onPageStarted records the origin of each page that loads in
 * pageOrigin. The "jsBridge" JavaScript interface forwards data to WebEventHandler only while
 * these two origins are equal. Both fields are volatile because JavascriptInterface methods are
 * called on a WebView background thread, not on the UI thread that writes them.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseFragment;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.shizhefei.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ExportPreviewFragment extends BaseFragment {

	public FrameLayout container;
	public WebView webView;
	public FlashLoadingView loadingView;
	public RelativeLayout loadingContainer;
	public BidInfoLoadViewHelper loadViewHelper;
	private volatile String bridgeOrigin;
	private volatile String pageOrigin;
	/**
	 * Stores the page type in the arguments bundle, so it survives recreation. initData reads it
	 * back: 0 selects the first page, and any other value selects the second.
	 */
	public static ExportPreviewFragment newInstance(
			int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		ExportPreviewFragment fragment = new ExportPreviewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initData() {
		int type = getArguments().getInt("type");
		if (type == 0){
			loadPage("https://www.baidu.com/");
		} else {
			loadPage("https://cn.bing.com/?mkt=zh-CN");
		}


	}


	/**
	 * Sets the expected origin before the load starts, so the first onPageStarted can match it.
	 */
	private void loadPage(String url) {
		bridgeOrigin = originOf(url);
		webView.loadUrl(url);
	}

	private static String originOf(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		if (uri.getScheme() == null || uri.getHost() == null) {
			return null;
		}
		return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
	}

	@Override
	public void initViews(View view) {
		container = (FrameLayout) view.findViewById(R.id.frame);
		webView = new WebView(getContext());
		container.addView(webView);
		initWebView();
		initLoading(view);
	}
	public final void initLoading(View view){

		loadingContainer = (RelativeLayout) view.findViewById(R.id.flash_loading_container);
		loadingView = (FlashLoadingView) view.findViewById(R.id.flash_loading);
		loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
		loadViewHelper = new BidInfoLoadViewHelper();
		// The retry click shows the failure view again while offline. Otherwise it restarts the
		// loading animation and calls initData, which reloads the page for the current type.
		loadViewHelper.init(container, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.hasNetwork(GyApplication.instance)){
					loadViewHelper.showFail(new Exception());
					return;
				}
				FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
				initData();
			}
		});
		// Without a network the failure view appears at once and the animation is stopped. With a
		// network the animation runs until progress reaches 100.
		if(!NetworkUtils.hasNetwork(GyApplication.instance)){
			loadViewHelper.showFail(new Exception());
			FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
		}else {
			FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
		}
	}
	public final void initWebView(){


		WebSettings webSettings = webView.getSettings();

		//允许js代码
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		//允许SessionStorage/LocalStorage存储
		webSettings.setDomStorageEnabled(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		//设置js交互接口类
		webView.addJavascriptInterface(new JsBridge(), "jsBridge");


		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			// Starts as a fixed value and is then replaced with each matched payment URL, so every
			// later such load sends the previous one as its Referer.
			public String referer = "http://app.example";

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Updated for every navigation. Following a link to another host changes
				// pageOrigin away from bridgeOrigin and makes getData ignore calls until a page
				// from the original origin loads again.
				pageOrigin = originOf(url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
													String url) {
				// Returning true for every URL means the WebView never navigates on its own. Links
				// are either handed to another app or loaded again through view.loadUrl, and that
				// load still triggers onPageStarted.
				try {
					// These app schemes go to an external app; if none can handle them,
					// startActivity throws, and the URL is dropped rather than loaded in the WebView.
					if (url.startsWith("weixin://") //微信
							|| url.startsWith("alipays://") //支付宝
					) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
						return true;
					}
				} catch (Exception e) {
					return true;
				}
				// URLs containing the payment host are loaded with an explicit Referer header.
				// Other URLs are loaded without extra headers.
				if (url.contains("https://wx.tenpay.com")) {
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("Referer", referer);
					view.loadUrl(url, extraHeaders);
					referer = url;
					return true;
				}
				view.loadUrl(url);
				return true;
			}
		});
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBlockNetworkImage(false);
		//高版本开启硬件加速，低版本使用软件渲染
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		else
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		//禁止https页面加载http内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		// This client replaces the plain WebChromeClient set earlier, because a WebView keeps only
		// one chrome client.
		webView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Only an exact 100 hides the overlay and restores the content view. A load that
				// stops earlier leaves the animation running.
				if(newProgress == 100){
					FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
					loadViewHelper.restore();
				}

			}
		});

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the WebView through WebViewUtils after the superclass has done its destroy
		// handling.
		WebViewUtils.release(webView);
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_export_preview;
	}
	/**
	 * Exposed to page JavaScript as "jsBridge". Only methods annotated with JavascriptInterface
	 * can be called from the page.
	 */
	public class JsBridge{

		@JavascriptInterface
		public void getData(String data, int extra) {
			// bridgeOrigin is read once into a local, so the null check and the comparison use the
			// same value even if loadPage changes it on the UI thread meanwhile.
			String expected = bridgeOrigin;
			if (expected == null || !expected.equals(pageOrigin)) {
				return;
			}
			// The host activity must be an ExportPreviewActivity. Otherwise the cast throws on
			// this WebView thread.
			WebEventHandler.handleEventJson((ExportPreviewActivity) getActivity(), data);
		}

	}
}
