/*
 * Lists the user's purchase orders in a pull-to-refresh ListView driven by MVCSwipeRefreshHelper
 * and a RechargeOrderSource. Each order's action button sends the user to buy again, choosing the
 * payment screen from the order's package type. onCreate must call initViews before initAdapter,
 * because initAdapter uses the helper that initViews creates. One refresh then loads the first
 * data.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.RechargeOrderSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.MyOrderListAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.OrderPageContent;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class BuyVipRecordActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private MyOrderListAdapter orderAdapter;
    private MVCSwipeRefreshHelper refreshHelper;

    private void goBack(View view) {
        finish();
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_center_text)).setText("购买记录");
        findViewById(R.id.title_back).setOnClickListener(view -> {
            goBack(view);
        });
    }

    private void initAdapter() {
        refreshHelper.setDataSource(new RechargeOrderSource(this, 200));
        orderAdapter = new MyOrderListAdapter(this);
        orderAdapter.setOnActionBtnClickListener(new MyOrderListAdapter.OnActionBtnClickListener() {
            @Override
            public void onClick(View view, int position, double money, boolean isRecharge) {
                // A click is ignored while the adapter holds no data. position indexes the
                // adapter's current list.
                if (orderAdapter != null && orderAdapter.getData() != null && orderAdapter.getData().size() > 0) {
                    // An order with a package type above 0 reopens the enterprise payment with
                    // PayType 2. Others go to BuyVipActivity, which forwards with PayType 1.
                    if (orderAdapter.getData().get(position) != null && orderAdapter.getData().get(position).getPricingpackagetype() > 0) {
                        Intent intent = new Intent(BuyVipRecordActivity.this, PayMainActivity.class);
                        intent.putExtra("PayType", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(BuyVipRecordActivity.this, BuyVipActivity.class));
                    }
                }
            }

            @Override
            public void onCancel(View view, int position) {

            }
        });
        // The adapter is attached before refresh so that the first load has somewhere to go.
        refreshHelper.setAdapter(orderAdapter);
        refreshHelper.refresh();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh_layout);
        listView = (ListView) findViewById(R.id.list_view);
        // This is the same view as refreshLayout, looked up again. The helper is built on this
        // local copy.
        SwipeRefreshLayout pullRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh_layout);
        refreshHelper = new MVCSwipeRefreshHelper<OrderPageContent>(pullRefreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_record);
        initTitleBar();
        initViews();
        initAdapter();
    }

}
