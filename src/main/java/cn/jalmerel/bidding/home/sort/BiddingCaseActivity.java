/*
 * Shows a pull-to-refresh list of BiddingBean items loaded by a data source built from the
 * intent's case type and company name, and opens a bid detail page for a tapped row. initListViews
 * creates the swipe-refresh helper and the row click handler, and initData then gives the helper
 * an adapter and a ContactsProjectDataSource before triggering the first refresh; that order
 * matters because initData uses the helper.
 */
package cn.jalmerel.bidding.home.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.ContactsProjectDataSource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.adapter.query.QueryBiddingAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.BidInfoDetailActivity;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import cn.jalmerel.bidding.R;

import java.util.List;

public class BiddingCaseActivity extends BaseActivity {

    private MVCSwipeRefreshHelper refreshHelper;

    private int caseType = 1;

    private String companyName;

    private int selectedPosition;

    private QueryBiddingAdapter adapter;

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_case);
        initTitleBar();
        initListViews();
        initData();
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.tv_ctb_name);
        title.setText("负责过的项目");

        findViewById(R.id.head_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void initData() {
        // The case type is keyed by this class's simple name and defaults to 1; the company name
        // uses the canonical name and is null when absent.
        caseType = getIntent().getIntExtra( BiddingCaseActivity.class.getSimpleName(), 1);
        companyName = getIntent().getStringExtra( BiddingCaseActivity.class.getCanonicalName());
        ContactsProjectDataSource gzProjectDataSource = new ContactsProjectDataSource(this, caseType, companyName);

        adapter = new QueryBiddingAdapter(this);
        refreshHelper.setAdapter(adapter);

        refreshHelper.setDataSource(gzProjectDataSource);
        refreshHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<BiddingBean>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<BiddingBean>> adapter) {
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<BiddingBean>> adapter, List<BiddingBean> result) {
            }
        });
        // Starts the first load; the state listener above does nothing on the start or end of a
        // refresh.
        refreshHelper.refresh();
    }

    private void initListViews() {
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        refreshHelper = new MVCSwipeRefreshHelper<List<BiddingBean>>(mSwipeRefreshLayout);


        listView = (ListView) findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is opened only when the adapter holds data and the position lies inside
                // it; otherwise a user-action log entry is written instead.
                if (adapter != null && adapter.getData() != null
                        && adapter.getData().size() > 0 && adapter.getData().size() > position) {
                    selectedPosition = position;
                    Intent intent = new Intent(getApplicationContext(), BidInfoDetailActivity.class);
                    // The same item id goes in as both the bid id and the related-info id, along
                    // with its attention state and process id; request code 11 marks the result of
                    // this launch.
                    intent.putExtra("Bid_InfomationId", adapter.getData().get(position).getId());
                    intent.putExtra("RelateInfomationId", adapter.getData().get(position).getId());
                    intent.putExtra("isAttention", adapter.getData().get(position).getAttentionState());
                    intent.putExtra("BidProcessId", adapter.getData().get(position).getProcessId());
                    startActivityForResult(intent, 11);
                } else {
                    GyApplication.instance.writeUserActionLog("23-1-0-0");
                }
            }
        });

    }

}
