/*
 * Shows a company's main members in a swipe-to-refresh list. onCreate sets the layout, creates the
 * refresh helper, then calls loadMembers. loadMembers reads the company guid from the intent extra
 * keyed by CompanyDetailsActivity's simple name, attaches MemberAdapter and
 * CompanyMemberDataSource to the helper and starts the first load.
 */
package cn.jalmerel.bidding.home.query;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.datasource.CompanyMemberDataSource;

import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.home.MemberAdapter;
import cn.jalmerel.bidding.base.BaseActivity;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class CompanyMemberActivity extends BaseActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public MVCSwipeRefreshHelper refreshHelper;

    public MemberAdapter memberAdapter;
    public CompanyMemberDataSource memberDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_member);

        initTitleBar();
        // Must run before loadMembers, which uses refreshHelper.
        setupRefreshHelper();
        loadMembers();
    }

    public final void initTitleBar() {
        TextView titleText = findViewById(R.id.common_title);
        titleText.setText("主要成员");
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 核心成员列表
    public final void loadMembers() {
        String guid = getIntent().getStringExtra(CompanyDetailsActivity.class.getSimpleName());
        // 核心成员列表和数据
        memberDataSource = new CompanyMemberDataSource(this);
        memberDataSource.setGuid(guid);
        memberAdapter = new MemberAdapter(this);
        refreshHelper.setAdapter(memberAdapter);
        refreshHelper.setDataSource(memberDataSource);
        refreshHelper.refresh();
    }

    public final void setupRefreshHelper() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The helper drives the swipe gesture. The first load still has to be started by calling
        // refresh().
        refreshHelper = new MVCSwipeRefreshHelper(swipeRefreshLayout);
    }
}
