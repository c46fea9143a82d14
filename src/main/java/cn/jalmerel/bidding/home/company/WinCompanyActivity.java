/*
 * Shows a swipe-to-refresh list of winning bidder companies for a query string taken from the
 * launching intent, with a summary header of company count and total amount. onCreate runs
 * initTitleBar, initViews, then initData. initViews creates the MVCSwipeRefreshHelper that
 * initData later wires to a CompanyNewDataSource and a WinEnterpriseAdapter before calling
 * refresh(). The source's list callback fills the header, and the helper fills the list. Tapping a
 * row opens CompanyCooperationActivity only when a second intent value, companyKey, is present.
 */
package cn.jalmerel.bidding.home.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.company.list.CompanyListApi;
import app.datasource.CompanyNewDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.WinEnterpriseAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

import java.util.List;

/**
 * 中标单位
 */
public class WinCompanyActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    /**
     * Created in initViews around the swipe layout; initData gives it the data source and adapter,
     * then starts the first refresh.
     */
    public MVCSwipeRefreshHelper refreshHelper;
    public WinEnterpriseAdapter adapter;
    public TextView unitTitleText;
    public TextView countText;
    public TextView amountTitleText;
    public TextView amountText;
    /**
     * Read from the intent under the canonical class name; when empty, row taps do nothing,
     * otherwise it is forwarded to the cooperation screen.
     */
    public String companyKey;
    public CompanyNewDataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_enterprise);
        initTitleBar();
        // initViews must come before initData, which uses refreshHelper, listView and the header
        // TextViews and would dereference null fields otherwise.
        initViews();
        initData();
    }

    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("中标单位");
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initData() {
        // Both extras are keyed by this class's name: the simple name ("WinCompanyActivity") holds
        // the query handed to the data source, and the canonical name
        // ("cn.jalmerel.bidding.home.company.WinCompanyActivity") holds companyKey.
        String queryKeyFromActivity = getIntent().getStringExtra(WinCompanyActivity.class.getSimpleName());
        companyKey = getIntent().getStringExtra(WinCompanyActivity.class.getCanonicalName());
        dataSource = new CompanyNewDataSource(this, queryKeyFromActivity);
        // This callback fills only the summary header, not the list; for example, a count of 8
        // shows as "8", and the unit string is placed inside the amount title's brackets.
        dataSource.setOnListListener(new CompanyListApi.CompanyListCallback() {
            @Override
            public void onSuccess(List<CompanyNewBean> data, int count, String totalPrice, String unit) {
                unitTitleText.setText("中标单位（个）");
                countText.setText(String.valueOf(count));
                amountTitleText.setText("中标金额（" + unit + "）");
                amountText.setText(totalPrice);
            }

            // A failure leaves the header TextViews as they were.
            @Override
            public void onFailure(String msg) {

            }
        });
        refreshHelper.setDataSource(dataSource);
        adapter = new WinEnterpriseAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past adapter.getCount() are ignored, so with 15 loaded rows a
                // tap reported at position 15 opens nothing; the target gets the row name,
                // companyKey, the win type and the row guid.
                if (adapter.getCount() > position && !TextUtils.isEmpty(companyKey)) {
                    startActivity(new Intent(WinCompanyActivity.this,CompanyCooperationActivity.class)
                            .putExtra(CompanyCooperationActivity.class.getSimpleName(), adapter.getItem(position).getName())
                            .putExtra(CompanyCooperationActivity.class.getCanonicalName(), companyKey)
                            .putExtra("COMPANY_TYPE", CompanyNewDataSource.TYPE_WIN)
                            .putExtra("COMPANY_GUID", adapter.getItem(position).getGuid()));
                }
            }
        });
        // The source and adapter are both attached before refresh(), so the first load has
        // somewhere to deliver its rows.
        refreshHelper.setAdapter(adapter);
        refreshHelper.refresh();
    }

    public final void initViews() {
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        listView = findViewById(R.id.listview);
        refreshHelper = new MVCSwipeRefreshHelper<List<CompanyNewBean>>(swipeRefreshLayout);
        unitTitleText = findViewById(R.id.tv_unit_tips);
        amountTitleText = findViewById(R.id.tv_amount_tips);
        amountText = findViewById(R.id.tv_amount_value);
        countText = findViewById(R.id.tv_count_value);
        // This empty listener is replaced by the one set in initData, which runs afterwards.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The two LinearLayouts get different background colours from resources.
        LinearLayout tv_left = findViewById(R.id.tv_left);
        tv_left.setBackgroundResource(R.color.colorBackground);
        LinearLayout tv_right = findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(R.color.colorDefaultText);
    }
}
