/*
 * Shows a company's analysis page in a WebView. onCreate sets up the title bar, binds the WebView,
 * then reads the guid and company type from the intent and posts them to the analysis endpoint. On
 * success the WebView loads the URL returned in the response, so bindWebView must run before the
 * request. Failures are reported as toasts.
 */
package cn.jalmerel.bidding.home.sort;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.StringUtils;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.AnalysisRoot;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业分析详情
 */

public class EnterpriseAnalysisActivity extends BaseActivity {
    public WebView webView;
    public String guid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_analysis);
        initTitleBar();
        bindWebView();
        readIntentAndLoad();
    }


    /**
     * 读取参数，联网加载
     */
    public final void readIntentAndLoad() {
        // The guid is keyed by the simple class name and the type by the canonical name, so
        // callers must use these same keys.
        guid = getIntent().getStringExtra(EnterpriseAnalysisActivity.class.getSimpleName());
        // When the caller sends no type, 101 is used.
        loadAnalysis(getIntent().getIntExtra(EnterpriseAnalysisActivity.class.getCanonicalName(), 101));
    }


    /**
     * 加载分析数据
     */
    public final void loadAnalysis(int type) {
        Map<String, String> params = new HashMap<>();
        // A missing or empty guid is left out of the request instead of being sent as an empty
        // value.
        if (!TextUtils.isEmpty(guid)) {
            params.put("guid", guid);
        }
        // The int is sent as text, e.g. type 102 becomes "102".
        params.put("companyType", "" + type);
        params.put("showType", "2");
        // ApiRequest supplies the url and body that are posted as a string below.
        ApiRequest bean = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getEnterpriseAnalysisDetails", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(bean.url)
                .content(bean.body)
                .build().execute(new NetCallback<AnalysisRoot>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String e) {
                        // Failures with a message are shown as a toast. onError shows a generic toast.
                        showToast(e);
                    }

                    @Override
                    public void onFail(String e, int id) {
                        // The two-argument form defers to NetCallback; message toasts come from
                        // the one-argument form above.
                        super.onFail(e, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(AnalysisRoot response, int id) {
                        // The response carries only a URL; the page itself comes from loading that
                        // URL.
                        webView.loadUrl(response.getJsonContent().getShowUrl());
                    }
                });
    }

    // 初始化标题
    public final void initTitleBar() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("企业分析");

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void bindWebView() {
        webView = findViewById(R.id.webView);
    }
}
