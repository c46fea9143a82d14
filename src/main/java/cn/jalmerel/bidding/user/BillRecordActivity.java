/*
 * Shows the invoice record list in a pull-to-refresh ListView, with a title bar whose left button
 * finishes the activity. onCreate must set the layout first, then build the views and the
 * MVCSwipeRefreshHelper, and only then attach the BillRecordListAdapter and InvoiceListDataSource
 * and start the first refresh. onDestroy releases the helper.
 */
package cn.jalmerel.bidding.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.InvoiceListDataSource;
import app.util.DensityUtil;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.BillRecordListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class BillRecordActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public MVCSwipeRefreshHelper refreshHelper;

    public final void initTitleBar(){
        TextView titleText = (TextView)findViewById(R.id.tv_title_bar_title);
        titleText.setText("开票记录");
        View leftButton = findViewById(R.id.btn_title_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the refreshHelper created in initViews, so it must run after initViews.
     */
    public final void loadData(){
        BillRecordListAdapter adapter = new BillRecordListAdapter(getApplicationContext());
        refreshHelper.setAdapter(adapter);
        refreshHelper.setDataSource(new InvoiceListDataSource(this));
        refreshHelper.refresh();
    }

    public final void initViews(){
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper(refreshLayout);
        listView = (ListView) findViewById(R.id.listview);
        // A 1dp blank spacer header above the first row.
        View headerView = new View(getApplicationContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getApplicationContext(), 1.0F)));
        listView.addHeaderView(headerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record);
        initTitleBar();
        initViews();
        loadData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the helper is only assigned in initViews.
        if (refreshHelper !=null) {
            refreshHelper.destory();
        }
    }
}
