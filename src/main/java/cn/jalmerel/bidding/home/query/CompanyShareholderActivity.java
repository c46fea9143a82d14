/*
 * Shows a company's shareholders in a swipe-to-refresh list, reusing the member screen's layout.
 * onCreate sets the layout, creates the refresh helper, then calls loadShareholders.
 * loadShareholders reads the company guid from the intent extra keyed by CompanyDetailsActivity's
 * simple name, attaches ShareholderAdapter and ShareholderListSource to the helper and starts the
 * first load.
 */
package cn.jalmerel.bidding.home.query;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.ShareholderListSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.ShareholderAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

/**
 * 公司股东
 */
public class CompanyShareholderActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public MVCSwipeRefreshHelper refreshHelper;

    public ShareholderAdapter shareholderAdapter;
    public ShareholderListSource shareholderDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the member layout, so the title view, back button and swipe layout ids match
        // CompanyMemberActivity.
        setContentView(R.layout.activity_company_member);

        initTitleBar();
        // Must run before loadShareholders, which uses refreshHelper.
        setupRefreshHelper();
        loadShareholders();
    }

    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.common_title);
        titleText.setText("股东信息");
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 股东列表
    public final void loadShareholders() {
        String guid = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        // 股东列表和数据
        shareholderDataSource = new ShareholderListSource(this);
        shareholderDataSource.setGuid(guid);
        shareholderAdapter = new ShareholderAdapter(this);
        refreshHelper.setAdapter(shareholderAdapter);
        refreshHelper.setDataSource(shareholderDataSource);
        refreshHelper.refresh();
    }

    public final void setupRefreshHelper() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The helper drives the swipe gesture. The first load still has to be started by calling
        // refresh().
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
    }
}
