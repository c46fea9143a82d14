/*
 * Shows one message record. The record id from the intent, under this class's simple name, goes to
 * a MessageDetailDataSource, and an MVCNormalHelper wrapped around the WebView runs a single
 * refresh. The adapter keeps no data and reports non-empty, so the helper has nothing it can use
 * to show an empty state.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.datasource.MessageDetailDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

public class MessageDetailActivity extends BaseActivity {
    public MVCNormalHelper helper;
    public WebView webView;
    public static final int READ_MESSAGE_DETAIL = 1010;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initViews();
        loadDetail();
    }

    public final void loadDetail() {
        String id = getIntent().getStringExtra(MessageDetailActivity.class.getSimpleName());
        MessageDetailDataSource dataSource = new MessageDetailDataSource(this);
        dataSource.setMessageRecordId(id);
        helper.setDataSource(dataSource);
        helper.setAdapter(new IDataAdapter() {
            @Override
            public Object getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(Object data, boolean isEmpty) {

            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        });
        helper.refresh();
    }

    /**
     * The helper is created here around the WebView, so this must run before loadDetail.
     */
    public final void initViews() {
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = findViewById(R.id.id_message_detail_webview);
        helper = new MVCNormalHelper(webView);
    }
}
