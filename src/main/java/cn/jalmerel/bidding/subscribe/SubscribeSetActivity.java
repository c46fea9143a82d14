/*
 * Shows the user's subscription settings in a pull-to-refresh list, loaded through an
 * MVCSwipeRefreshHelper that takes its rows from SubscribeSetListDatasource and draws them with
 * SubscribeSetAdapter. Tapping a row writes a user-action log entry and opens
 * SubscribeSetDetailActivity with the row id and a short label. The header's "添加" button opens
 * SubscribeAddInfoActivity. Both screens are started for a result, and a RESULT_OK return from
 * either one reloads the list.
 */
package cn.jalmerel.bidding.subscribe;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.SubscribeSetAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.datasource.SubscribeSetListDatasource;
import app.util.StringUtils;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class SubscribeSetActivity extends BaseActivity {
    /**
     * Request code for the add screen; onActivityResult checks it.
     */
    private static final int GET_ADD_DTTA = 31;
    /**
     * Request code for the detail screen; onActivityResult also checks it.
     */
    private static final int LOG_HAS_READ_NEW_DATA = 35;
    private MVCSwipeRefreshHelper helper;
    private ListView mListView;
    private SubscribeSetAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_set);
        initActionBar();
        initView();
        // initView must run before initData, because initView creates the helper that initData
        // gives its data source and adapter.
        initData();
    }

    private void initData() {
        helper.setDataSource(new SubscribeSetListDatasource(this));
        adapter = new SubscribeSetAdapter(this);
        helper.setAdapter(adapter);
        // Starts the first load, which pulls rows from the data source into the adapter.
        helper.refresh();
    }

    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        //下拉刷新的帮助类
        helper = new MVCSwipeRefreshHelper<List<SubscribeSetPageContent>>(swipeRefreshLayout);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the adapter has no rows, the tap only logs the fixed code "13-1-0-0" and no
                // screen opens.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    // The action code embeds the row id: id 42 gives "13-1-42-0".
                    String code = "13-1-" + adapter.getData().get(position).getId() + "-0";
                    GyApplication.instance.writeUserActionLog(code);

                    Intent intent = new Intent(getApplicationContext(), SubscribeSetDetailActivity.class);
                    StringBuilder sb = new StringBuilder();
                    String bidIndustryClassName = adapter.getData().get(position).getIndustryNames();
                    String keyWord = adapter.getData().get(position).getKeyword();
                    // The label joins industry names and keyword with a colon when both are
                    // present, uses whichever one is non-empty otherwise, and is empty when both
                    // are empty. For example "Roads" and "bridge" give "Roads:bridge".
                    if (!StringUtils.isEmpty(bidIndustryClassName)) {
                        sb.append(bidIndustryClassName);
                    }
                    if (!StringUtils.isEmpty(bidIndustryClassName) && !StringUtils.isEmpty(keyWord)) {

                        sb.append(":").append(keyWord);
                    }
                    if (StringUtils.isEmpty(bidIndustryClassName) && !StringUtils.isEmpty(keyWord)) {
                        sb.append(keyWord);
                    }
                    String industryName = sb.toString();
                    // Labels longer than 10 characters keep their first 10 characters plus "...",
                    // so a 14-character label becomes 13 characters.
                    if (industryName.length() > 10) {
                        industryName = industryName.substring(0, 10) + "...";
                    }
                    intent.putExtra("Bid_SubscribeId", adapter.getData().get(position).getId());
                    intent.putExtra("industry_name", industryName);
                    //返回的时候要刷新列表
                    startActivityForResult(intent, LOG_HAS_READ_NEW_DATA);
                } else {
                    GyApplication.instance.writeUserActionLog("13-1-0-0");
                }


            }
        });

    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("订阅设置");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvSecondText = (TextView) findViewById(R.id.tv_second_title);
        mTvSecondText.setText("添加");
        mTvSecondText.setVisibility(View.VISIBLE);
        mTvSecondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), SubscribeAddInfoActivity.class), GET_ADD_DTTA);
                GyApplication.instance.writeUserActionLog("13-2-0-0");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from one of the two request codes reloads the list; any other
        // return leaves the current rows in place.
        if (resultCode == RESULT_OK && (requestCode == GET_ADD_DTTA || requestCode == LOG_HAS_READ_NEW_DATA)) {
            helper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is assigned only in initView, so this check covers the case where that never ran.
        if (helper != null) {
            helper.destory();
        }
    }
}
