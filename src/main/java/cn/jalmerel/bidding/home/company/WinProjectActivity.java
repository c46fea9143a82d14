/*
 * Lists the winning projects of one company, named by the launching intent, in a swipe-to-refresh
 * list, under a header whose count and amount also come from intent extras. onCreate runs
 * initTitleBar, initViews, then initData. initViews builds the MVCSwipeRefreshHelper; initData
 * configures a BiddingSearchDataSource2, attaches it and a QueryBiddingAdapter, and refreshes.
 * Opening a row starts BidInfoDetailActivity with request code 12 and records the row index in
 * position. When that screen returns OK, onActivityResult uses the recorded index to mark the row
 * read.
 */
package cn.jalmerel.bidding.home.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.BiddingSearchDataSource2;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.List;

/**
 * 中标项目
 */
public class WinProjectActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;
    public QueryBiddingAdapter adapter;
    public TextView countText;
    public TextView amountTitleText;
    public TextView amountText;
    public BiddingSearchDataSource2 projectDataSource;
    /**
     * Index of the row whose detail screen was last opened; onActivityResult reads it to know
     * which item to mark read.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_project);
        initTitleBar();
        // initViews must run before initData, which uses the helper, the list and the header
        // views.
        initViews();
        initData();
    }

    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("中标项目");
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initData() {
        // Header values are read from the intent rather than from the data source, so they do not
        // change on refresh; a missing count shows "0" through the default.
        countText.setText(getIntent().getIntExtra("WinCountOne", 0) + "");
        amountTitleText.setText("中标金额（" + getIntent().getStringExtra("WinPriceOneUnit") + "）");
        amountText.setText(getIntent().getStringExtra("WinPriceOneNum"));

        // 中标单位名称
        String companyName = getIntent().getStringExtra("companyName");
        // The company name is passed to the source as its search input.
        projectDataSource = new BiddingSearchDataSource2(this, companyName);
        // All filters are set before the source is handed to the helper, so even the first refresh
        // uses them.
        projectDataSource.setBidType(CompanyBiddingActivity.TYPE_WIN_CODE);
        projectDataSource.setTimeType(5);
        projectDataSource.setPageSize(15);
        projectDataSource.setBidProcessId("2");
        refreshHelper.setDataSource(projectDataSource);
        // After every refresh ends, the helper is passed to changeListFootViewByUserState to
        // adjust the list footer.
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter mDataAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter mDataAdapter, Object data) {
                if (null != refreshHelper) {
                    changeListFootViewByUserState(refreshHelper);
                }
            }
        });
        adapter = new QueryBiddingAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only taps inside the loaded data open a detail; request code 12 pairs this call
                // with the check in onActivityResult.
                if (null != adapter && adapter.getData().size() > position) {
                    WinProjectActivity.this.position = position;
                    Intent intent = new Intent(WinProjectActivity.this, BidInfoDetailActivity.class);
                    intent.putExtra("Bid_InfomationId", adapter.getData().get(position).getId());
                    startActivityForResult(intent, 12);
                }
            }
        });
        // The adapter is attached before refresh() so the loaded rows have a target.
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        listView = findViewById(R.id.listview);
        refreshHelper = new MVCSwipeRefreshHelper<List<BiddingBean>>(swipeRefreshLayout);
        amountTitleText = findViewById(R.id.tv_amount_tips);
        amountText = findViewById(R.id.tv_amount_value);
        countText = findViewById(R.id.tv_count_value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            // The list may have been refreshed while the detail was open; if it now holds fewer
            // rows (for example position 20 against 15 items), nothing is marked.
            if (null == adapter || position > adapter.getData().size() - 1) {
                return;
            }
            // Marks the stored row read in place and asks the adapter to redraw, without reloading
            // from the source.
            adapter.getData().get(position).setIsRead(true);
            adapter.notifyDataChanged(null, false);
        }

    }
}
