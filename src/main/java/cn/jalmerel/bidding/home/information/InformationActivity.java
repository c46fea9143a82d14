/*
 * Shows a paged, swipe-to-refresh list of bidding articles from ArticleListSource through
 * DynamicAdapter, loading further pages automatically. onCreate registers with the default
 * EventBus, builds views, then wires data. A tapped article opens BiddingDynamicActivity with
 * request code 256, and on return that row is marked read. An Integer event of 15 or 17 posted to
 * the bus reloads the list. onDestroy releases the helper and unregisters from the bus.
 */
package cn.jalmerel.bidding.home.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.ArticleListSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.DynamicAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.DynamicPageContent;
import cn.jalmerel.bidding.home.BiddingDynamicActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 招标资讯
 */
public class InformationActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public DynamicAdapter adapter;
    /**
     * Row index of the last article opened; onActivityResult uses it to flag that row read.
     */
    public int position;
    public ArticleListSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Registration here is paired with unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initTitleBar();
        initViews();
        initData();
    }

    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("招标资讯");
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initData() {
        dataSource = new ArticleListSource(this);
        refreshHelper.setDataSource(dataSource);
        adapter = new DynamicAdapter(this);
        refreshHelper.setAdapter(adapter);
        // With auto load-more on, the helper requests the next page from the source as the user
        // nears the end of the list.
        refreshHelper.setAutoLoadMore(true);
        refreshHelper.refresh();
    }

    public final void initViews() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        listView = findViewById(R.id.lv_information);
        refreshHelper = new MVCSwipeRefreshHelper<List<DynamicPageContent>>(swipeRefreshLayout);
        // The guard rejects taps while there is no adapter, no data, or a position beyond the
        // loaded rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == adapter
                        || null == adapter.getData()
                        || adapter.getData().size() <= 0
                        || adapter.getData().size() <= position) {
                    return;
                }
                if (position < adapter.getData().size()) {
                    InformationActivity.this.position = position;
                    Intent intent = new Intent(InformationActivity.this, BiddingDynamicActivity.class);
                    intent.putExtra("BidArticleId", adapter.getData().get(position).getBidarticleid());
                    // Request code 256 ties this launch to the read-marking in onActivityResult.
                    startActivityForResult(intent, 256);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from the article screen marks the row
        // read, including a back press.
        if (requestCode == 256) {
            if (null == adapter
                    || null == adapter.getData()
                    || adapter.getData().size() <= 0
                    || adapter.getData().size() <= position) {
                return;
            }
            adapter.getData().get(position).setRead(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHelper != null) {
            // The helper is destroyed before unregistering from EventBus.
            refreshHelper.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the refresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 17 || event == 15) {
            if (null != dataSource && null != adapter && null != refreshHelper) {
                // Reattaches the stored source if the helper has none before refreshing; otherwise
                // refresh() would have nothing to load from.
                if (refreshHelper.getDataSource() == null) {
                    refreshHelper.setDataSource(dataSource);
                }
                refreshHelper.refresh();
            }
        }
    }
}
