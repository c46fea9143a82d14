/*
 * Shows the loan record list. The swipe-refresh layout is wrapped in an MVCSwipeRefreshHelper,
 * which is given a LoanRecordListDatasource and a LoanRecordListAdapter and then refreshed to load
 * the list. The helper is created in initView and used in initData, so onCreate must call them in
 * that order, and onDestroy releases it.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.LoanRecordListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.datasource.LoanRecordListDatasource;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class LoanRecordActivity extends BaseActivity {


    private TextView mTvTitle;
    private ListView mListView;
    private MVCSwipeRefreshHelper helper;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_record);
        initActionBar();

        // initView must run before initData, because helper stays null until initView creates it.
        initView();

        initData();

    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("借款记录");
    }

    private void initData() {
        helper.setDataSource(new LoanRecordListDatasource(this));

        helper.setAdapter(new LoanRecordListAdapter(getApplicationContext()));
        // Starts the first load through the data source, so the list fills without the user having
        // to pull to refresh.
        helper.refresh();
    }


    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mListView = (ListView) findViewById(R.id.listview);
        helper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper together with the activity.
        helper.destory();
    }
}
