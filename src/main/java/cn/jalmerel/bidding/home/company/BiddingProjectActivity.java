/*
 * Lists one company's bidding projects in a paged pull-to-refresh list. The header's count and
 * amount come from intent extras, not from the loader. onCreate runs initTitleBar, then initViews,
 * which creates the refresh helper, and then loadData, which configures the
 * BiddingSearchDataSource2, attaches the adapter and refreshes. A tap opens BidInfoDetailActivity
 * with request code 12 and remembers the row. On an OK result for that code, onActivityResult
 * marks the row as read.
 */
package cn.jalmerel.bidding.home.company;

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
import cn.jalmerel.bidding.views.listener.GetDataCountListener;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;

import java.util.List;

public class BiddingProjectActivity extends BaseActivity {

    private MVCSwipeRefreshHelper refreshHelper;
    private BiddingSearchDataSource2 biddingLoader;
    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;
    private TextView priceLabelView;
    private TextView priceNumView;
    private TextView countView;
    private QueryBiddingAdapter adapter;
    /**
     * Index of the last tapped row, kept so onActivityResult can mark it read; it stays 0 until a
     * tap.
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bidding_list);
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_bar_from_home)).setText("招标项目");
        findViewById(R.id.iv_arrow_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // The count defaults to 0 when the extra is missing. A missing unit string appears as
        // "null" inside the brackets, because string concatenation renders null that way.
        int count = getIntent().getIntExtra("TenderCountOne", 0);
        countView.setText(count + "");
        String projectUnit = getIntent().getStringExtra("TenderPriceOneUnit");
        String projectNum = getIntent().getStringExtra("TenderPriceOneNum");
        priceLabelView.setText("招标金额（" + projectUnit + "）");
        priceNumView.setText(projectNum);

        String companyName = getIntent().getStringExtra("companyName");
        // Filters the search by the company named in the "companyName" extra; the bid type, page
        // size of 15, time type and process id are fixed values passed on as they are.
        biddingLoader = new BiddingSearchDataSource2(BiddingProjectActivity.this, companyName);
        biddingLoader.setBidType(CompanyBiddingActivity.TYPE_BIDDING_CODE);
        biddingLoader.setPageSize(15);
        biddingLoader.setTimeType(5);
        biddingLoader.setBidProcessId("1");

        // Only showButtonType acts here, handing the type and the helper to showUserState from
        // BaseActivity; the other callbacks ignore their input.
        biddingLoader.setCountListener(new GetDataCountListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onResult(String countStr) {

            }

            @Override
            public void showButtonType(int type) {
                showUserState(refreshHelper, type);
            }

            @Override
            public void onKeyWordResult(List<String> keyWord) {

            }
        });
        refreshHelper.setDataSource(biddingLoader);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter currentAdapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter currentAdapter, Object result) {

            }
        });
        adapter = new QueryBiddingAdapter(BiddingProjectActivity.this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bounds check guards the get(i) below; 12 is the request code that
                // onActivityResult matches.
                if (adapter != null && adapter.getData().size() > i) {
                    selectedPosition = i;
                    Intent intent = new Intent(BiddingProjectActivity.this, BidInfoDetailActivity.class);
                    intent.putExtra("Bid_InfomationId", adapter.getData().get(i).getId());
                    startActivityForResult(intent, 12);
                }
            }
        });
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh_view);
        listView = findViewById(R.id.list_view);
        refreshHelper = new MVCSwipeRefreshHelper<>(swipeRefresh);
        priceLabelView = findViewById(R.id.tv_home_class_one_amount_label);
        priceNumView= findViewById(R.id.tv_home_class_one_amount);
        countView = findViewById(R.id.tv_home_class_one_count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The index is checked again because the list may have been refreshed while the detail
        // screen was open. Without the check, a shorter list would throw on get.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 12:
                    if (adapter != null && selectedPosition <= adapter.getData().size() - 1) {
                        adapter.getData().get(selectedPosition).setIsRead(true);
                        adapter.notifyDataChanged(null, false);
                    }
                    break;
            }
        }
    }
}
