/*
 * Shows a pull-to-refresh list of bid entries. onCreate first builds the refresh helper on the
 * layout's SwipeRefreshLayout, then gives it a BidInfoAdapter and a SearchHistoryDataSource and
 * starts the first refresh. The helper is released in onDestroy.
 */
package cn.jalmerel.bidding.home;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.SearchHistoryDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BidInfoAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 精准推送
 */
public class RecommendActivity extends BaseActivity {

    private MVCSwipeRefreshHelper refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        initRefreshHelper();
        loadBidInfo();
    }

    /**
     * 加载投标信息数据
     */
    private void loadBidInfo() {
        // This depends on initRefreshHelper having run first, since refreshHelper is null until
        // then.
        SearchHistoryDataSource dataSource = new SearchHistoryDataSource(5, this);
        BidInfoAdapter bidInfoAdapter = new BidInfoAdapter(this);
        refreshHelper.setAdapter(bidInfoAdapter);
        refreshHelper.setDataSource(dataSource);
        refreshHelper.refresh();
    }

    /**
     * 初始化mvc刷新
     */
    private void initRefreshHelper() {
        SwipeRefreshLayout mRefreshLayout = findViewById(R.id.swipeRefresh);
        refreshHelper = new MVCSwipeRefreshHelper<>(mRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy tears down the activity.
        refreshHelper.destory();
        super.onDestroy();
    }
}
